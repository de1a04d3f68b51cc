/*
 * Handles the server's answer to a WeChat bind request. It shows a tip when binding isn't
 * confirmed, and switches the session to another account when the server says so. It then opens
 * MainActivity and closes the bind screen.
 */
package app.ui.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.device.AppUtils;
import app.manager.UserSession;
import app.reward.callback.ReceiveCallback;
import device.ToastUtils;

import com.norrilio.vertain.bean.WxBindBean;
import com.norrilio.vertain.ui.MainActivity;
import com.norrilio.vertain.ui.WXBindActivity;

/**
 * @brief 微信绑定登录回调
 * @see WxBindAuthCallback
 */
public class WxBindLoginCallback implements ReceiveCallback {

    public final WXBindActivity activity;

    /**
     * @brief 实现微信绑定回调
     * @param activity 微信绑定可见窗口
     */
    public WxBindLoginCallback(WXBindActivity activity) {
        this.activity = activity;
    }

    /**
     * @brief 实现微信绑定成功回调
     * @param t 响应内容
     */
    @Override
    public void onSuccess(Object t) {
        WxBindBean result = (WxBindBean) t;
        if (result == null) {
            ToastUtils.showToast(AppUtils.getStrings().getWx_tips1(), Toast.LENGTH_SHORT);
        } else {
            // The tip shows for a null result and for any is_bind other than "2". Either way the
            // flow continues to MainActivity.
            if (!"2".equals(result.getIs_bind())) {
                ToastUtils.showToast(AppUtils.getStrings().getWx_tips1(), Toast.LENGTH_SHORT);
            }
            // The account switch needs is_change "1" and change data with a non-empty userid. The
            // user id is always replaced. The token is replaced only when a non-empty one is
            // given; otherwise the previous token stays.
            if ("1".equals(result.getIs_change())
                    && result.getChange_data() != null
                    && !TextUtils.isEmpty(result.getChange_data().getUserid())) {
                // 切换到绑定的账号
                UserSession userSession = UserSession.getInstance();
                WxBindBean.ChangeData changeData = result.getChange_data();
                userSession.loginUserId = changeData.getUserid();
                changeData.getNickname();
                changeData.getAvatar();
                if (!TextUtils.isEmpty(changeData.getUsertoken())) {
                    userSession.loginToken = changeData.getUsertoken();
                }
            }
        }
        // Every success path ends here, so the bind screen closes even when binding was not
        // confirmed.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * @brief 实现登录失败回调
     * @param errorCode 错误码
     * @param errorMsg  错误消息
     */
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // Failure only shows the message and leaves the bind screen open for another try.
        ToastUtils.showToast(errorMsg, Toast.LENGTH_SHORT);
    }
}

package app.ui.handlers;

import android.widget.Toast;

import app.device.AppUtils;
import app.reward.callback.ReceiveCallback;
import device.ToastUtils;

import com.norrilio.vertain.ui.FeedBackActivity;

/**
 * @brief 意见反馈提交回调
 * @see FeedBackActivity
 */
public class FeedBackCallback implements ReceiveCallback {

    public final FeedBackActivity activity;

    /**
     * @brief 构造意见反馈回调
     * @param activity 意见反馈窗口
     */
    public FeedBackCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    /**
     * @brief 实现反馈成功回调监听
     * @param t 响应内容
     */
    @Override
    public void onSuccess(Object t) {
        ToastUtils.showToast(AppUtils.getStrings().getFeed_tips2(), Toast.LENGTH_SHORT);
        activity.finish();
    }

    /**
     * @brief 实现反馈失败回调监听
     * @param errorCode 错误码
     * @param errorMsg  错误消息
     */
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg, Toast.LENGTH_SHORT);
    }
}

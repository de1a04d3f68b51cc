/*
 * Starts WeChat authorization for account binding, using the app id and secret from UserSession's
 * bindWxInfo. It stores the callback, app id and API object on the shared WxManager. Failures
 * found here are reported through WxBindAuthCallback with code 2001, and its failure handler shows
 * the message as a toast.
 */
package app.ui.handlers;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.device.AppUtils;
import app.manager.UserSession;
import app.manager.WxManager;
import app.reward.callback.ReceiveCallback;
import device.ToastUtils;

import com.norrilio.vertain.bean.UserInfo;
import com.norrilio.vertain.ui.WXBindActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @brief 微信绑定点击事件
 * @see WXBindActivity
 */
public final class WxBindClickListener implements View.OnClickListener {

    public final WXBindActivity activity;

    /**
     * @brief 回调点击事件
     * @param activity 微信绑定窗口
     */
    public WxBindClickListener(WXBindActivity activity) {
        this.activity = activity;
    }

    /**
     * @brief 发起微信授权
     * @param view UI控件触发器
     * @see WxManager
     * @see WxBindAuthCallback
     */
    @Override
    public final void onClick(View view) {
        UserInfo.BindWxBean wxParams = UserSession.getInstance().bindWxInfo;
        // Without bind info, only a toast is shown and nothing is stored on WxManager.
        if (wxParams != null) {
            WxManager wxManager = WxManager.getInstance();
            String appid = wxParams.getAppid();
            String appsecret = wxParams.getAppsecret();
            WxBindAuthCallback callback = new WxBindAuthCallback(activity);
            // Both app id and secret must be non-empty; the secret is only checked here, never
            // used.
            if (!TextUtils.isEmpty(appid) && !TextUtils.isEmpty(appsecret)) {
                wxManager.callback = callback;
                wxManager.appId = appid;
                (wxManager.wxApi = WXAPIFactory.createWXAPI(activity, appid, true)).registerApp(appid);
                ReceiveCallback listener;
                String errorMsg;
                // If WeChat is not installed, or sendReq returns false, the stored callback
                // receives the matching error message. When sendReq succeeds, the click simply
                // returns.
                if (!wxManager.wxApi.isWXAppInstalled()) {
                    listener = wxManager.callback;
                    if (listener == null) {
                        return;
                    }
                    errorMsg = AppUtils.getStrings().getWx_error1();
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_answer";
                    if (wxManager.wxApi.sendReq(req)) {
                        return;
                    }
                    listener = wxManager.callback;
                    if (listener == null) {
                        return;
                    }
                    errorMsg = AppUtils.getStrings().getWx_error2();
                }
                listener.onFailure(2001, errorMsg);
            } else {
                callback.onFailure(2001, AppUtils.getStrings().getWx_error1());
            }
        } else {
            ToastUtils.showToast(AppUtils.getStrings().getWx_error8(), Toast.LENGTH_SHORT);
        }
    }
}

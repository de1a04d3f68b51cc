/*
 * Takes the WeChat authorization code, sends it to the server's bind endpoint, and passes the
 * outcome to WxBindLoginCallback through WxBindCallback.
 */
package app.ui.handlers;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import app.api.ApiService;
import app.api.callback.WxBindCallback;
import app.reward.callback.ReceiveCallback;
import device.ToastUtils;
import app.util.strings.StringHelper;

import com.norrilio.vertain.ui.WXBindActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @brief 微信授权回调，拿到授权码后请求绑定
 * @see WXBindActivity
 */
public class WxBindAuthCallback implements ReceiveCallback {

    public final WXBindActivity activity;

    /**
     * @brief Constructs a new instance.
     *
     * @param activity [The activity.]
     */
    public WxBindAuthCallback(WXBindActivity activity) {
        this.activity = activity;
    }

    /**
     * @brief 实现授权成功回调
     * @param t 授权码
     * @see ApiService
     */
    @Override
    public void onSuccess(Object t) {
        // The success value must be a String holding the authorization code.
        String authCode = (String) t;
        Context context = activity.getContext();
        WxBindLoginCallback callback = new WxBindLoginCallback(activity);
        // The code is wrapped as JSON and Base64-encoded without line breaks. Code abc becomes
        // {"code":"abc"} and then eyJjb2RlIjoiYWJjIn0=. The request runs on the IO scheduler, and
        // its result is observed on the main thread, where the callback works with the activity.
        String json = StringHelper.concatThree("{\"code\":\"", authCode, "\"}");
        ToastUtils.buildRetrofit().create(ApiService.class)
                .bindWeixinPay(Base64.encodeToString(json.getBytes(), Base64.NO_WRAP), "1", "1")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WxBindCallback(context, "微信绑定…", callback));
    }

    /**
     * @brief 实现请求失败回调监听
     * @param errorCode 错误码
     * @param errorMsg  错误消息
     */
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // Failure only shows a toast, and the activity stays open.
        ToastUtils.showToast(errorMsg, Toast.LENGTH_SHORT);
    }
}

/*
 * Continues splash startup once the server connection succeeds. It starts InitThread and the ad
 * SDK, then either loads a splash ad or moves on to the next page. Finally it runs requestInit and
 * checkLogin, first waiting for an OAID when one is needed. On failure it shows an error dialog
 * with retry step -1, and SplashDismissListener repeats the connection when that dialog is
 * dismissed.
 */
package app.ui.handlers;

import android.os.Build;
import android.text.TextUtils;

import app.device.MmkvStore;
import app.manager.AdManager;
import app.manager.InitThread;
import app.manager.RiskDetector;
import app.reward.callback.ReceiveCallback;
import device.ToastUtils;

import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.ui.SplashActivity;
import com.norrilio.vertain.view.AdvSplashView;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * @brief 启动页服务器连接回调，成功后初始化并获取OAID
 * @see InitThread
 * @see AdManager
 */
public class SplashOaidCallback implements ReceiveCallback {

    public final SplashActivity activity;

    /**
     * @brief 启动页连接回调
     * @param activity 启动对话窗口
     */
    public SplashOaidCallback(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * @brief 实现连接成功回调监听
     * @param t 响应内容
     * @see UMConfigure#getOaid
     */
    @Override
    public void onSuccess(Object t) {
        new InitThread().start();
        AdManager.initAdSdk(activity.getApplicationContext());
        // The splash ad is tried only when the first value of RiskDetector.getResult() is false
        // and a non-empty splash entry is stored. Otherwise permissionsChecked is set and the next
        // page opens at once. SplashPlayerCallback does the same when the ad finishes.
        if (!RiskDetector.getResult().first) {
            MmkvStore.getInstance();
            if (!TextUtils.isEmpty(MmkvStore.instance.getMmkv()
                    .getString("splash", null))) {
                //加载开屏
                ((AdvSplashView) activity.findViewById(R.id.container))
                        .loadAd(new SplashPlayerCallback(activity));
            } else {
                activity.permissionsChecked = true;
                activity.goToNextPage();
            }
        } else {
            activity.permissionsChecked = true;
            activity.goToNextPage();
        }
        // On Android Q and later with no oid yet, requestInit and checkLogin wait for the
        // asynchronous OAID lookup. An empty result becomes "0", which is stored both in
        // ToastUtils.oid and under the oid key before the two calls run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && TextUtils.isEmpty(ToastUtils.getOid())) {
            UMConfigure.getOaid(activity.getApplicationContext(), new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oid) {
                    if (TextUtils.isEmpty(oid)) {
                        oid = "0";
                    }
                    ToastUtils.oid = oid;
                    MmkvStore.getInstance();
                    MmkvStore.instance.getMmkv().putString("oid", oid);
                    activity.requestInit();
                    activity.checkLogin();
                }
            });
        } else {
            activity.requestInit();
            activity.checkLogin();
        }
    }

    /**
     * @brief 实现失败回调监听
     * @param errorCode 错误码
     * @param errorMsg  错误消息
     * @see SplashActivity#showErrorDialog
     */
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        String alert = "服务器链接失败，code：" + errorCode + "，error：" + errorMsg;
        SplashActivity.showErrorDialog(activity, alert, -1);
    }
}

package app.ui.handlers;

import android.content.DialogInterface;

import app.net.http.HostConfig;
import device.ToastUtils;

import com.norrilio.vertain.ui.SplashActivity;

/**
 * @brief 开屏对话框关闭回调
 * @see SplashActivity
 */
public class SplashDismissListener implements DialogInterface.OnDismissListener {

    public final int code;
    public final SplashActivity activity;

    /**
     * @brief 回调开屏对话框关闭状态
     * @param activity 启动页可见窗口
     * @param code     异常码
     */
    public SplashDismissListener(SplashActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    /**
     * @brief 实现开屏对话框关闭事件
     * @param dialog 弹出对话窗
     * @see SplashActivity#requestInit()
     * @see SplashActivity#checkLogin()
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (-1 == code) {
            ToastUtils.resolveDomain(0, HostConfig.getInstance().getHosts().length,
                    new SplashOaidCallback(activity));
        } else if (0 == code) {
            activity.requestInit();
        } else {
            activity.checkLogin();
        }
    }
}

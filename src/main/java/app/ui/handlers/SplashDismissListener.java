/*
 * Decides which splash step to retry once the splash error dialog is closed, based on the step
 * number given at construction.
 */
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

    public final int retryStep;
    public final SplashActivity activity;

    /**
     * @brief 回调开屏对话框关闭状态
     * @param activity 启动页可见窗口
     * @param retryStep 重试的步骤
     */
    public SplashDismissListener(SplashActivity activity, int retryStep) {
        this.activity = activity;
        this.retryStep = retryStep;
    }

    /**
     * @brief 实现开屏对话框关闭事件
     * @param dialog 弹出对话窗
     * @see SplashActivity#requestInit()
     * @see SplashActivity#checkLogin()
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // -1 restarts host resolution from SplashActivity.FIRST_HOST_INDEX over all configured
        // hosts with a new SplashOaidCallback. That callback's failure shows this dialog again
        // with -1, so each dismissal retries. 0 repeats requestInit, and any other value repeats
        // checkLogin.
        if (-1 == retryStep) {
            ToastUtils.resolveDomain(SplashActivity.FIRST_HOST_INDEX, HostConfig.getInstance().getHosts().length,
                    new SplashOaidCallback(activity));
        } else if (0 == retryStep) {
            activity.requestInit();
        } else {
            activity.checkLogin();
        }
    }
}

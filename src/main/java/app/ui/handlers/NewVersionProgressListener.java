package app.ui.handlers;

import android.widget.Toast;

import app.ads.download.DownloadListener;
import app.device.AppUtils;
import device.ToastUtils;

import com.norrilio.vertain.ui.NewVersionActivity;

import java.io.File;
import java.util.Locale;

/**
 * @brief 新版下载回调事件
 */
public class NewVersionProgressListener implements DownloadListener {

    public final NewVersionActivity activity;

    /**
     * @brief 回调下载进度状态
     * @param activity 新版提醒窗口
     */
    public NewVersionProgressListener(NewVersionActivity activity) {
        this.activity = activity;
    }

    /**
     * @brief 实现下载进度回调
     * @param percent 资源进度百分比
     * @param current 当前资源字节数
     * @param total   资源总大小字节数
     */
    @Override
    public void onProgress(int percent, long current, long total) {
        activity.confirmBtn.setText(String.format(Locale.CHINA,
                "%d%%", percent));
        activity.progressBar.setProgress(percent);
    }

    /**
     * @brief 实现资源下载完成回调
     * @param file 资源路径
     * @see AppUtils#getStrings()
     * @see AppUtils#installApk
     */
    @Override
    public void onDownloaded(File file) {
        activity.confirmBtn.setText(AppUtils.getStrings().getInstall());
        AppUtils.installApk(activity, file);
    }

    /**
     * @brief 实现资源下载失败回调
     * @param errorMsg 错误信息
     * @see AppUtils#getStrings()
     */
    @Override
    public void onFailed(String errorMsg) {
        activity.confirmBtn.setText(AppUtils.getStrings().getUpgrade());
        ToastUtils.showToast(errorMsg, Toast.LENGTH_LONG);
    }
}

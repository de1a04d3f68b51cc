/*
 * Handles the two buttons on the new-version screen. Close reports a cancel event and finishes the
 * activity. Confirm reports a click, then does one of three things: opens a separate installed
 * target app, installs an APK that is already present, or downloads the APK. Download events go to
 * NewVersionProgressListener, which writes to the same activity's confirmBtn and progressBar.
 */
package app.ui.handlers;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.device.AppUtils;
import app.device.DownloadPathManager;
import app.manager.FileDownloader;
import app.ads.download.RequestOptions;
import device.ToastUtils;

import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.ui.NewVersionActivity;

import java.io.File;

/**
 * @brief 新版本点击事件
 * @see NewVersionActivity
 */
public final class NewVersionClickListener implements View.OnClickListener {

    public final NewVersionActivity activity;

    /**
     * @brief 新版下载对象
     * @param activity 新版提醒对话实例
     */
    public NewVersionClickListener(NewVersionActivity activity) {
        this.activity = activity;
    }

    /**
     * @brief 回调点击事件
     * @param v UI控件触发器
     * @see AppUtils
     * @see DownloadPathManager
     * @see FileDownloader
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close:
                ToastUtils.reportVisitRequest("version_page_cancel");
                activity.finish();
                break;
            case R.id.tv_btn:
                ToastUtils.reportVisitRequest("version_page_click");
                // Without version info or a download URL, the click does nothing after reporting
                // its event.
                if (activity.versionInfo == null ||
                        TextUtils.isEmpty(activity.versionInfo.getDown_url())) {
                    return;
                }
                // The target app is launched only when its package differs from this app's own and
                // is installed. When the target is this app itself, the update path below runs.
                if (!ToastUtils.getPackageName().equals(activity.versionInfo.getTo_package_name())
                        && AppUtils.isPackageInstalled(
                        activity.versionInfo.getTo_package_name())) {
                    AppUtils.launchApp(activity.versionInfo.getTo_package_name(),
                            true);
                } else {
                    File apkFile = DownloadPathManager.getInstance()
                            .getApkFile(activity.versionInfo.getDown_url());
                    // A non-null file from getApkFile is installed at once, and no download
                    // starts.
                    if (apkFile != null) {
                        AppUtils.installApk(activity, apkFile);
                        break;
                    }
                    Uri uri = Uri.parse(activity.versionInfo.getDown_url());
                    String baseUrl = uri.getScheme() + "://" + uri.getEncodedAuthority();
                    String url = uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
                    String savePath = DownloadPathManager.getInstance()
                            .getDownloadDir()
                            + DownloadPathManager.getInstance()
                            .getApkName(activity.versionInfo.getDown_url());
                    // The progress bar is reset only when confirmBtn exists. The downloading text
                    // is set only when getCompel_update() returns 1.
                    if (activity.confirmBtn != null) {
                        activity.progressBar.setProgress(0);
                        if (activity.versionInfo != null &&
                                1 == activity.versionInfo.getCompel_update()) {
                            activity.confirmBtn.setText(AppUtils
                                    .getStrings().getDownloading());
                        }
                    }
                    FileDownloader downloader = FileDownloader.Holder.INSTANCE;
                    RequestOptions.Builder builder = new RequestOptions.Builder(baseUrl,
                            url, savePath);
                    builder.overwrite = true;
                    builder.onMainThread = true;
                    downloader.download(builder.build(), new NewVersionProgressListener(activity));
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Handles a tap on a game row's download control. If the game's package is installed it is
 * launched. Otherwise an APK already stored for the download URL is installed, and only when none
 * is found does a new download start. That download reports through DownloadCallback into the same
 * row's label and bar. The bean supplies both the package name and the download URL.
 */
package app.download.click;

import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.download.RequestOptions;
import app.device.AppUtils;
import app.device.DownloadPathManager;
import app.manager.FileDownloader;

import com.norrilio.vertain.bean.GameBean;
import com.norrilio.vertain.ui.adapter.GameAdapter;

import device.ToastUtils;

import java.io.File;

public class DownloadClickListener implements View.OnClickListener {

    public final GameAdapter adapter;
    public final GameBean.ListBean bean;
    public final TextView statusView;
    public final ProgressBar progressBar;

    public DownloadClickListener(GameAdapter adapter, GameBean.ListBean bean,TextView statusView,ProgressBar progressBar) {
        this.adapter = adapter;
        this.bean = bean;
        this.statusView=statusView;
        this.progressBar=progressBar;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isPackageInstalled(bean.getPackage_name())) {
            AppUtils.launchApp(bean.getPackage_name(), false);
        } else {
            // A null file means no APK is stored for this URL, so the download branch runs; a
            // non-null file skips the network and installs directly.
            File apk = DownloadPathManager.getInstance().getApkFile(bean.getDown_path());
            if (apk == null) {
                ToastUtils.showToast("开始下载", Toast.LENGTH_SHORT);
                downloadFile(bean.getDown_path(),statusView,progressBar);
            } else {
                AppUtils.installApk(adapter.getContext(), apk);
            }
        }
    }

    private void downloadFile(String url,TextView statusView,ProgressBar progressBar) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String path = uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
        String baseUrl = scheme + "://" + uri.getEncodedAuthority();
        String dir = DownloadPathManager.getInstance().getDownloadDir();
        String apkName = DownloadPathManager.getInstance().getApkName(url);
        // Plain concatenation, so the download directory must already end with a path separator
        // for the file to land inside it.
        String savePath=dir+apkName;

        RequestOptions.Builder builder = new RequestOptions.Builder(baseUrl, path, savePath);
        builder.onMainThread = true;
        FileDownloader.Holder.INSTANCE.download(builder.build(), new DownloadCallback(adapter,statusView,progressBar));
    }

}

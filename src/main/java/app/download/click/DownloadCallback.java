/*
 * Reflects one APK download in a game list row: progress writes the percentage into the row's
 * status label and progress bar, failure restores the download label and shows the error as a long
 * toast, and completion switches the label to the install text and hands the file to the installer
 * using the adapter's context.
 */
package app.download.click;

import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.device.AppUtils;

import com.norrilio.vertain.ui.adapter.GameAdapter;

import device.ToastUtils;

import java.io.File;
import java.util.Locale;

public class DownloadCallback implements app.ads.download.DownloadListener {

    public final GameAdapter adapter;
    public final TextView statusView;
    public final ProgressBar progressBar;

    public DownloadCallback(GameAdapter adapter,TextView statusView,ProgressBar progressBar) {
        this.adapter = adapter;
        this.statusView=statusView;
        this.progressBar=progressBar;
    }

    @Override
    public void onFailed(String error) {
        statusView.setText("立即下载");
        ToastUtils.showToast(error, Toast.LENGTH_LONG);
    }

    @Override
    public void onProgress(int percent, long downloaded, long total) {
        // Locale.CHINA fixes the digit formatting, and "%d%%" renders a percent of 42 as "42%",
        // the same value the bar receives on the next line.
        statusView.setText(String.format(Locale.CHINA, "%d%%", percent));
        progressBar.setProgress(percent);
    }

    @Override
    public void onDownloaded(File file) {
        statusView.setText(AppUtils.getStrings().getInstall());
        AppUtils.installApk(adapter.getContext(), file);
    }
}

/*
 * Mirrors the list-row download callback for the top recommendation dialog: progress writes the
 * percentage into the dialog's button text and the given progress bar, completion sets the install
 * label and installs the APK with the dialog's context, and failure restores the download label
 * and shows the error in a long toast.
 */
package app.download.dialog;

import android.widget.ProgressBar;
import android.widget.Toast;

import app.ads.download.DownloadListener;
import app.device.AppUtils;

import com.norrilio.vertain.ui.dialog.TopRecommendDialog;

import device.ToastUtils;

import java.io.File;
import java.util.Locale;

public class DialogDownloadCallback implements DownloadListener {

    public final TopRecommendDialog dialog;
    public final ProgressBar progressBar;

    public DialogDownloadCallback(TopRecommendDialog dialog, ProgressBar progressBar) {
        this.dialog = dialog;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgress(int percent, long downloaded, long total) {
        dialog.tvDialogBtn.setText(String.format(Locale.CHINA, "%d%%", percent));
        progressBar.setProgress(percent);
    }

    @Override
    public void onDownloaded(File file) {
        dialog.tvDialogBtn.setText(AppUtils.getStrings().getInstall());
        AppUtils.installApk(dialog.getContext(), file);
    }


    @Override
    public void onFailed(String error) {
        dialog.tvDialogBtn.setText("立即下载");
        ToastUtils.showToast(error, Toast.LENGTH_LONG);
    }


}

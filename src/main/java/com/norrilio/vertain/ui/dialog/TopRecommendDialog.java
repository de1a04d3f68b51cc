/*
 * Recommends a game through a single button that opens, installs or downloads it. showRecommend
 * stores the item and picks the button label. onClick checks the same cases in the same order
 * (installed package, downloaded APK file, fresh download) and acts on the first that holds.
 * Downloads go through the FileDownloader singleton, and DialogDownloadCallback receives this
 * dialog and its progress bar.
 */
package com.norrilio.vertain.ui.dialog;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.device.AppUtils;
import app.device.DownloadPathManager;
import app.device.ScreenUtils;
import app.ads.download.RequestOptions;
import app.download.dialog.DialogDownloadCallback;
import app.manager.FileDownloader;

import device.ToastUtils;

import com.norrilio.base.BaseDialog;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.GameBean;

import java.io.File;

public class TopRecommendDialog extends BaseDialog implements View.OnClickListener {

   public TextView tvDialogBtn;
   public GameBean.ListBean gameItem;

   public TopRecommendDialog(Context context) {
      super(context);
   }

   @Override
   public int getLayoutId() {
      return R.layout.dialog_top_recommend;
   }

   @Override
   public void initViews() {
      setWidthMargin(ScreenUtils.dpToPx(72f));
      setCancelable(false);
      setCanceledOnTouchOutside(false);
      findViewById(R.id.dialog_close).setOnClickListener(this);
      tvDialogBtn = findViewById(R.id.dialog_btn);
      tvDialogBtn.setOnClickListener(this);
   }

   @Override
   public void onClick(View v) {
      if (v.getId() == R.id.dialog_close) {
         dismiss();
         return;
      }

      if (v.getId() != R.id.dialog_btn) {
         return;
      }
      // With no item, the button is labelled as an acknowledgement and only closes the dialog.
      if (null == gameItem) {
         dismiss();
         return;
      }

      if (AppUtils.isPackageInstalled(gameItem.getPackage_name())) {
         AppUtils.launchApp(gameItem.getPackage_name(), false);
         return;
      }

      // A non-null file is installed directly instead of being downloaded again.
      File apkFile = DownloadPathManager.getInstance().getApkFile(gameItem.getDown_path());
      if (null != apkFile) {
         AppUtils.installApk(getContext(), apkFile);
         return;
      }

      ToastUtils.showToast("开始下载", Toast.LENGTH_SHORT);
      String downUrl = gameItem.getDown_path();

      ProgressBar progressBar = findViewById(R.id.dialog_progress);
      Uri uri = Uri.parse(downUrl);

      String baseUrl = uri.getScheme() + "://" + uri.getEncodedAuthority();
      String path = uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
      String downPath = DownloadPathManager.getInstance().getDownloadDir() +
              DownloadPathManager.getInstance().getApkName(downUrl);

      FileDownloader downloader = FileDownloader.Holder.INSTANCE;
      RequestOptions.Builder builder = new RequestOptions.Builder(baseUrl, path, downPath);
      // The field is set on the builder before build(), so the built options carry it.
      builder.onMainThread = true;
      downloader.download(builder.build(), new DialogDownloadCallback(this, progressBar));

   }


   public void showRecommend(GameBean.ListBean item, String text) {
       super.show();
       // gameItem is stored for onClick; a null item is kept too and drives the close-only case.
       this.gameItem = item;
       TextView tvTitle = findViewById(R.id.dialog_tv);
       tvTitle.setText(text);

       if (null == item) {
          tvDialogBtn.setText("知道了");
          return;
       }

       // The empty-name check runs first, so a missing package name moves on to the file and
       // download checks.
       if (!TextUtils.isEmpty(item.getPackage_name()) && AppUtils.isPackageInstalled(item.getPackage_name())) {
          tvDialogBtn.setText("立即打开");
          return;
       }

       File apkFile = DownloadPathManager.getInstance().getApkFile(item.getDown_path());
       if (null != apkFile) {
          tvDialogBtn.setText(AppUtils.getStrings().getInstall());
          return;
       }

       tvDialogBtn.setText("立即下载");

   }
}

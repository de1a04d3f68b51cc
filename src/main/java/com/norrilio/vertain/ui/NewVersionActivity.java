/*
 * Shows an update prompt as a dialog-styled activity built from the VersionBean passed in as
 * "version_info". initView fills the log, title and buttons, then calls refreshButtonState, which
 * relabels the confirm button to jump to an installed target app or to install an already
 * downloaded file. pendingRefresh makes onResume redo that check after the activity was paused,
 * for example while the user leaves to install, and onNewIntent redoes it with the new data. A
 * compel_update value of 1 hides the close button and ignores back.
 */
package com.norrilio.vertain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import device.ToastUtils;
import app.device.AppUtils;
import app.device.DownloadPathManager;
import app.ui.handlers.NewVersionClickListener;

import com.norrilio.base.BaseActivity;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.VersionBean;

/**
 * 新版本提示 Activity
 */
public class NewVersionActivity extends BaseActivity {

    public ProgressBar progressBar;
    public ImageView closeBtn;
    public TextView confirmBtn;

    public TextView logTv;

    /**
     * Starts true, is cleared by every refreshButtonState call and is set again in onPause, so the
     * first onResume right after initView skips a second check.
     */
    public boolean pendingRefresh = true;
    public VersionBean versionInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is in place before the inherited creation
        // runs.
        dialogMode = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_version;
    }

    @Override
    public void initView() {
        // Without version data the activity closes at once.
        if ((versionInfo = getIntent().getParcelableExtra("version_info")) == null) {
            finish();
            return;
        }

        // Full width, with the height wrapped to the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        confirmBtn = findViewById(R.id.tv_btn);
        progressBar = findViewById(R.id.download_progress);
        closeBtn = findViewById(R.id.dialog_close);
        logTv = findViewById(R.id.log_tv);

        closeBtn.setOnClickListener(new NewVersionClickListener(this));
        confirmBtn.setOnClickListener(new NewVersionClickListener(this));
        confirmBtn.setText(AppUtils.getStrings().getUpgrade());
        // Forced updates (compel_update 1) hide the close button; onBackPressed blocks back in the
        // same case.
        closeBtn.setVisibility(1 == versionInfo.getCompel_update() ? View.GONE:View.VISIBLE);

        logTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        logTv.setText(versionInfo.getUpdate_log());

        ((TextView) findViewById(R.id.version_title)).setText(AppUtils.getStrings().getNew_version());

        refreshButtonState();
    }

    public final void refreshButtonState() {
        pendingRefresh = false;
        // 刷新按钮
        if (versionInfo == null) {
            finish();
            return;
        }
        // A target package that differs from this app's and is installed turns the button into a
        // jump, labelled with tips_but_txt or the default jump text when that is empty; otherwise
        // an existing downloaded file for down_url turns it into install; if neither holds, the
        // text stays as it was.
        if (!ToastUtils.getPackageName().equals(versionInfo.getTo_package_name())
                && AppUtils.isPackageInstalled(versionInfo.getTo_package_name())) {
            confirmBtn.setText(TextUtils.isEmpty(versionInfo.getTips_but_txt())
                    ? AppUtils.getStrings().getTo_jump()
                    : versionInfo.getTips_but_txt());
        } else if (DownloadPathManager.getInstance().getApkFile(versionInfo.getDown_url()) != null) {
            confirmBtn.setText(AppUtils.getStrings().getInstall());
        }
    }

    @Override
    public void onBackPressed() {
        if (versionInfo != null && 1 == versionInfo.getCompel_update()) { // 强制更新
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent without version data makes refreshButtonState finish the activity.
        versionInfo = intent.getParcelableExtra("version_info");
        refreshButtonState();
    }

    @Override
    public void onPause() {
        super.onPause();
        pendingRefresh = true; // 离开（如去安装）后回来时刷新按钮
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            refreshButtonState();
        }
    }
}

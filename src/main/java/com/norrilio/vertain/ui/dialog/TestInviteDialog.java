/*
 * Shows an internal testing offer in a dialog that only its close button can dismiss: a title,
 * HTML content and an action button. The button copies the offer's account to the clipboard and
 * shows a toast. An empty account makes it do nothing.
 */
package com.norrilio.vertain.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.device.AppUtils;
import app.device.ScreenUtils;

import device.ToastUtils;

import com.norrilio.base.BaseDialog;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.IndexInfo;

public class TestInviteDialog extends BaseDialog implements View.OnClickListener {

    public TestInviteDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_test_invite;
    }

    @Override
    public void initViews() {
        setWidthMargin(ScreenUtils.dpToPx(62f));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.dg_close).setOnClickListener(this);
    }


    /**
     * internalTesting must not be null. Each call replaces the button listener, so taps act on the
     * bean from the latest call.
     */
    public void showInvite(IndexInfo.InternalTestingBean internalTesting) {

        super.show();

        TextView titleView = findViewById(R.id.title_tv);
        titleView.setText(internalTesting.getTitle());

        TextView tvInvite = findViewById(R.id.notice_tv);
        tvInvite.setText(Html.fromHtml(internalTesting.getContent()));

        TextView btnInvite = findViewById(R.id.btn_invite);
        btnInvite.setText(internalTesting.getBtn_text());
        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null and "" alike, so neither reaches the clipboard.
                if (TextUtils.isEmpty(internalTesting.getAccount())) {
                    return;
                }
                AppUtils.copyToClipboard(getContext(), internalTesting.getAccount());
                ToastUtils.showToast("复制成功", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}

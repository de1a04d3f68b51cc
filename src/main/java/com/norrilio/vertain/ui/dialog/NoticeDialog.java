/*
 * Shows an HTML-formatted notice in a dialog that ignores outside taps and closes from its close
 * button. showNotice shows the dialog and then fills in the text.
 */
package com.norrilio.vertain.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.device.ScreenUtils;

import com.norrilio.base.BaseDialog;
import com.norrilio.versatile.fountain.R;

public class NoticeDialog extends BaseDialog implements View.OnClickListener {

    public NoticeDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_notice;
    }

    @Override
    public void initViews() {
        setWidthMargin(ScreenUtils.dpToPx(62f));
        setCanceledOnTouchOutside(false);
        findViewById(R.id.dg_close).setOnClickListener(this);
    }


    public void showNotice(String content) {
        super.show();
        ((TextView) findViewById(R.id.notice_tv)).setText(Html.fromHtml(content));
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}

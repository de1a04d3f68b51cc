/*
 * Shows a non-cancellable dialog with a fixed title and close and submit buttons. Each button
 * stores its choice in the inherited resultCode and then dismisses, so code that reads resultCode
 * after dismissal can tell which one was pressed.
 */
package com.norrilio.vertain.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.device.ScreenUtils;

import com.norrilio.base.BaseDialog;
import com.norrilio.versatile.fountain.R;

public class QQGroupDialog extends BaseDialog implements View.OnClickListener {

    public QQGroupDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_qq_group;
    }

    @Override
    public void initViews() {
        setWidthMargin(ScreenUtils.dpToPx(84f));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.dg_close).setOnClickListener(this);
        findViewById(R.id.dg_submit).setOnClickListener(this);
        ((TextView) findViewById(R.id.dg_title)).setText("进群领福利，超高福利等你来");
    }

    @Override
    public void onClick(View v) {
        // Close sets 0 and submit sets 1. Any other view leaves resultCode unchanged but still
        // dismisses.
        switch (v.getId()) {
            case R.id.dg_close:
                resultCode = 0;
                break;
            case R.id.dg_submit:
                resultCode = 1;
                break;
        }
        dismiss();
    }
}

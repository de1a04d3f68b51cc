/*
 * Shows a withdrawal amount and status in a dialog. Both its submit and close buttons only dismiss
 * it. initViews sets just the width margin, leaving cancel and outside-touch behaviour to
 * BaseDialog.
 */
package com.norrilio.vertain.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.device.ScreenUtils;

import com.norrilio.base.BaseDialog;
import com.norrilio.versatile.fountain.R;

public class WithdrawDialog extends BaseDialog implements View.OnClickListener {

    public WithdrawDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_withdraw;
    }

    @Override
    public void initViews() {
        setWidthMargin(ScreenUtils.dpToPx(84f));
    }

    public void showWithdraw(String money, String status) {

        super.show();

        TextView tvMoney = findViewById(R.id.dg_money);
        tvMoney.setText(money);

        TextView tvStatus = findViewById(R.id.dg_status);
        tvStatus.setText(status);

        // These listeners are attached on every showWithdraw call, replacing earlier ones.
        findViewById(R.id.dg_submit).setOnClickListener(this);
        findViewById(R.id.dg_close).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}

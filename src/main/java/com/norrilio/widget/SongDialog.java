package com.norrilio.widget;

import com.norrilio.base.BaseDialog;
import com.norrilio.versatile.fountain.R;

public class SongDialog extends BaseDialog {

    private void update() {
        throw null;
    }

    @Override
    public int b() {
        return R.layout.dialog_deveice;
    }

    @Override
    public void e() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        d(0.0F);
    }

    protected SongDialog() {
        super(null);
    }
}

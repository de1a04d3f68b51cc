/*
 * A dialog on its own layout with a transparent background that neither the back key nor an
 * outside touch can dismiss.
 */
package com.norrilio.widget;

import com.norrilio.base.BaseDialog;
import com.norrilio.versatile.fountain.R;

public class SongDialog extends BaseDialog {

    private void update() {
        throw null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_deveice;
    }

    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setBackgroundAlpha(0f);
    }

    protected SongDialog() {
        super(null);
    }
}

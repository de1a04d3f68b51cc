/*
 * A loading dialog with a transparent background and a message line. The back key can cancel it,
 * but touches outside cannot.
 */
package com.norrilio.widget;

import android.content.Context;
import android.widget.TextView;

import com.norrilio.base.BaseDialog;
import com.norrilio.versatile.fountain.R;

public class LoadingProgress extends BaseDialog {
    public TextView progressText;

    public LoadingProgress(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress_loading;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The dialog is shown first, and the text is set only if initViews has already found the text
     * view.
     */
    public void showMessage(String msg) {
        super.show();
        if (progressText != null) {
            progressText.setText(msg);
        }
    }

    @Override
    public void initViews() {
        setBackgroundAlpha(0f);

        setCancelable(true);
        setCanceledOnTouchOutside(false);

        progressText = findViewById(R.id.progress_txt);
    }
}

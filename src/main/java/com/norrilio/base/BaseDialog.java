/*
 * Base dialog whose constructor inflates the subclass layout and calls initViews. It also provides
 * window-sizing helpers and a loading indicator field. On dismiss, a one-shot callback continues
 * the withdrawal flow. Because initViews runs inside this constructor, it executes before subclass
 * field initializers and constructor bodies, so fields assigned there are still unset during
 * initViews.
 */
package com.norrilio.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import app.device.AppUtils;
import app.ui.handlers.MineWithdrawalDialogListener;

import com.norrilio.widget.LoadingProgress;

public abstract class BaseDialog extends AppCompatDialog {

    public LoadingProgress loadingProgress;

    @Override
    public void dismiss() {
        // The window closes first. The stored callback is then cleared before use, so a second
        // dismiss() does nothing further.
        super.dismiss();
        if (callback != null) {
            DismissListener dismissListener = callback;
            this.callback = null;
            // A positive result opens the customer service QQ, otherwise the withdrawal goes on
            MineWithdrawalDialogListener listener = (MineWithdrawalDialogListener) dismissListener;
            // resultCode above zero, e.g. 1, opens the QQ from bean's service_qq key. Zero or
            // negative reloads withdrawals with the bean's money and id.
            if (resultCode > 0) {
                AppUtils.openServiceQq(listener.fragment.getContext(), listener.bean.getService_qq().getKey());
            } else {
                listener.fragment.loadWithdrawals(listener.bean.getMoney(), listener.bean.getId());
            }
        }
    }

    /**
     * Read only by dismiss(); it is set by whoever shows the dialog before dismissing it.
     */
    public int resultCode;
    public DismissListener callback;
    public interface DismissListener {
    }

    public BaseDialog(@NonNull Context context) {
        super(context);
        int layoutResID = getLayoutId();
        if (layoutResID != 0) {
            setContentView(layoutResID);
        }
        initViews();
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Each custom page implements it independently
     */
    public abstract void initViews();

    public void hideLoading() {
        if (loadingProgress != null) {
            loadingProgress.dismiss();
        }
    }

    /**
     * Width is the full display width minus sidesMargin as a single total, e.g. 1080 px with 120
     * leaves 960 px, which is 60 px on each side once centered. Height wraps content.
     */
    public void setWidthMargin(int sidesMargin) {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        Context context = getContext();
        WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layoutParams.width = systemService.getDefaultDisplay().getWidth() - sidesMargin;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
    }

    /**
     * alpha runs from 0 to 1 and maps to the dim color's alpha byte by truncation, e.g. 0.5 gives
     * (int) 127.5 = 127. The returned width is always the MATCH_PARENT constant (-1), not a pixel
     * size.
     */
    public int setBackgroundAlpha(float alpha) {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.argb((int) (alpha * 255), 0, 0, 0)));
        layoutParams.gravity = Gravity.CENTER;
        // Cutout mode exists only from API 28. With SHORT_EDGES, the full-screen dim also covers a
        // display notch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        return layoutParams.width;
    }
}

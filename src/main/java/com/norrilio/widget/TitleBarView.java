/*
 * Inflates a title bar layout into this LinearLayout and sends back and more clicks through one
 * click handler. Callers can set the title text and the back icon. adjustStatusBar sets dark
 * status bar styling and sizes a spacer view to the status bar height.
 */
package com.norrilio.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.ScreenUtils;

import com.norrilio.versatile.fountain.R;

import java.util.Objects;

public class TitleBarView extends LinearLayout implements View.OnClickListener {

    public ToolBarListener toolBarListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View.inflate(context, R.layout.view_title_bar, this);

        // The view itself listens to both buttons, and onClick tells them apart by id.
        findViewById(R.id.view_back).setOnClickListener(this);
        findViewById(R.id.view_more).setOnClickListener(this);
    }

    public void setToolBarListener(ToolBarListener toolBarListener) {
        this.toolBarListener = toolBarListener;
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.view_title)).setText(title);
    }

    public void setBackRes(int resId) {
        ((ImageView) findViewById(R.id.view_back)).setImageResource(resId);
    }

    public void adjustStatusBar(Activity activity) {
        ScreenUtils.setStatusBarDark(true, activity);
        // The spacer takes the status bar's height so the bar's content sits below the system
        // status bar.
        findViewById(R.id.view_status_bar).getLayoutParams().height = ScreenUtils.getStatusBarHeight(getContext());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_back) {
            // A back click with no listener set is ignored.
            if (toolBarListener != null) toolBarListener.onBack();
        } else if (id == R.id.view_more) {
            if (toolBarListener != null) Objects.requireNonNull(toolBarListener);
        }
    }


    /**
     * An abstract class rather than an interface, and onBack is its only callback.
     */
    public static abstract class ToolBarListener {

        public abstract void onBack();

    }

}

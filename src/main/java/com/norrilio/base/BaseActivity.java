/*
 * Base activity that, on create, optionally lays content out full screen, inflates the subclass
 * layout and then calls initView. It forwards pause and resume to Umeng analytics. Subclasses
 * choose full-screen mode by setting fullScreen before onCreate runs, for example in a field
 * initializer or constructor, since the flag is read only once.
 */
package com.norrilio.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Read only inside onCreate, so changing it afterwards has no effect on the window.
     */
    public boolean fullScreen = false;
    public boolean dialogMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (fullScreen){
            // Lay the content out behind a transparent status bar
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN draws content under the status bar, and LAYOUT_STABLE keeps the
            // reported insets fixed when system bars change.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        int layoutResID = getLayoutId();
        // A zero id skips setContentView, leaving the subclass to set content itself in initView.
        if (layoutResID != 0) {
            setContentView(layoutResID);
        }
        // Runs after setContentView, so findViewById in initView can find the inflated views.
        initView();
    }

    public Context getContext(){
        return this;
    }

    public Activity getActivity(){
        return this;
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Interface initialization
     */
    public abstract void initView();

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}

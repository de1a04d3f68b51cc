package com.norrilio.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {

    public boolean fullScreen = false;
    public boolean dialogMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (fullScreen){
            // Lay the content out behind a transparent status bar
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= 0x04000000;
            window.setAttributes(attributes);

            Window decorViewSettings = getWindow();
            decorViewSettings.clearFlags(0x04000000);
            decorViewSettings.getDecorView().setSystemUiVisibility(1280);
            decorViewSettings.addFlags(0x80000000);
            decorViewSettings.setStatusBarColor(Color.TRANSPARENT);
        }
        int layoutResID = getLayoutId();
        if (layoutResID != 0) {
            setContentView(layoutResID);
        }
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

/*
 * Shows a full-screen bind screen with the app name, slogan and a button labelled from AppUtils
 * strings. A tap on the login button goes to WxBindClickListener, which is bound to this activity.
 */
package com.norrilio.vertain.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import device.ToastUtils;
import app.device.AppUtils;
import app.device.ScreenUtils;
import app.ui.handlers.WxBindClickListener;

import com.norrilio.base.BaseActivity;
import com.norrilio.versatile.fountain.R;

public class WXBindActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class setup sees it.
        fullScreen = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_bind;
    }

    @Override
    public void initView() {
        ScreenUtils.setStatusBarDark(true, this);

        TextView btnTv = findViewById(R.id.btn_tv);
        String text = AppUtils.getStrings().getWx_name();
        btnTv.setText(text);

        View btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(new WxBindClickListener(this));

        TextView appname = findViewById(R.id.appname);
        appname.setText(ToastUtils.getAppName());

        TextView slogan = findViewById(R.id.slogan_tv);
        slogan.setText(AppUtils.getStrings().getSlogan());
    }
}

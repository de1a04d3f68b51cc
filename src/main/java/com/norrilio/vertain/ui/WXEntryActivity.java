package com.norrilio.vertain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.reward.callback.ReceiveCallback;
import app.manager.WxManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat OpenSDK results: onCreate hides the action bar, goes full screen and passes the
 * launching intent to an IWXAPI created with WxManager's appId. onResp passes the outcome to
 * WxManager and always closes the activity. A successful auth response hands its code to
 * WxManager's callback. Denial, cancel and any other error each pass a different fixed code plus
 * errStr to notifyCallback.
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WxManager manager = WxManager.getInstance();
        IWXAPI api = WXAPIFactory.createWXAPI(this, manager.appId, false);
        Intent intent = getIntent();
        api.handleIntent(intent, this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the newest intent rather than the one that started the activity.
        setIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            // A denial finishes the activity first, then reports a fixed code with the SDK's
            // errStr.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                WxManager.getInstance().notifyCallback(1199, baseResp.errStr);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                WxManager.getInstance().notifyCallback(1198, baseResp.errStr);
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Only a response of type 1 is cast to SendAuth.Resp. Other successful responses
                // just finish.
                if (baseResp.getType() == 1) {
                    SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                    String code = authResp.code;
                    if (baseResp.getType() != 1) {
                        return;
                    }
                    WxManager manager = WxManager.getInstance();
                    ReceiveCallback callback = manager.callback;
                    // If no callback is registered on WxManager, the auth code is dropped.
                    if (callback != null) {
                        callback.onSuccess(code);
                    }
                }
                finish();
                break;
            default:
                // Any error code not matched above reports its own fixed code with errStr.
                finish();
                WxManager.getInstance().notifyCallback(1197, baseResp.errStr);
        }
    }
}

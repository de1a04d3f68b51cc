package app.api.callback;

import android.content.Context;

import com.norrilio.vertain.bean.WxBindBean;

import app.reward.callback.ReceiveCallback;

/** Forwards the answer of user/bind_weixinpay_nonephone, showing the text while loading. */
public class WxBindCallback extends ForwardCallback<WxBindBean> {

    public WxBindCallback(Context context, String text, ReceiveCallback callback) {
        super(context, text, callback);
    }
}

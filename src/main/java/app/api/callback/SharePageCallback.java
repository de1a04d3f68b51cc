package app.api.callback;

import android.content.Context;

import com.norrilio.vertain.bean.SharePageBean;

import app.reward.callback.ReceiveCallback;

/** Forwards the invite page of share/index_new. */
public class SharePageCallback extends ForwardCallback<SharePageBean> {

    public SharePageCallback(Context context, boolean showLoading, ReceiveCallback callback) {
        super(context, loading(showLoading), callback);
    }
}

package app.api.callback;

import android.app.Activity;

import com.norrilio.vertain.bean.InviteUserBean;

import app.reward.callback.ReceiveCallback;

/** Forwards the invited friends of share/prentice_detail. */
public class InviteUserCallback extends ForwardCallback<InviteUserBean> {

    public InviteUserCallback(Activity context, boolean showLoading, ReceiveCallback callback) {
        super(context, loading(showLoading), callback);
    }
}

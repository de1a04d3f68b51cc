package app.api.callback;

import android.app.Activity;

import com.norrilio.vertain.bean.InviteRevenueBean;

import app.reward.callback.ReceiveCallback;

/** Forwards the invite income of share/revenue_detail. */
public class InviteRevenueCallback extends ForwardCallback<InviteRevenueBean> {

    public InviteRevenueCallback(Activity context, boolean showLoading, ReceiveCallback callback) {
        super(context, loading(showLoading), callback);
    }
}

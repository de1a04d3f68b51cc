package app.api.callback;

import android.app.Activity;

import app.device.AppUtils;
import app.net.http.BaseObserver;
import app.reward.callback.ReceiveCallback;

import com.norrilio.base.bean.BaseBean;
import com.norrilio.vertain.bean.InviteRevenueBean;

/**
 * Forwards the InviteRevenueBean of share/revenue_detail to its ReceiveCallback; optionally shows a loading dialog.
 */
public class InviteRevenueCallback extends BaseObserver<InviteRevenueBean> {

    public final ReceiveCallback callback;

    public InviteRevenueCallback(Activity context, boolean showLoading, ReceiveCallback callback) {
        super(context, showLoading ? AppUtils.getStrings().getLoading() : null);
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseBean<InviteRevenueBean> baseBean) {
        if (callback != null) {
            callback.onSuccess(baseBean.getData());
        }
    }

    @Override
    public void handleFailure(BaseBean<InviteRevenueBean> baseBean) {
        if (callback != null) {
            callback.onFailure(baseBean.getCode(), baseBean.getMsg());
        }
    }
}

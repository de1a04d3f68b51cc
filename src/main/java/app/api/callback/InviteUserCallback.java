package app.api.callback;

import android.app.Activity;

import app.device.AppUtils;
import app.net.http.BaseObserver;
import app.reward.callback.ReceiveCallback;

import com.norrilio.base.bean.BaseBean;
import com.norrilio.vertain.bean.InviteUserBean;

/**
 * Forwards the InviteUserBean of share/prentice_detail to its ReceiveCallback; optionally shows a loading dialog.
 */
public class InviteUserCallback extends BaseObserver<InviteUserBean> {

    public final ReceiveCallback callback;

    public InviteUserCallback(Activity context, boolean showLoading, ReceiveCallback callback) {
        super(context, showLoading ? AppUtils.getStrings().getLoading() : null);
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseBean<InviteUserBean> baseBean) {
        if (callback != null) {
            callback.onSuccess(baseBean.getData());
        }
    }

    @Override
    public void handleFailure(BaseBean<InviteUserBean> baseBean) {
        if (callback != null) {
            callback.onFailure(baseBean.getCode(), baseBean.getMsg());
        }
    }
}

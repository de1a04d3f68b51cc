package app.api.callback;

import android.content.Context;

import app.device.AppUtils;
import app.net.http.BaseObserver;
import app.reward.callback.ReceiveCallback;

import com.norrilio.base.bean.BaseBean;
import com.norrilio.vertain.bean.SharePageBean;

/**
 * Forwards the SharePageBean of share/index_new to its ReceiveCallback; optionally shows a loading dialog.
 */
public class SharePageCallback extends BaseObserver<SharePageBean> {

    public final ReceiveCallback callback;

    public SharePageCallback(Context context, boolean showLoading, ReceiveCallback callback) {
        super(context, showLoading ? AppUtils.getStrings().getLoading() : null);
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseBean<SharePageBean> baseBean) {
        if (callback != null) {
            callback.onSuccess(baseBean.getData());
        }
    }

    @Override
    public void handleFailure(BaseBean<SharePageBean> baseBean) {
        if (callback != null) {
            callback.onFailure(baseBean.getCode(), baseBean.getMsg());
        }
    }
}

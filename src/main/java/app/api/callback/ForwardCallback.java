package app.api.callback;

import android.content.Context;

import com.norrilio.base.bean.BaseBean;

import app.device.AppUtils;
import app.net.http.BaseObserver;
import app.reward.callback.ReceiveCallback;

/** Hands an answer's data, or its code and message, on to a ReceiveCallback, which may be null. */
public class ForwardCallback<T> extends BaseObserver<T> {
    public final ReceiveCallback callback;

    public ForwardCallback(Context context, String loadingText, ReceiveCallback callback) {
        super(context, loadingText);
        this.callback = callback;
    }

    /** The loading text of callbacks that take a show-loading flag. */
    public static String loading(boolean showLoading) {
        return showLoading ? AppUtils.getStrings().getLoading() : null;
    }

    @Override
    public void onSuccess(BaseBean<T> baseBean) {
        if (callback != null) {
            callback.onSuccess(baseBean.getData());
        }
    }

    @Override
    public void handleFailure(BaseBean<T> baseBean) {
        if (callback != null) {
            callback.onFailure(baseBean.getCode(), baseBean.getMsg());
        }
    }
}

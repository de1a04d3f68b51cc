package app.api.callback;

import android.content.Context;

import com.norrilio.base.bean.BaseBean;

import org.json.JSONObject;

import app.net.http.BaseObserver;
import app.reward.callback.ReceiveCallback;

/** Forwards a JSON answer to its callback, which may be null; shows no dialog. */
public class KeyedJsonForwardCallback extends BaseObserver<JSONObject> {
    private final ReceiveCallback callback;

    public KeyedJsonForwardCallback(Context context, String text, ReceiveCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseBean<JSONObject> baseBean) {
        if (callback != null) {
            callback.onSuccess(baseBean.getData());
        }
    }

    @Override
    public void handleFailure(BaseBean<JSONObject> baseBean) {
        if (callback != null) {
            callback.onFailure(baseBean.getCode(), baseBean.getMsg());
        }
    }
}

package app.api.callback;

import android.content.Context;

import app.net.http.BaseObserver;
import app.reward.callback.ReceiveCallback;

import com.norrilio.base.bean.BaseBean;

import org.json.JSONObject;

/**
 * Forwards a JSONObject answer (e.g. user/feedback) to its ReceiveCallback, showing the given text while loading.
 */
public class KeyedJsonCallback extends BaseObserver<JSONObject> {

    public final ReceiveCallback callback;

    public KeyedJsonCallback(Context context, String loadingText, ReceiveCallback callback) {
        super(context, loadingText);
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

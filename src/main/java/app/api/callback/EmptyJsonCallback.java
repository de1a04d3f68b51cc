package app.api.callback;

import android.content.Context;

import com.norrilio.base.bean.BaseBean;

import org.json.JSONObject;

import app.net.http.BaseObserver;

/** For reports whose answer nobody reads. */
public class EmptyJsonCallback extends BaseObserver<JSONObject> {

    public EmptyJsonCallback(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(BaseBean<JSONObject> baseBean) {
    }

    @Override
    public void handleFailure(BaseBean<JSONObject> baseBean) {
    }
}

package app.api.callback;

import android.content.Context;

import org.json.JSONObject;

import app.reward.callback.ReceiveCallback;

/** Forwards a JSON answer (e.g. user/feedback), showing the given text while loading. */
public class KeyedJsonCallback extends ForwardCallback<JSONObject> {

    public KeyedJsonCallback(Context context, String loadingText, ReceiveCallback callback) {
        super(context, loadingText, callback);
    }
}

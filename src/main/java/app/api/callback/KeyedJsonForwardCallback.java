package app.api.callback;

import android.content.Context;

import org.json.JSONObject;

import app.reward.callback.ReceiveCallback;

/** Forwards a JSON answer to its callback, which may be null; shows no dialog. */
public class KeyedJsonForwardCallback extends ForwardCallback<JSONObject> {

    public KeyedJsonForwardCallback(Context context, String text, ReceiveCallback callback) {
        super(context, null, callback);
    }
}

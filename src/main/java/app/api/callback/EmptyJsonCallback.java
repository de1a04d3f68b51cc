package app.api.callback;

import android.content.Context;

import org.json.JSONObject;

/** For reports whose answer nobody reads. */
public class EmptyJsonCallback extends ForwardCallback<JSONObject> {

    public EmptyJsonCallback(Context context) {
        super(context, null, null);
    }
}

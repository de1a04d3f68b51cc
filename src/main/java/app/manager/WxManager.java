/*
 * Lazily created holder for an IWXAPI handle, its app id and a callback. notifyCallback passes a
 * code and message to the callback's onFailure, or does nothing when no callback is set.
 */
package app.manager;

import app.reward.callback.ReceiveCallback;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxManager {

    public IWXAPI wxApi;
    public String appId;
    public ReceiveCallback callback;
    public static WxManager instance;

    public static WxManager getInstance() {
        if (instance == null) {
            instance = new WxManager();
        }
        return instance;
    }

    public void notifyCallback(int code, String msg) {
        if (callback != null) {
            callback.onFailure(code, msg);
        }
    }
}

package app.api.callback;

import android.content.Context;

import com.norrilio.vertain.bean.GameBean;

import app.reward.callback.ReceiveCallback;

/** Forwards the game list of coin_video/top_game; the context may be null. */
public class GameCallback extends ForwardCallback<GameBean> {

    public GameCallback(Context context, ReceiveCallback callback) {
        super(context, null, callback);
    }
}

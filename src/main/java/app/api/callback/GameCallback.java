package app.api.callback;

import android.content.Context;

import app.net.http.BaseObserver;
import app.reward.callback.ReceiveCallback;

import com.norrilio.base.bean.BaseBean;
import com.norrilio.vertain.bean.GameBean;

/**
 * Forwards the GameBean of coin_video/top_game to its ReceiveCallback. The context may be null
 * (GameFragment passes none); no loading dialog is shown.
 */
public class GameCallback extends BaseObserver<GameBean> {

    public final ReceiveCallback callback;

    public GameCallback(Context context, ReceiveCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseBean<GameBean> baseBean) {
        if (callback != null) {
            callback.onSuccess(baseBean.getData());
        }
    }

    @Override
    public void handleFailure(BaseBean<GameBean> baseBean) {
        if (callback != null) {
            callback.onFailure(baseBean.getCode(), baseBean.getMsg());
        }
    }
}

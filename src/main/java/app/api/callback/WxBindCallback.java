package app.api.callback;

import android.content.Context;

import com.norrilio.base.bean.BaseBean;
import com.norrilio.vertain.bean.WxBindBean;

import app.net.http.BaseObserver;
import app.reward.callback.ReceiveCallback;

public class WxBindCallback extends BaseObserver<WxBindBean> {
    private final ReceiveCallback callback;

    public WxBindCallback(Context context, String text, ReceiveCallback callback) {
        super(context, text);
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseBean<WxBindBean> baseBean) {
        callback.onSuccess(baseBean.getData());
    }

    @Override
    public void handleFailure(BaseBean<WxBindBean> baseBean) {
        callback.onFailure(baseBean.getCode(), baseBean.getMsg());
    }
}

package app.api.callback;

import android.content.Context;

import com.norrilio.base.bean.BaseBean;
import com.norrilio.vertain.bean.UserInfo;

import app.device.MmkvStore;
import app.manager.UserSession;
import app.reward.callback.ReceiveCallback;

public class UserInfoCallback extends ForwardCallback<UserInfo> {

    public UserInfoCallback(Context context, ReceiveCallback callback) {
        super(context, null, callback);
    }

    @Override
    public void onSuccess(BaseBean<UserInfo> baseBean) {
        UserInfo info = baseBean.getData();
        if (info == null) {
            handleFailure(baseBean);
            return;
        }
        UserSession session = UserSession.getInstance();
        session.loginUserId = info.getUserid();
        session.loginToken = info.getUsertoken();
        session.nickname = info.getNickname();
        session.shareVip = info.getShare_vip();
        session.bindWxInfo = info.getBind_wx();
        session.isBound = info.getBind_wx() != null && "1".equals(info.getBind_wx().getWx_bind());
        MmkvStore.getInstance();
        MmkvStore.instance.getMmkv().putString("user_id", info.getUserid());
        MmkvStore.instance.getMmkv().putString("nickname", info.getNickname());
        MmkvStore.instance.getMmkv().putString("avatar", info.getAvatar());
        MmkvStore.instance.getMmkv().putString("login_token", info.getUsertoken());
        callback.onSuccess(info);
    }
}

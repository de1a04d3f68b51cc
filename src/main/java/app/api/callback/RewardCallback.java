package app.api.callback;

import com.norrilio.base.bean.BaseBean;
import com.norrilio.vertain.bean.Reward;
import com.norrilio.vertain.bean.RewardCoin;

import app.ads.NativeAdManager;
import app.manager.UserSession;
import app.reward.callback.ReceiveCallback;

public class RewardCallback extends ForwardCallback<Reward> {

    public RewardCallback(ReceiveCallback callback) {
        super(null, null, callback);
    }

    @Override
    public void onSuccess(BaseBean<Reward> baseBean) {
        Reward reward = baseBean.getData();
        RewardCoin coin = reward == null ? null : reward.getReward_coin();
        if (coin == null) {
            handleFailure(baseBean);
            return;
        }
        UserSession session = UserSession.getInstance();
        session.coinAmount = coin.getMy_coin();
        session.moneyAmount = coin.getMy_money();
        session.showVideoAd = "1".equals(coin.getShow_video_ad());
        session.closeDelay = coin.getAd_wait_time();
        if (reward.getConversion_tips() != null) {
            NativeAdManager.getInstance().tipsText = reward.getConversion_tips().getActivity_txt();
        }
        PlayAdTypeCallback.applyFilters(coin.getPlay_ad_type(), coin.getFilter_ad(), coin.getFilter_insert_ad());
        callback.onSuccess(reward);
    }
}

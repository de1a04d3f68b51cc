package app.api.callback;

import android.content.Context;

import com.norrilio.base.bean.BaseBean;
import com.norrilio.vertain.bean.IndexInfo;

import app.ads.NativeAdManager;
import app.manager.UserSession;
import app.reward.callback.ReceiveCallback;

public class IndexInfoCallback extends ForwardCallback<IndexInfo> {

    public IndexInfoCallback(Context context, ReceiveCallback callback) {
        super(context, null, callback);
    }

    @Override
    public void onSuccess(BaseBean<IndexInfo> baseBean) {
        IndexInfo info = baseBean.getData();
        if (info == null) {
            handleFailure(baseBean);
            return;
        }
        UserSession session = UserSession.getInstance();
        session.coinAmount = info.getVideo_coin_amount();
        session.moneyAmount = info.getVideo_money_amount();
        session.showVideoAd = "1".equals(info.getShow_video_ad());
        session.closeDelay = info.getAd_wait_time();
        if (info.getConversion_tips() != null) {
            NativeAdManager.getInstance().tipsText = info.getConversion_tips().getActivity_txt();
        }
        PlayAdTypeCallback.applyFilters(info.getPlay_ad_type(), info.getFilter_ad(), info.getFilter_insert_ad());
        callback.onSuccess(info);
    }
}

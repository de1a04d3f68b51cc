package app.api.callback;

import com.norrilio.base.bean.BaseBean;
import com.norrilio.vertain.bean.IndexInfo;

import java.util.List;

import app.manager.AdManager;
import app.net.http.BaseObserver;

/** Applies the ad filters that the server returns: play_ad_type, filter_ad and filter_insert_ad. */
public class PlayAdTypeCallback extends BaseObserver<IndexInfo> {

    public PlayAdTypeCallback() {
        super(null);
    }

    public static void applyFilters(List<String> playAdType, List<String> filterAd, List<String> filterInsertAd) {
        AdManager.setNetworkFirmFilter(playAdType);
        AdManager.setRewardAdSourceFilter(filterAd);
        AdManager.setInterstitialAdSourceFilter(filterInsertAd);
    }

    @Override
    public void onSuccess(BaseBean<IndexInfo> baseBean) {
        IndexInfo info = baseBean.getData();
        if (info != null) {
            applyFilters(info.getPlay_ad_type(), info.getFilter_ad(), info.getFilter_insert_ad());
        }
    }

    @Override
    public void handleFailure(BaseBean<IndexInfo> baseBean) {
    }
}

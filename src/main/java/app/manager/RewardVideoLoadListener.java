/*
 * Reacts to rewarded-video auto-loading by reporting each load result through NativeAdManager's
 * reportEvent. On failure it also passes the error to AdManager's risk-ad check. On success it
 * refreshes the user extras, then uploads the ad cache through DeviceReporter.
 */
package app.manager;

import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;

import app.ads.NativeAdManager;
import app.device.DeviceReporter;
import app.device.AppUtils;

public class RewardVideoLoadListener implements ATRewardVideoAutoLoadListener {

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    //激励视频自动加载失败。
    @Override
    public void onRewardVideoAutoLoadFail(String placementId, AdError errorInfo) {
        // The risk-ad check runs first, and the event is then sent with code 2 and the numeric
        // error code, which becomes 0 when it cannot be parsed.
        AdManager.reportAdError(errorInfo);
        NativeAdManager.getInstance().reportEvent(placementId, 0, 2, AppUtils.parseIntOrZero(errorInfo.getCode()), errorInfo.getFullErrorInfo());
    }

    @Override
    public void onRewardVideoAutoLoaded(String placementId) {
        // The extras are rebuilt after every load, so the next load sends a new timestamp hash.
        AdManager.setRewardExtra(placementId);
        new DeviceReporter().uploadAdCache(placementId);
        // Successful loads send code 1 with a zero error code and no info text.
        NativeAdManager.getInstance().reportEvent(placementId, 0, 1, 0, null);
    }
}

/*
 * Interstitial auto-load listener whose callbacks both do nothing.
 */
package app.manager;

import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener;

public class InterstitialLoadListener implements ATInterstitialAutoLoadListener {

    /**
     * Loaded and failed interstitials are ignored, so nothing reports their state.
     */
    @Override
    public void onInterstitialAutoLoaded(String placementId) {

    }

    //插屏广告缓存加载失败回调
    @Override
    public void onInterstitialAutoLoadFail(String placementId, AdError adError) {

    }
}

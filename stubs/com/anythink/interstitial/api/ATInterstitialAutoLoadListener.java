// Stand-in for the AnyThink (TopOn) SDK interface
// com.anythink.interstitial.api.ATInterstitialAutoLoadListener: load results of the auto interstitial.
package com.anythink.interstitial.api;

import com.anythink.core.api.AdError;

public interface ATInterstitialAutoLoadListener {
    void onInterstitialAutoLoaded(String placementId);

    void onInterstitialAutoLoadFail(String placementId, AdError adError);
}

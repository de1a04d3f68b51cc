// Stand-in for the AnyThink (TopOn) SDK class
// com.anythink.interstitial.api.ATInterstitialAutoEventListener: events of one interstitial showing.
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATInterstitialAutoEventListener {
    public abstract void onInterstitialAdShow(ATAdInfo atAdInfo);

    public abstract void onInterstitialAdClose(ATAdInfo atAdInfo);
}

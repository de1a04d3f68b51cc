// Stand-in for the AnyThink (TopOn) SDK interface com.anythink.core.api.ATCustomLoadListener: how a
// custom adapter reports its loaded ads or its load error to the SDK.
package com.anythink.core.api;

public interface ATCustomLoadListener {
    void onAdCacheLoaded(BaseAd... ads);

    void onAdLoadError(String errorCode, String errorMsg);
}

// Stand-in for the AnyThink (TopOn) SDK interface com.anythink.nativead.api.ATNativeNetworkListener:
// load results of ATNative.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}

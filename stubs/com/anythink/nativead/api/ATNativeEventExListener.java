// Stand-in for the AnyThink (TopOn) SDK interface com.anythink.nativead.api.ATNativeEventExListener:
// native ad events plus the deep-link result.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeEventExListener extends ATNativeEventListener {
    void onDeeplinkCallback(ATNativeAdView view, ATAdInfo atAdInfo, boolean isSuccess);
}

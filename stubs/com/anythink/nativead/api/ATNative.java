// Stand-in for the AnyThink (TopOn) SDK class com.anythink.nativead.api.ATNative: loads native ads of
// a placement. makeAdRequest loads at once (on the main looper) unless the placement's filters
// reject the single stand-in ad source; getNativeAd hands out the loaded ad once.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAdNetwork;

import java.util.Map;

public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        StandInAdNetwork.post(new Runnable() {
            @Override
            public void run() {
                AdError error = StandInAdNetwork.loadError(placementId, localExtra);
                if (error == null) {
                    loaded = new NativeAd(context, placementId, localExtra);
                    if (listener != null) {
                        listener.onNativeAdLoaded();
                    }
                } else if (listener != null) {
                    listener.onNativeAdLoadFail(error);
                }
            }
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}

// Stand-in for the AnyThink (TopOn) SDK class com.anythink.nativead.unitgroup.api.CustomNativeAdapter:
// the base of custom native-ad adapters (the mediation configuration names the adapter class; the
// SDK sets mLoadListener and calls loadCustomNetworkAd). The stand-in ATNative uses no adapters.
package com.anythink.nativead.unitgroup.api;

import android.content.Context;

import com.anythink.core.api.ATCustomLoadListener;

import java.util.Map;

public abstract class CustomNativeAdapter {
    public ATCustomLoadListener mLoadListener;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract void destory();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkName();

    public void notifyATLoadFail(String errorCode, String errorMsg) {
        if (mLoadListener != null) {
            mLoadListener.onAdLoadError(errorCode, errorMsg);
        }
    }
}

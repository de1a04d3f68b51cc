// Stand-in for the Pangle/CSJ (GroMore) SDK interface com.bytedance.sdk.openadsdk.CSJSplashAd: a splash ad (only its extra info and
// mediation manager are read, by device.ToastUtils).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Map;

public interface CSJSplashAd {
    Map<String, Object> getMediaExtraInfo();

    MediationBaseManager getMediationManager();
}

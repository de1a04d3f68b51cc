// Stand-in for the Pangle/CSJ (GroMore) SDK interface com.bytedance.sdk.openadsdk.TTFullScreenVideoAd: a full-screen video ad (only its extra info and
// mediation manager are read, by device.ToastUtils).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Map;

public interface TTFullScreenVideoAd {
    Map<String, Object> getMediaExtraInfo();

    MediationBaseManager getMediationManager();
}

// Stand-in for the Pangle/CSJ (GroMore) SDK interface com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager: the mediation
// state of a feed ad (whether it is express, whether it has a dislike dialog).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager extends MediationBaseManager {
    boolean isExpress();

    boolean hasDislike();
}

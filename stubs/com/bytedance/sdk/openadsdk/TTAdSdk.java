// Stand-in for the Pangle/CSJ (GroMore) SDK class com.bytedance.sdk.openadsdk.TTAdSdk: the entry point that gives the ad manager.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}

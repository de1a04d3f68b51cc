// Stand-in for the Pangle/CSJ (GroMore) SDK interface com.bytedance.sdk.openadsdk.ComplianceInfo: the compliance info of the app an ad promotes.
package com.bytedance.sdk.openadsdk;

public interface ComplianceInfo {
    String getAppName();

    String getAppVersion();

    String getDeveloperName();

    String getPrivacyUrl();

    String getPermissionUrl();

    String getFunctionDescUrl();
}

// Stand-in for the AnyThink (TopOn) SDK class com.anythink.core.api.ATAdAppInfo: the compliance info
// of the app an ad promotes (a custom adapter fills it from its network's data).
package com.anythink.core.api;

public abstract class ATAdAppInfo {
    public abstract String getAppName();

    public abstract String getAppVersion();

    public abstract String getPublisher();

    public abstract String getAppPrivacyUrl();

    public abstract String getAppPermissonUrl();

    public abstract String getFunctionUrl();

    public abstract long getAppSize();
}

package device;

import com.anythink.core.api.ATAdAppInfo;
import com.bytedance.sdk.openadsdk.ComplianceInfo;

/**
 * The compliance info of a feed ad's app, as the mediation SDK reads app info.
 */
public class AppInfoAdapter extends ATAdAppInfo {
    public final ComplianceInfo complianceInfo;
    public final long appSize;

    public AppInfoAdapter(ComplianceInfo complianceInfo, long appSize) {
        this.complianceInfo = complianceInfo;
        this.appSize = appSize;
    }

    @Override
    public String getAppName() {
        return complianceInfo.getAppName();
    }

    @Override
    public String getAppVersion() {
        return complianceInfo.getAppVersion();
    }

    @Override
    public String getPublisher() {
        return complianceInfo.getDeveloperName();
    }

    @Override
    public String getAppPrivacyUrl() {
        return complianceInfo.getPrivacyUrl();
    }

    @Override
    public String getAppPermissonUrl() {
        return complianceInfo.getPermissionUrl();
    }

    @Override
    public String getFunctionUrl() {
        return complianceInfo.getFunctionDescUrl();
    }

    @Override
    public long getAppSize() {
        return appSize;
    }
}

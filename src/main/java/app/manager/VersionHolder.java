/*
 * Shared slot for the latest VersionBean, written by VersionCallback.
 */
package app.manager;

import com.norrilio.vertain.bean.VersionBean;

public class VersionHolder {
    public static VersionHolder instance;
    public VersionBean versionInfo;
}

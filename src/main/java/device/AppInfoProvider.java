package device;

import com.norrilio.versatile.fountain.R;

/**
 * Package names under which the GroMore adapter looks up its resources: the developer bundle name
 * (the package of the app's R) and the bundle name (the application id). Either may be "".
 */
public class AppInfoProvider {
    public static AppInfoProvider instance;

    public static synchronized AppInfoProvider getInstance() {
        if (instance == null) {
            instance = new AppInfoProvider();
        }
        return instance;
    }

    public String getDevBundleName() {
        Package pkg = R.class.getPackage();
        return pkg != null ? pkg.getName() : "";
    }

    public String getBundleName() {
        try {
            return ToastUtils.getPackageName();
        } catch (Throwable e) {
            return "";
        }
    }
}

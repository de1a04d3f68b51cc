package app.tracking;

import app.core.device.tracking.Tracker;

/**
 * Switches the install tracking of {@link Tracker} (polled by AppService) on or off.
 */
public class PackageTracker {
    public static volatile PackageTracker instance;

    public static PackageTracker getInstance() {
        if (instance == null) {
            synchronized (PackageTracker.class) {
                if (instance == null) {
                    instance = new PackageTracker();
                }
            }
        }
        return instance;
    }

    /**
     * @param enabled      track new installs from now on
     * @param keepBaseline keep the earlier snapshot of installed apps if there is one
     */
    public void setEnabled(boolean enabled, boolean keepBaseline) {
        Tracker.getInstance().setEnabled(enabled, keepBaseline);
    }
}

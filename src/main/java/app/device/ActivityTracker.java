package app.device;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the app's started activities (registered by App). While {@link #timeCounting} is on
 * (armed by RewardActivity when the tips overlay shows over a reward ad) it adds the time the
 * app spends in the background, e.g. after an ad click, to {@link #backgroundTime}.
 * {@link #packageNames} holds the snapshot of installed apps taken when it was armed.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static volatile ActivityTracker instance;

    public volatile boolean timeCounting;
    public volatile boolean clicked;
    public volatile long backgroundTime;
    public volatile long startTime;
    public final List<String> packageNames = new ArrayList<>();

    private int startedCount;
    private long leaveTime;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    /** Package names of the installed apps that are not part of the system. */
    public List<String> getPackageNames(Context context) {
        List<String> names = new ArrayList<>();
        try {
            List<ApplicationInfo> infos = context.getPackageManager().getInstalledApplications(0);
            if (infos != null) {
                for (ApplicationInfo info : infos) {
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        names.add(info.packageName);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return names;
    }

    /** The label of an installed app, or the package name. */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
        } catch (Throwable e) {
            return packageName;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0 && leaveTime > 0L) {
            if (timeCounting) {
                backgroundTime += System.currentTimeMillis() - leaveTime;
            }
            leaveTime = 0L;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            leaveTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

package app.core.device.tracking;

import android.content.Context;
import android.text.TextUtils;

import app.api.ApiService;
import app.api.callback.EmptyJsonCallback;
import app.device.ActivityTracker;

import com.norrilio.base.App;

import device.ToastUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Install tracking, polled by AppService every 5 s while {@link #enabled}: each app installed
 * since the baseline snapshot is reported once through user/report_package.
 * Armed through PackageTracker.setEnabled (on a reward-ad click).
 */
public class Tracker {
    public static volatile Tracker instance;

    public boolean enabled;
    public List<String> baseline;

    public static Tracker getInstance() {
        if (instance == null) {
            synchronized (Tracker.class) {
                if (instance == null) {
                    instance = new Tracker();
                }
            }
        }
        return instance;
    }

    /** Takes a new baseline of the installed apps (unless {@code keepBaseline} and one exists). */
    public synchronized void setEnabled(boolean enabled, boolean keepBaseline) {
        this.enabled = enabled;
        if (!enabled) {
            baseline = null;
        } else if (!keepBaseline || baseline == null) {
            baseline = installed();
        }
    }

    public synchronized void check() {
        if (!enabled) {
            return;
        }
        List<String> now = installed();
        if (baseline == null) {
            baseline = now;
            return;
        }
        List<String> added = new ArrayList<>();
        for (String name : now) {
            if (!baseline.contains(name)) {
                added.add(name);
            }
        }
        baseline = now;
        if (added.isEmpty()) {
            return;
        }
        try {
            ToastUtils.buildRetrofit().create(ApiService.class)
                    .reportPackage("v2", TextUtils.join(",", added))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new EmptyJsonCallback(null));
        } catch (Throwable ignored) {
        }
    }

    private List<String> installed() {
        Context context = App.instance.getContext();
        return ActivityTracker.getInstance().getPackageNames(context);
    }
}

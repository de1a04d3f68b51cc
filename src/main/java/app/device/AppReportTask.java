package app.device;

import android.content.Context;

import app.api.ApiService;
import app.api.callback.EmptyJsonCallback;

import com.norrilio.base.App;

import device.ToastUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Started when a reward ad closes while the ActivityTracker was timing it: reports the ad's
 * conversion (click, time away, time on the ad) through report_conversion_tip, and each app
 * installed since the tracker's snapshot through report_conversion_app.
 */
public class AppReportTask extends Thread {
    public final ActivityTracker tracker;

    public AppReportTask(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        try {
            Context context = App.instance.getContext();
            List<String> before;
            synchronized (tracker) {
                tracker.timeCounting = false;
                before = new ArrayList<>(tracker.packageNames);
                tracker.packageNames.clear();
            }
            ApiService service = ToastUtils.buildRetrofit().create(ApiService.class);

            Map<String, String> tip = new HashMap<>();
            tip.put("is_click", tracker.clicked ? "1" : "0");
            tip.put("out_time", String.valueOf(tracker.backgroundTime / 1000L));
            tip.put("play_time", String.valueOf((System.currentTimeMillis() - tracker.startTime) / 1000L));
            service.reportConversionTip(tip).subscribeOn(Schedulers.io())
                    .subscribe(new EmptyJsonCallback(null));

            List<String> after = tracker.getPackageNames(context);
            for (String packageName : after) {
                if (before.contains(packageName)) {
                    continue;
                }
                Map<String, String> app = new HashMap<>();
                // not package_name/app_name: the signer's common params of those names would replace them
                app.put("packages", packageName);
                app.put("title", ActivityTracker.getAppName(context, packageName));
                service.reportConversionApp(app).subscribeOn(Schedulers.io())
                        .subscribe(new EmptyJsonCallback(null));
            }
        } catch (Throwable ignored) {
        }
    }
}

/*
 * Runs a set of device checks, reports each one that finds a risk to a server, and keeps the
 * latest outcome in static fields. runChecks clears hasRisk and riskCode, then evaluates proxy
 * settings, emulator/debugger/root, ADB with developer settings, dialer, Bluetooth, SIM,
 * accessibility, listed apps and su files. Each result goes, in that order, to checkAndReport or
 * reportRisk with codes "1" to "9". reportRisk sets the shared state and sends the code with a tip
 * from getRiskTip. DetectTask runs runChecks from a Timer, and stopDetection cancels both and
 * clears detecting.
 */
package app.manager;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.accessibility.AccessibilityManager;

import app.api.ApiService;
import app.api.callback.EmptyJsonCallback;
import device.ToastUtils;
import app.device.AppUtils;
import app.device.RootDetector;

import com.norrilio.base.App;
import com.norrilio.base.bean.StringJson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RiskDetector {
    /**
     * runChecks treats the device as rooted (code "9") if any one of these paths exists.
     */
    public static final String[] ROOT_PATHS = {
            "/su", "/su/bin/su", "/sbin/su", "/data/local/xbin/su", "/data/local/bin/su",
            "/data/local/su", "/system/xbin/su", "/system/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/system/bin/cufsdosck", "/system/xbin/cufsdosck",
            "/system/bin/cufsmgr", "/system/xbin/cufsmgr", "/system/bin/cufaevdd",
            "/system/xbin/cufaevdd", "/system/bin/conbb", "/system/xbin/conbb"
    };
    /**
     * Code of the last reported risk. It is "0" only until the first runChecks, which resets it to
     * an empty string. Every true check overwrites it, so a proxy ("1") plus an su file ("9")
     * leaves "9".
     */
    public static String riskCode = "0";
    public static boolean hasRisk;
    public static DetectTask task;
    public static Timer timer;
    /**
     * Set true by DetectTask on each tick and false by stopDetection; runChecks does not read it.
     */
    public static boolean detecting;

    /**
     * Action and category of the intent that isAccessibilityServiceEnabled uses to find candidate
     * services, read once from the configured strings when the class loads.
     */
    public static final String riskServiceAction = AppUtils.getStrings().getRisk_service1();
    public static final String riskServiceCategory = AppUtils.getStrings().getRisk_service2();

    /**
     * Cancels the task before the timer and nulls both, so a repeat call, or a call before
     * detection started, only clears detecting.
     */
    public static void stopDetection() {
        detecting = false;
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Only a true result reaches reportRisk; a false check leaves hasRisk and riskCode untouched.
     */
    public static void checkAndReport(boolean isRisk, String riskId) {
        if (isRisk) {
            reportRisk(true, riskId);
        }
    }

    /**
     * The risk is recorded before the network call, so getResult reflects it even if building the
     * request throws, which is swallowed. The request runs on the io scheduler and delivers its
     * result on the main thread.
     */
    public static void reportRisk(boolean isRisk, String riskId) {
        if (isRisk) {
            hasRisk = true;
            riskCode = riskId;
            String tips = getRiskTip(riskId);
            try {
                ToastUtils.buildRetrofit().create(ApiService.class).reportRiskPermissions("v2", riskId, tips)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EmptyJsonCallback(App.instance.getApplicationContext()));
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Keeps only non-system apps and returns the first whose package is in the
     * AppUtils.getVideoBanners list, with text holding its label and package. A null or empty
     * list, no match, or any exception gives (false, null).
     */
    public static Pair<Boolean, String> findRiskApp(Context context) {
        try {
            List<String> packageNames = AppUtils.getVideoBanners();
            if (packageNames == null || packageNames.size() <= 0) {
                return new Pair<>(false, null);
            }
            PackageManager pm = context.getPackageManager();
            List<ApplicationInfo> applicationInfoList = pm.getInstalledApplications(0);
            List<ApplicationInfo> applicationInfos = new ArrayList<>();
            if (applicationInfoList != null) {
                for (ApplicationInfo info : applicationInfoList) {
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        applicationInfos.add(info);
                    }
                }
            }
            for (ApplicationInfo info : applicationInfos) {
                for (String packageName : packageNames) {
                    if (info.packageName.equals(packageName)) {
                        return new Pair<>(true, String.format("风险应用:%s,包名:%s", info.loadLabel(pm).toString(), info.packageName));
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        return new Pair<>(false, null);
    }

    /**
     * Looks up services that answer the configured action and category; if there are none, the
     * result is false.
     */
    public static boolean isAccessibilityServiceEnabled(Context context) {
        Intent intent = new Intent(riskServiceAction);
        intent.addCategory(riskServiceCategory);
        List<ResolveInfo> resolveInfo = context.getPackageManager()
                .queryIntentServices(intent, 0);
        if (null == resolveInfo || resolveInfo.size() <= 0) {
            return false;
        }

        boolean enabled = false;
        // From Android O on, a service counts as enabled when its "package/class" id appears,
        // ignoring case, in the colon-separated ENABLED_ACCESSIBILITY_SERVICES setting. For
        // example, "x.y/x.y.S" matches "a.b/a.b.T:x.y/x.y.S". Results are ORed, so one match is
        // enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (ResolveInfo service : resolveInfo) {
                String serviceId = service.serviceInfo.packageName + "/"
                        + service.serviceInfo.name;
                TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(
                        ':');
                String settingValue = Settings.Secure.getString(context
                                .getApplicationContext().getContentResolver(),
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                if (settingValue != null) {
                    splitter.setString(settingValue);
                    boolean found = false;
                    while (splitter.hasNext()) {
                        String s = splitter.next();
                        if (s.equalsIgnoreCase(serviceId)) {
                            found = true;
                            break;
                        }
                    }
                    enabled |= found;
                }
            }
        } else {
            // Below O the test is looser: any running service from a candidate's package counts,
            // whatever its class.
            List<String> names = new ArrayList<>();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
            for (ActivityManager.RunningServiceInfo serviceInfo : runningServices) {
                names.add(serviceInfo.service.getPackageName());
            }
            for (ResolveInfo service : resolveInfo) {
                enabled |= names.contains(service.serviceInfo.packageName);
            }
        }
        return enabled;
    }

    /**
     * Each check sits in its own try block, so a check that throws stays false and the rest still
     * run. The outer try catches anything left, such as failures from a null context.
     */
    public static void runChecks() {
        hasRisk = false;
        riskCode = "";

        try {
            Context context = com.norrilio.base.App.instance.getContext();

            boolean isProxy = false;
            try {
                // A proxy counts only when both a host and a port are set. A missing port becomes
                // -1, and a non-numeric port throws, leaving isProxy false.
                String proxyHost = System.getProperty("http.proxyHost");
                String proxyPortText = System.getProperty("http.proxyPort");
                int proxyPort = Integer.parseInt(proxyPortText != null ? proxyPortText : "-1");

                if (!TextUtils.isEmpty(proxyHost) && proxyPort != -1) {
                    isProxy = true;
                }

            } catch (Throwable ignored) {
            }

            boolean isVM = false;
            try {
                // An emulator, an attached debugger or root as judged by RootDetector all map to
                // the single code "2".
                isVM = RootDetector.isEmulator() || Debug.isDebuggerConnected() || RootDetector.isRooted();
            } catch (Throwable ignored) {
            }

            boolean isDebug = false;
            try {
                isDebug = Settings.Secure.getInt(com.norrilio.base.App.instance.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) > 0;
            } catch (Throwable ignored) {

            }
            boolean developMode = false;
            try {
                developMode = Settings.Global.getInt(com.norrilio.base.App.instance.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) > 0;
            } catch (Throwable ignored) {
            }

            // No app can handle a dial intent
            boolean dialUnavailable = false;
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse("tel:" + "123456"));
                intent.setAction(Intent.ACTION_DIAL);

                // True when no activity can handle a dial request for a tel: URI.
                dialUnavailable = !(intent.resolveActivity(context.getPackageManager()) != null);
            } catch (Throwable ignored) {
            }

            boolean bluetoothUnavailable = false;
            try {
                try {
                    // Only an exception marks Bluetooth unavailable; a null adapter does not.
                    BluetoothAdapter.getDefaultAdapter();
                } catch (Throwable e) {
                    bluetoothUnavailable = true;
                }
            } catch (Throwable ignored) {
            }

            boolean simNotReady = false;
            try {
                // Any SIM state other than READY, such as absent or locked, counts as a risk.
                simNotReady = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() != TelephonyManager.SIM_STATE_READY;
            } catch (Throwable ignored) {
            }

            boolean acl = false;
            if (context != null) {
                try {
                    AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                    boolean accessibilityEnabled = accessibilityManager.isEnabled();
                    boolean isEnable = isAccessibilityServiceEnabled(context);
                    // Requires both the system-wide accessibility switch and at least one
                    // candidate service to be enabled.
                    acl = accessibilityEnabled && isEnable;
                } catch (Throwable ignored) {
                }
            }
            hasInstalledAccessibilityService(context);
            Pair<Boolean, String> pair = findRiskApp(context);

            boolean root = false;
            try {
                boolean hasSuFile = false;
                String[] array = RiskDetector.ROOT_PATHS;
                for (int length = array.length, i = 0; i < length; i++) {
                    if (new File(array[i]).exists()) {
                        hasSuFile = true;
                        break;
                    }
                }
                root = Build.TAGS != null && Build.TAGS.contains("test-keys") || hasSuFile;
            } catch (Throwable ignored) {
            }
            // Reports are sent only after all checks finish, in ascending code order, so riskCode
            // ends at the last true one.
            checkAndReport(isProxy, "1");
            checkAndReport(isVM, "2");

            // ADB alone, or developer settings alone, is not reported; both must be on.
            checkAndReport(isDebug && developMode, "3");
            checkAndReport(dialUnavailable, "4");
            checkAndReport(bluetoothUnavailable, "5");
            checkAndReport(simNotReady, "6");
            checkAndReport(acl, "7");
            // Passes only the boolean from findRiskApp; the descriptive text in pair.second is not
            // sent.
            reportRisk(pair.first, "8");
            checkAndReport(root, "9");

        } catch (Throwable ignored) {
        }
    }

    // Collects this app's installed accessibility services; always reports false
    public static boolean hasInstalledAccessibilityService(Context context) {
        try {
            String packageName = context.getPackageName();
            List<AccessibilityServiceInfo> services = new ArrayList<>();
            AccessibilityManager
                    am = (AccessibilityManager) context.getApplicationContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (am != null) {
                List<AccessibilityServiceInfo> list = am.getInstalledAccessibilityServiceList();
                if (null != list && list.size() != 0) {
                    for (AccessibilityServiceInfo info : list) {
                        if (info.packageNames == null) {
                            return false;
                        }
                        for (String name : info.packageNames) {
                            if (packageName.equals(name)) {
                                services.add(info);
                            }
                        }
                    }
                }
            }

        } catch (Throwable ignored) {
        }

        return false;
    }

    /**
     * Returns a snapshot of the two static fields; before any run this is (false, "0").
     */
    public static Pair<Boolean, String> getResult() {
        return new Pair<>(hasRisk, riskCode);
    }

    /**
     * Configured tips are used only when getRisk_tips is non-empty. Codes "1" to "10" then pick
     * their own tip, and any other code falls back to getRisk_tips0. With no tips configured,
     * every code gets the fixed fallback text.
     */
    public static String getRiskTip(String code) {
        StringJson json = AppUtils.getStrings();
        if (!TextUtils.isEmpty(json.getRisk_tips())) {
            String tip = json.getRisk_tips0();
            switch (code) {
                case "1":
                    tip = json.getRisk_tips1();
                    break;
                case "2":
                    tip = json.getRisk_tips2();
                    break;
                case "3":
                    tip = json.getRisk_tips3();
                    break;
                case "4":
                    tip = json.getRisk_tips4();
                    break;
                case "5":
                    tip = json.getRisk_tips5();
                    break;
                case "6":
                    tip = json.getRisk_tips6();
                    break;
                case "7":
                    tip = json.getRisk_tips7();
                    break;
                case "8":
                    tip = json.getRisk_tips8();
                    break;
                case "9":
                    tip = json.getRisk_tips9();
                    break;
                case "10":
                    tip = json.getRisk_tips10();
                    break;
            }
            return tip;
        }
        return "未知";
    }

    // Periodic task that reruns all risk checks
    public static class DetectTask extends TimerTask {
        @Override
        public void run() {
            // Set on every tick; stopDetection is the only method here that clears it.
            detecting = true;

            runChecks();
        }
    }
}

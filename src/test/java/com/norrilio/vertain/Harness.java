package com.norrilio.vertain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StubServer;

/**
 * Plays the device's part for tests and the launcher: the stand-in server on this machine, the native
 * library's settings pointing at it, an ordinary phone, and the app driven through its own screens.
 */
public class Harness {
    private static StubServer server;
    private static String baseUrl;

    /** Starts the stand-in server once per JVM (unless -Dserver=URL names one), with -Dserver.data or its own data, and points host1 at it. */
    public static synchronized String serverUrl() throws Exception {
        if (baseUrl == null) {
            // On a phone Retrofit sees Android and calls back on the main thread: let it see the same here.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform", true, Harness.class.getClassLoader());
            System.setProperty("java.vm.name", vm);
            baseUrl = System.getProperty("server");
            if (baseUrl == null || baseUrl.isEmpty()) {
                server = new StubServer(new File(System.getProperty("server.data", "stubs/server/data.json")));
                server.start(0);
                baseUrl = "http://127.0.0.1:" + server.getPort();
            }
            // the operator's own settings file (-Dluckybag.settings), if any, with host1 pointing at the server
            addToSettingsFile("host1", baseUrl);
        }
        return baseUrl;
    }

    /** Names a new settings file for the native library's stand-in (-Dluckybag.settings): the current one, if any, with this entry. */
    public static void addToSettingsFile(String key, String value) throws java.io.IOException {
        String given = System.getProperty("luckybag.settings");
        com.google.gson.JsonObject json = given == null ? new com.google.gson.JsonObject()
                : com.google.gson.JsonParser.parseString(new String(Files.readAllBytes(new File(given).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        json.addProperty(key, value);
        File settings = File.createTempFile("luckybag", ".json");
        settings.deleteOnExit();
        Files.write(settings.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("luckybag.settings", settings.getAbsolutePath());
    }

    /** Makes the stand-in server answer these paths (e.g. "/api/user/login") with 503; none when called with none. */
    public static void unavailable(String... paths) {
        server.unavailable.clear();
        server.unavailable.addAll(java.util.Arrays.asList(paths));
    }

    /** The stand-in server's data (games, options, config...), to change for a test and put back after it. */
    public static com.google.gson.JsonObject serverData() {
        return server.data;
    }

    /** The requests the stand-in server handled so far (empty when another server was named). */
    public static List<String> serverLog() {
        return server == null ? new ArrayList<>() : new ArrayList<>(server.log);
    }

    /** An ordinary phone: release keys, a dialer, WeChat, ADB and developer settings off. */
    public static void ordinaryPhone() {
        ordinaryPhone("a1b2c3d4e5f60718");
    }

    /** An ordinary phone with its own Android id (the server knows its user by it). */
    public static void ordinaryPhone(String androidId) {
        // frames come with the clock (idleFor), so endless animations don't keep the looper busy
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        ShadowBuild.setBrand("Phone");
        ShadowBuild.setManufacturer("Phone");
        ShadowBuild.setModel("Phone 12");
        ShadowBuild.setDevice("phone12");
        ShadowBuild.setProduct("phone12");
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setFingerprint("Phone/phone12/phone12:15/AP3A/1:user/release-keys");
        ShadowBuild.setTags("release-keys");
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        setting(Settings.Global.ADB_ENABLED, "0");
        setting(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, "0");
        // the user allowed what the app asks for at its first start
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.BLUETOOTH,
                android.Manifest.permission.BLUETOOTH_ADMIN);
        installApp("com.tencent.mm");
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        installApp("com.android.dialer", filter);
    }

    /** Installs another app with a launcher activity, as the phone's installer would. */
    public static void installApp(String pkg) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        installApp(pkg, filter);
    }

    /** Installs another app whose main activity answers this filter (a launcher's, a dialer's). */
    private static void installApp(String pkg, IntentFilter filter) {
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = pkg;
        packages.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        packages.addActivityIfNotPresent(main);
        try {
            packages.addIntentFilterForActivity(main, filter);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static final long FRAME_MS = 17;

    /** Runs the main looper and waits for background work (Rx, OkHttp, pools) until all is quiet. */
    public static void idle() {
        settleLooper();
        while (followActivities()) {
            settleLooper();
        }
    }

    private static void settleLooper() {
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(FRAME_MS)); // one frame
            boolean busy = backgroundBusy() || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(busy ? 20 : 10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Lets time pass: the looper's clock (countdowns, delayed posts) and real time (timer and Rx threads) alike. */
    public static void idleFor(long ms) {
        for (long done = 0; done < ms; done += 100) {
            long step = Math.min(100, ms - done);
            try {
                Thread.sleep(step);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            ShadowLooper.idleMainLooper(step, java.util.concurrent.TimeUnit.MILLISECONDS);
            backgroundIdle();
        }
        idle();
    }

    /** Waits (real time) for background work to settle, without moving the clock. */
    private static void backgroundIdle() {
        for (int i = 0; i < 500 && backgroundBusy(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean backgroundBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            String name = t.getName();
            if (t.getState() == Thread.State.RUNNABLE
                    && (name.startsWith("Rx") || name.startsWith("OkHttp http") || name.startsWith("glide") || name.startsWith("pool-"))
                    && !inSocketAccept(e.getValue())) {
                return true;
            }
        }
        return false;
    }

    private static boolean inSocketAccept(StackTraceElement[] stack) {
        return stack.length > 0 && stack[0].isNativeMethod() && stack[0].getMethodName().contains("accept");
    }

    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static final List<Intent> otherApps = new ArrayList<>();
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private static final Set<Intent> serviceIntents = Collections.newSetFromMap(new IdentityHashMap<>());

    /** What the app started in other apps (installer, QQ, browser, games), oldest first. */
    public static List<Intent> otherApps() {
        return otherApps;
    }

    /** Starts an activity the way the system would (the one below pauses and stops), and lets it settle. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(controller);
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
        idle();
        return controller.get();
    }

    /** Forgets the previous test's activities (each test gets a fresh application). */
    public static void reset() {
        stack.clear();
        otherApps.clear();
        services.values().forEach(ServiceController::destroy); // their process ends with the test
        services.clear();
        serviceIntents.clear();
    }

    /** Starts the app the way the home screen does: the manifest's launcher activity. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The user leaves the app (each screen ends as back would end it) and opens it again from its icon. */
    public static Activity restart() {
        while (!stack.isEmpty()) {
            current().finish();
            idle();
        }
        return launch();
    }

    /** The system starts one of the app's activities by its class name (as `am start -n` does). */
    public static Activity start(String className) {
        return start(new Intent().setClassName(RuntimeEnvironment.getApplication(), className));
    }

    private static Activity start(Intent intent) {
        RuntimeEnvironment.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        idle();
        return current();
    }

    /** The user changes a phone setting (both tables, where the app may look it up). */
    public static void setting(String name, String value) {
        Settings.Global.putString(RuntimeEnvironment.getApplication().getContentResolver(), name, value);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), name, value);
    }

    /** The activity on top of the app's stack. */
    public static Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Presses the back key on the top activity. */
    public static void back() {
        current().onBackPressed();
        idle();
    }

    /** Starts what the app asked to start (services too), and ends what it finished (the one below comes back). */
    private static boolean followActivities() {
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next : shadowOf(app).getAllStartedServices()) {
            if (serviceIntents.add(next)) { // each start once; the record stays for tests that read it
                String name = next.getComponent().getClassName();
                try {
                    if (!services.containsKey(name)) { // created once, then only started again
                        services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), next).create());
                    }
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
                services.get(name).withIntent(next).startCommand(0, serviceIntents.size());
                changed = true;
            }
        }
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (next.getComponent() == null || !app.getPackageName().equals(next.getComponent().getPackageName())) {
                otherApps.add(next); // another app's screen (installer, QQ, browser, a game): not followed
                continue;
            }
            String name = next.getComponent().getClassName();
            try {
                String target = app.getPackageManager().getActivityInfo(next.getComponent(), 0).targetActivity;
                if (target != null) {
                    name = target;
                }
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
                start(cls, next);
                changed = true;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                boolean top = i == stack.size() - 1;
                Activity finished = c.get();
                c.pause().stop().destroy();
                stack.remove(i);
                if (top && !stack.isEmpty()) {
                    Activity below = current();
                    try { // its result, where it was started for one
                        shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                    } catch (RuntimeException notStartedForResult) {
                    }
                    stack.get(stack.size() - 1).restart().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /** The topmost visible window's root view (an activity, or a dialog above it). */
    public static View topWindow() {
        List<View> views = windowViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i);
            if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE) {
                return v;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static List<View> windowViews() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            return new ArrayList<>((List<View>) global.getMethod("getWindowViews").invoke(instance));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A view of the topmost window by its id name (the app's ids, then android's). */
    public static View find(String idName) {
        View top = topWindow();
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        return top == null || id == 0 ? null : top.findViewById(id);
    }

    public static void click(String idName) {
        View v = find(idName);
        if (v == null) {
            throw new IllegalStateException("no view " + idName + " in the top window " + topWindow() + " of " + windowViews());
        }
        tap(v);
    }

    /** A finger's tap at the view's centre, through the top window as a whole: down, then up a moment later. */
    public static void tap(View v) {
        tap(v, 0);
    }

    /** A tap whose events carry these flags (e.g. FLAG_WINDOW_IS_OBSCURED: another window covers the app's). */
    public static void tap(View v, int flags) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true); // scrolled to first
        long now = android.os.SystemClock.uptimeMillis();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        android.view.MotionEvent.PointerCoords at0 = new android.view.MotionEvent.PointerCoords();
        at0.x = x;
        at0.y = y;
        at0.pressure = 1;
        android.view.MotionEvent.PointerCoords[] coords = {at0};
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, new int[] {0}, coords, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, flags);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 80, android.view.MotionEvent.ACTION_UP, 1, new int[] {0}, coords, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, flags);
        View window = topWindow();
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle();
    }

    public static void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        idle();
    }

    /** The visible texts of the topmost window, in layout order. */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (TextView v : shown()) {
            out.add(v.getText().toString());
        }
        return out;
    }

    /** Taps the visible view of the topmost window that shows exactly this text. */
    public static void tapText(String text) {
        for (TextView v : shown()) {
            if (v.getText().toString().equals(text)) {
                tap(v);
                return;
            }
        }
        throw new IllegalStateException("no view shows " + text + " in the top window: " + texts());
    }

    private static List<TextView> shown() {
        List<TextView> out = new ArrayList<>();
        collect(topWindow(), out);
        return out;
    }

    private static void collect(View v, List<TextView> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new android.graphics.Rect())) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}

package app.device;

import android.os.Build;

import java.io.File;
import java.util.Locale;

/**
 * Plain emulator and root checks (RiskDetector, risk id 2).
 */
public class RootDetector {

    /** The directories of the device's PATH where an su binary would be found. */
    public static final String[] SU_DIRS = {
            "/sbin/", "/system/bin/", "/system/xbin/", "/system/sbin/", "/vendor/bin/",
            "/system/bin/failsafe/", "/system/sd/xbin/", "/su/bin/",
            "/data/local/", "/data/local/bin/", "/data/local/xbin/"
    };

    /** Files that only emulators have. */
    public static final String[] EMULATOR_FILES = {
            "/dev/qemu_pipe", "/dev/socket/qemud", "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace", "/system/bin/qemu-props", "/dev/goldfish_pipe"
    };

    /** Build values of the SDK emulator, Genymotion and common PC emulators. */
    public static boolean isEmulator() {
        String fingerprint = lower(Build.FINGERPRINT);
        String model = lower(Build.MODEL);
        String brand = lower(Build.BRAND);
        String device = lower(Build.DEVICE);
        String product = lower(Build.PRODUCT);
        String hardware = lower(Build.HARDWARE);
        String manufacturer = lower(Build.MANUFACTURER);
        if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("vbox")) {
            return true;
        }
        if (model.contains("google_sdk") || model.contains("emulator")
                || model.contains("android sdk built for") || model.contains("sdk_gphone")) {
            return true;
        }
        if (manufacturer.contains("genymotion") || (brand.startsWith("generic") && device.startsWith("generic"))) {
            return true;
        }
        if (product.contains("sdk") || product.contains("emulator") || product.contains("simulator")
                || product.contains("vbox86") || product.contains("nox")) {
            return true;
        }
        if (hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox86")
                || hardware.contains("nox") || hardware.contains("ttvm")) {
            return true;
        }
        for (String path : EMULATOR_FILES) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** An su binary in a PATH directory, a superuser app, or a build signed with test keys. */
    public static boolean isRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String dir : SU_DIRS) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return new File("/system/app/Superuser.apk").exists();
    }

    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }
}

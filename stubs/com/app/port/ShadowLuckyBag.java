// Stand-in, under Robolectric, for the native library (libluckybag) behind com.app.port.LuckyBag.
// It decodes and holds none of the app's hidden strings or secrets: json() returns the JSON settings file
// that the operator names with the system property "luckybag.settings" (e.g. host1 pointing at this machine),
// or "{}"; the signing numbers are plain values that keep the first sorted parameters and the whole digest.
package com.app.port;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@Implements(value = LuckyBag.class, isInAndroidSdk = false)
public class ShadowLuckyBag {

    @Implementation
    protected static void a(Context context) {
    }

    @Implementation
    protected static String c() {
        return "";
    }

    @Implementation
    protected static int g() {
        return 0;
    }

    @Implementation
    protected static int h(boolean flag) {
        return 0;
    }

    @Implementation
    protected static int i(boolean flag) {
        return 32;
    }

    @Implementation
    protected static String json() {
        String path = System.getProperty("luckybag.settings");
        if (path == null || path.isEmpty()) {
            return "{}";
        }
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "{}";
        }
    }

    @Implementation
    protected static int s() {
        // every signed request holds at least this many common parameters (package_name ... once_code)
        return 8;
    }
}

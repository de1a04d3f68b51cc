/*
 * Loads the native library "luckybag" once, when the class is first used, and exposes its
 * functions as static native methods. Their behaviour lives entirely in that library.
 */
package com.app.port;

import android.content.Context;

public class LuckyBag {
    static {
        try {
            // A load failure is printed and swallowed, so the class still initializes. Any later
            // call to one of these methods then throws UnsatisfiedLinkError instead.
            System.loadLibrary("luckybag");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static native void a(Context context);

    public static native void b(String value);

    public static native String c();

    public static native String e(String value);

    public static native String f(String first, String second);

    public static native int g();

    public static native int h(boolean flag);

    public static native int i(boolean flag);

    public static native String j();

    public static native String json();

    public static native int s();

    public static native String t(String first, String second);
}

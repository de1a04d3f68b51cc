// Stand-in for an internal class of the Kuaishou ad SDK, com.kwad.sdk.core.d.c_2:
// its logger. d(tag, msg) logs at debug level.
package com.kwad.sdk.core.d;

import android.util.Log;

public class c_2 {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}

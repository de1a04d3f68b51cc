// Stand-in for an internal class of the AnyThink (TopOn) SDK, com.anythink.core.d.b_2:
// the cached app settings. a(appId) gives the settings of an app id, b(appKey) the
// app's strategy (a_2) under that key.
package com.anythink.core.d;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    private static final Map<String, b_2> CACHE = new HashMap<>();
    public static synchronized b_2 a(String appId) {
        String key = appId == null ? "" : appId;
        b_2 settings = CACHE.get(key);
        if (settings == null) {
            settings = new b_2();
            CACHE.put(key, settings);
        }
        return settings;
    }

    public a_2 b(String appKey) {
        return new a_2();
    }
}

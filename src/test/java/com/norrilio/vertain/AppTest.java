package com.norrilio.vertain;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.norrilio.vertain.ui.SplashActivity;
import com.norrilio.vertain.ui.WXBindActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: the stand-in server, an ordinary phone, a fresh activity stack. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Harness.serverUrl();
    }

    @Before
    public void phone() throws Exception {
        // FileProvider keeps each authority's folders statically; every test has new ones
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Harness.reset();
        Harness.unavailable();
        Harness.ordinaryPhone();
    }

    private JsonObject savedData;

    /** The stand-in server's data, to change in a test; @After puts it back. */
    protected JsonObject changeServerData() {
        if (savedData == null) {
            savedData = Harness.serverData().deepCopy();
        }
        return Harness.serverData();
    }

    @After
    public void restoreServerData() {
        if (savedData != null) {
            JsonObject data = Harness.serverData();
            savedData.entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
            data.keySet().removeIf(key -> !savedData.has(key));
        }
    }

    /** Starts the app and binds WeChat where the user has not yet: the main screen is on top (or the update it offers). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T toMainScreen() {
        Harness.launch();
        for (int i = 0; i < 50 && Harness.current() instanceof SplashActivity; i++) {
            Harness.idleFor(200); // the device's OAID arrives on a thread of its own
        }
        if (Harness.current() instanceof WXBindActivity) {
            Harness.click("btn_login");
        }
        return (T) Harness.current();
    }
}

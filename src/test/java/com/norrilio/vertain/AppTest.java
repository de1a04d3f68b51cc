package com.norrilio.vertain;

import com.norrilio.vertain.ui.MainActivity;
import com.norrilio.vertain.ui.SplashActivity;
import com.norrilio.vertain.ui.WXBindActivity;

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

    /** Starts the app and binds WeChat where the user has not yet: the main screen is on top. */
    protected static MainActivity toMainScreen() {
        Harness.launch();
        for (int i = 0; i < 50 && Harness.current() instanceof SplashActivity; i++) {
            Harness.idleFor(200); // the device's OAID arrives on a thread of its own
        }
        if (Harness.current() instanceof WXBindActivity) {
            Harness.click("btn_login");
        }
        return (MainActivity) Harness.current();
    }
}

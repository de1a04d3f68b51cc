package com.norrilio.vertain;

import com.norrilio.vertain.ui.MainActivity;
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
    public void phone() {
        Harness.reset();
        Harness.unavailable();
        Harness.ordinaryPhone();
    }

    /** Starts the app and binds WeChat where the user has not yet: the main screen is on top. */
    protected static MainActivity toMainScreen() {
        if (Harness.launch() instanceof WXBindActivity) {
            Harness.click("btn_login");
        }
        return (MainActivity) Harness.current();
    }
}

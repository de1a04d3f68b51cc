package com.norrilio.vertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norrilio.vertain.ui.MainActivity;
import com.norrilio.vertain.ui.SplashActivity;
import com.norrilio.vertain.ui.WXBindActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Start-up, WeChat bind, main screen. */
public class StartUpTest extends AppTest {

    @Test
    public void firstStartAsksForWeChatAndTheNextStartGoesStraightToTheMainScreen() {
        Harness.ordinaryPhone("first-start-phone");
        Harness.launch();
        assertEquals(WXBindActivity.class, Harness.current().getClass());
        Harness.click("btn_login");
        assertEquals(MainActivity.class, Harness.current().getClass());
        assertTrue(Harness.serverLog().stream().anyMatch(l -> l.startsWith("/api/user/bind_weixinpay_nonephone")));

        Harness.launch();
        assertEquals(MainActivity.class, Harness.current().getClass());
    }

    @Test
    public void withoutWeChatTheBindGoesNowhere() {
        Harness.ordinaryPhone("no-wechat-phone");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.tencent.mm");
        Harness.launch();
        int start = Harness.serverLog().size();
        Harness.click("btn_login");
        assertEquals(WXBindActivity.class, Harness.current().getClass());
        assertTrue(Harness.serverLog().subList(start, Harness.serverLog().size()).stream().noneMatch(l -> l.startsWith("/api/user/bind_weixinpay_nonephone")));
    }

    @Test
    public void mainScreenTabsSwitchPages() {
        MainActivity main = toMainScreen();
        main.navigationView.setSelectedItemId(com.norrilio.versatile.fountain.R.id.navigation_mine);
        Harness.idle();
        assertEquals(3, main.viewPager.getCurrentItem());
        main.viewPager.setCurrentItem(1);
        Harness.idle();
        assertEquals(com.norrilio.versatile.fountain.R.id.navigation_game, main.navigationView.getSelectedItemId());
    }

    @Test
    public void aFailedHostCheckConfigOrLoginShowsRetryAndTheRetryGetsThrough() {
        for (String path : new String[]{"/api/url/check", "/api/user/get_config", "/api/user/login"}) {
            Harness.unavailable(path);
            Harness.launch();
            Harness.idleFor(5000); // the client retries twice, 0.5 s and 3.5 s apart
            assertEquals(path, SplashActivity.class, Harness.current().getClass());
            assertTrue(path, Harness.texts().contains("重试"));
            Harness.unavailable();
            Harness.click("button1");
            Harness.idleFor(2000); // the device's OAID arrives on a thread of its own
            assertTrue(path, Harness.current() instanceof MainActivity || Harness.current() instanceof WXBindActivity);
        }
    }
}

package com.norrilio.vertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norrilio.vertain.ui.MainActivity;
import com.norrilio.vertain.ui.WXBindActivity;

import org.junit.Test;

/** Jobs 1-3: start-up, WeChat bind, main screen. */
public class StartUpTest extends AppTest {

    @Test
    public void firstStartAsksForWeChatThenTheBindOpensTheMainScreen() {
        Harness.ordinaryPhone("first-start-phone");
        Harness.launch();
        assertEquals(WXBindActivity.class, Harness.current().getClass());
        Harness.click("btn_login");
        assertEquals(MainActivity.class, Harness.current().getClass());
        assertTrue(Harness.serverLog().stream().anyMatch(l -> l.startsWith("/api/user/bind_weixinpay_nonephone")));
    }

    @Test
    public void mainScreenTabsSwitchPages() {
        MainActivity main = toMainScreen();
        main.navigationView.setSelectedItemId(com.norrilio.versatile.fountain.R.id.navigation_mine);
        Harness.idle();
        assertEquals(3, main.viewPager.getCurrentItem());
    }
}

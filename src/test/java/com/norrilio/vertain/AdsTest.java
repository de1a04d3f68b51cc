package com.norrilio.vertain;

import static com.norrilio.vertain.LuckyBagTest.luckyBag;
import static com.norrilio.vertain.LuckyBagTest.shownAds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.norrilio.vertain.ui.MainActivity;
import com.norrilio.vertain.view.AdvSimple;
import com.norrilio.vertain.view.AdvSplashView;
import com.norrilio.vertain.view.AdvStreamView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The splash ad, feed ads and the interstitial, the ad test screen. */
public class AdsTest extends AppTest {

    @Before
    public void markLog() {
        LuckyBagTest.startLog();
    }

    private static boolean showsFeedAd(View streamView) {
        return ((ViewGroup) streamView).getChildCount() == 1 && ((ViewGroup) streamView).getChildAt(0) instanceof ATNativeAdView;
    }

    @Test
    public void splashAdShowsOnALaterStartFromTheConfigCachedAtTheFirst() {
        Harness.ordinaryPhone("ads-splash-phone-0001");
        toMainScreen();
        assertEquals(0, shownAds("b_splash_1")); // first start: no ad config cached yet
        Harness.launch();
        assertEquals(1, shownAds("b_splash_1"));
        assertEquals(MainActivity.class, Harness.current().getClass()); // after the ad, on to the main screen
    }

    @Test
    public void feedAdsShowInPageAndDialogAndTheInterstitialWhenTheBagOpens() {
        Harness.ordinaryPhone("ads-feed-phone-0001");
        MainActivity main = toMainScreen();
        AdvStreamView pageAd = luckyBag(main).expressView;
        assertTrue(showsFeedAd(pageAd));
        assertTrue(shownAds("b_stream_1") >= 1);
        Harness.tap(((ViewGroup) pageAd.getChildAt(0)).getChildAt(1)); // the user closes the page's feed ad (its ×)
        assertEquals(0, pageAd.getChildCount());

        Harness.click("btn_lucky");
        assertTrue(showsFeedAd(Harness.find("express_view")));
        assertEquals(0, shownAds("b_insert_1"));
        Harness.idleFor(1000); // the interstitial follows the bag dialog after 900 ms
        assertEquals(1, shownAds("b_insert_1"));
    }

    @Test
    public void adTestScreenShowsFeedSplashAndRewardVideo() {
        Harness.ordinaryPhone("ads-simple-phone-0001");
        toMainScreen();
        Harness.start(AdvSimple.class.getName()); // as the system starts it (nothing in the app does)

        Harness.tapText("信息流");
        assertTrue(showsFeedAd(Harness.find("express_view")));

        AdvSplashView splash = (AdvSplashView) Harness.find("splash_view");
        Harness.tapText("开屏");
        assertNotNull(splash.splashAd);
        assertNull(splash.resultListener); // shown, dismissed, its result delivered

        Harness.tapText("插屏");
        assertTrue(LuckyBagTest.log().stream().anyMatch(l -> l.startsWith("/api/coin_video/report ")
                && l.contains("\"ad_code\":\"b_insert_1\"") && l.contains("\"event\":\"3\"")));

        Harness.tapText("激励视频");
        Harness.back(); // the video played; the user closes it
        assertEquals(AdvSimple.class, Harness.current().getClass());
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("免费解锁剧集", ((TextView) toast.findViewById(com.norrilio.versatile.fountain.R.id.toast_content)).getText().toString());
    }
}

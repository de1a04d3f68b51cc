package com.norrilio.vertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alex.AlexGromoreNativeAdapter;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAd;
import com.anythink.core.api.StandInAdNetwork;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.google.gson.JsonObject;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.help.AppService;
import com.norrilio.vertain.ui.MainActivity;
import com.qq.e.ads.ADActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.NativeAdManager;
import app.api.callback.PlayAdTypeCallback;
import app.device.ActivityTracker;
import app.manager.AdManager;
import app.manager.RewardVideoLoadListener;
import app.tracking.PackageTracker;
import device.ExpressRenderHandler;
import device.FeedAdList;
import device.GromoreNativeAd;

/** Ad reports and filters, the GroMore feed adapter, and what follows an ad (tracking, reports). */
public class AdReportTest extends AppTest {
    @After
    public void restore() throws Exception {
        PlayAdTypeCallback.applyFilters(null, null, null);
        PackageTracker.getInstance().setEnabled(false, false);
        ActivityTracker.getInstance().timeCounting = false;
        NativeAdManager.getInstance().tipsText = "";
        System.clearProperty("anythink.network_firm_id");
    }

    /** An ad SDK load error as the SDK would make it. */
    private static AdError adError(String code, String platformCode, String desc) throws Exception {
        Constructor<AdError> c = AdError.class.getDeclaredConstructor(String.class, String.class, String.class);
        c.setAccessible(true);
        return c.newInstance(code, platformCode, desc);
    }

    private static String decoded(JsonObject mediaAd) {
        return new String(Base64.getDecoder().decode(mediaAd.get("ad_data").getAsString()));
    }

    @Test
    public void rewardVideoReportsItsEventsAndTheShownAd() {
        Harness.ordinaryPhone("adreport-events-phone1");
        changeServerData().getAsJsonObject("config").getAsJsonObject("conversion_tips").addProperty("activity_txt", "下载试玩30秒");
        toMainScreen();
        int start = Harness.serverLog().size();
        Harness.click("btn_lucky");
        Harness.idleFor(6000);
        Harness.click("reward_btn");
        assertNull(Harness.find("tips")); // the tip goes only over GDT and Kuaishou screens, not the default network's
        Harness.idleFor(1500);

        JsonObject playStart = NetworkTest.requests(start, "/api/coin_video/report").stream()
                .filter(p -> p.get("event").getAsString().equals("3") && p.get("ad_code").getAsString().equals("b_reward_1"))
                .findFirst().orElseThrow(AssertionError::new);
        assertEquals("ad_reward", playStart.get("ad_position").getAsString());
        assertEquals("reward", playStart.get("ad_type").getAsString());
        assertEquals(String.valueOf(StandInAdNetwork.networkFirmId()), playStart.get("ad_source").getAsString());
        assertTrue(NetworkTest.requests(start, "/api/coin_video/report_media_ad").stream().map(AdReportTest::decoded)
                .anyMatch(ad -> ad.contains("\"adunit_id\":\"b_reward_1\"") && ad.contains("\"network_firm_id\"")));
    }

    @Test
    public void onlyA228LoadErrorIsReportedAndTheServersFilterBlocksThatAdSource() throws Exception {
        Harness.ordinaryPhone("adreport-risky-phone1");
        toMainScreen();
        String source = StandInAdNetwork.adSourceId();
        int start = Harness.serverLog().size();
        RewardVideoLoadListener sdkListener = new RewardVideoLoadListener();
        sdkListener.onRewardVideoAutoLoadFail("b_reward_1", adError("4001", source, "No fill"));
        Harness.idle();
        assertTrue(NetworkTest.requests(start, "/api/coin_video/report_risk_ad").isEmpty());
        assertNull(StandInAdNetwork.filterError(StandInAdNetwork.newAdInfo("b_insert_1", null)));

        sdkListener.onRewardVideoAutoLoadFail("b_reward_1", adError("2001", source, "network error 228"));
        Harness.idle();
        JsonObject risky = NetworkTest.requests(start, "/api/coin_video/report_risk_ad").get(0);
        assertEquals(source, risky.get("ad_code").getAsString());
        assertTrue(risky.get("ad_error").getAsString().contains("228"));
        assertEquals(List.of(source), AdManager.rewardAdSourceFilter);
        // the AdFilter registered with the config also keeps that source out of the interstitial
        assertNotNull(StandInAdNetwork.filterError(StandInAdNetwork.newAdInfo("b_insert_1", null)));

        // the next start gets the filter from the home index: the reward video no longer loads
        PlayAdTypeCallback.applyFilters(null, null, null);
        int restart = Harness.serverLog().size();
        Harness.launch();
        assertEquals(List.of(source), AdManager.rewardAdSourceFilter);
        assertTrue(NetworkTest.requests(restart, "/api/coin_video/report").stream().anyMatch(p ->
                p.get("ad_code").getAsString().equals("b_reward_1") && p.get("event").getAsString().equals("2")
                        && p.get("error_code").getAsString().equals("4001")));
    }

    @Test
    public void gromoreAdapterLoadedByNameDeliversNativeAdsThatReportTheirShowing() throws Exception {
        Activity host = toMainScreen();
        CustomNativeAdapter adapter = (CustomNativeAdapter) Class.forName("com.alex.AlexGromoreNativeAdapter")
                .getDeclaredConstructor().newInstance();
        List<BaseAd> loaded = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        adapter.mLoadListener = new ATCustomLoadListener() {
            @Override
            public void onAdCacheLoaded(BaseAd... ads) {
                loaded.addAll(Arrays.asList(ads));
            }

            @Override
            public void onAdLoadError(String errorCode, String errorMsg) {
                errors.add(errorCode + ":" + errorMsg);
            }
        };
        Map<String, Object> serverExtra = new HashMap<>();
        serverExtra.put("slot_id", "gm_feed_1");
        serverExtra.put("ad_count", 2);
        adapter.loadCustomNetworkAd(host, serverExtra, Collections.singletonMap("key_width", 720));
        Harness.idle();
        assertEquals(List.of(), errors);
        assertEquals(2, loaded.size());
        assertEquals("gm_feed_1", adapter.getNetworkPlacementId());
        GromoreNativeAd ad = (GromoreNativeAd) loaded.get(0);
        assertEquals("2", ad.mAdSourceType); // a large-image ad: an image source
        assertEquals(R.id.alex_gromore_mediaview_id, ad.mediaViewId);

        FrameLayout root = new FrameLayout(host);
        root.addView(new TextView(host));
        ad.prepare(root, new ATNativePrepareInfo());
        Harness.idle();
        assertEquals(System.getProperty("gromore.ecpm", "1000"), ad.networkInfo.get("network_ecpm")); // shown: eCPM filled

        adapter.loadCustomNetworkAd(host, new HashMap<>(), null);
        assertEquals(List.of(":slot_id is empty!"), errors);
    }

    @Test
    public void expressAdsAreDeliveredOnceEveryRenderReportedAndFailOnlyWhenNoneRendered() {
        Application app = RuntimeEnvironment.getApplication();
        AlexGromoreNativeAdapter adapter = new AlexGromoreNativeAdapter();
        List<String> events = new ArrayList<>();
        adapter.mLoadListener = new ATCustomLoadListener() {
            @Override
            public void onAdCacheLoaded(BaseAd... ads) {
                for (BaseAd ad : ads) {
                    events.add("ad " + ((GromoreNativeAd) ad).feedAd.hashCode());
                }
            }

            @Override
            public void onAdLoadError(String errorCode, String errorMsg) {
                events.add("fail " + errorCode);
            }
        };
        List<TTFeedAd> ads = new ArrayList<>();
        TTAdSdk.getAdManager().createAdNative(app).loadFeedAd(new AdSlot.Builder().setCodeId("gm_express").setAdCount(3).build(),
                new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> list) {
                        ads.addAll(list);
                    }
                });
        Harness.idle();
        AlexGromoreNativeAdapter.AdapterLoadCallback callback = new AlexGromoreNativeAdapter.AdapterLoadCallback(adapter, app);
        FeedAdList list = new FeedAdList(new ArrayList<>(ads));
        int[] pending = {3};
        View view = new View(app);
        new ExpressRenderHandler(list, pending, callback, ads.get(0)).onRenderFail(view, "bad", 1);
        new ExpressRenderHandler(list, pending, callback, ads.get(1)).onRenderSuccess(view, 300, 200, true);
        assertEquals(List.of(), events);
        new ExpressRenderHandler(list, pending, callback, ads.get(2)).onRenderFail(view, "bad", 1);
        assertEquals(List.of("ad " + ads.get(1).hashCode()), events);

        events.clear();
        FeedAdList none = new FeedAdList(new ArrayList<>(ads.subList(0, 2)));
        int[] two = {2};
        new ExpressRenderHandler(none, two, callback, ads.get(0)).onRenderFail(view, "bad", 5);
        new ExpressRenderHandler(none, two, callback, ads.get(1)).onRenderFail(view, "bad", 6);
        assertEquals(List.of("fail 6"), events);
    }

    @Test
    public void afterAnAdClickTheNewAppAndTheConversionAreReported() throws Exception {
        Harness.ordinaryPhone("adreport-after-phone1");
        changeServerData().getAsJsonObject("config").getAsJsonObject("conversion_tips").addProperty("activity_txt", "下载试玩30秒");
        System.setProperty("anythink.network_firm_id", "8"); // GDT plays the video
        Application app = RuntimeEnvironment.getApplication();
        int start = Harness.serverLog().size();
        MainActivity main = toMainScreen();
        // the loaded reward video's cache state was uploaded
        assertTrue(NetworkTest.requests(start, "/api/coin_video/report_media_ad").stream().map(AdReportTest::decoded)
                .anyMatch(ad -> ad.contains("\"placement_id\":\"b_reward_1\"")));
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(AppService.class.getName(), serviceIntent.getComponent().getClassName()); // running, as the harness starts it
        // the ad SDK's screen opens over the reward screen with the app's tip; the user clicks and installs the app
        Harness.click("btn_lucky");
        Harness.idleFor(6000);
        Harness.click("reward_btn");
        assertEquals(ADActivity.class, Harness.current().getClass());
        assertEquals("下载试玩30秒", ((TextView) Harness.find("tips")).getText().toString());
        Harness.tapText("广告");
        Harness.installApp("com.example.adgame");
        NetworkTest.waitUntil(12000, () -> !NetworkTest.requests(start, "/api/user/report_package").isEmpty());
        assertEquals("com.example.adgame", NetworkTest.requests(start, "/api/user/report_package").get(0).get("packages").getAsString());

        Harness.back(); // the user closes the ad
        NetworkTest.waitUntil(5000, () -> !NetworkTest.requests(start, "/api/coin_video/report_conversion_app").isEmpty());
        assertEquals("1", NetworkTest.requests(start, "/api/coin_video/report_conversion_tip").get(0).get("is_click").getAsString());
        assertEquals(List.of("com.example.adgame"), NetworkTest.requests(start, "/api/coin_video/report_conversion_app").stream()
                .map(p -> p.get("packages").getAsString()).collect(java.util.stream.Collectors.toList()));
        assertEquals(main, Harness.current());
    }
}

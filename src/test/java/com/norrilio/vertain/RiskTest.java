package com.norrilio.vertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrilio.vertain.ui.MainActivity;
import com.norrilio.vertain.view.RewardActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.manager.InitThread;
import app.manager.RiskDetector;

/** The device risk checks, their reports, and the block on reward videos. */
public class RiskTest extends AppTest {

    @After
    public void clearRisk() {
        // the checks' result is static; the next start re-runs them, but not before its first read
        RiskDetector.hasRisk = false;
        RiskDetector.riskCode = "";
    }

    /** The risk ids reported since {@code start}. */
    private static List<String> reported(int start) {
        List<String> ids = new ArrayList<>();
        for (JsonObject p : NetworkTest.requests(start, "/api/user/report_risk_permissions")) {
            assertEquals("v2", p.get("game_version").getAsString());
            ids.add(p.get("title").getAsString());
        }
        return ids;
    }

    @Test
    public void rootedPhoneIsReportedAndGetsNoRewardVideo() {
        Harness.ordinaryPhone("risk-rooted-phone-01");
        ShadowBuild.setTags("test-keys");
        int start = Harness.serverLog().size();
        toMainScreen(); // the start runs InitThread
        NetworkTest.waitUntil(5000, () -> reported(start).contains("9"));
        assertTrue(reported(start).toString(), reported(start).contains("9"));

        Harness.click("btn_lucky");
        Harness.idleFor(6000);
        Harness.click("reward_btn");
        assertEquals(MainActivity.class, Harness.current().getClass());
        assertEquals("您的设备存在风险9", ShadowToast.getTextOfLatestToast());
        assertNotNull(Harness.find("reward_btn")); // the bag stays; no video, no coins
        assertTrue(NetworkTest.requests(start, "/api/coin_video/receive_coin").isEmpty());

        // a reward screen opened all the same (the checks finished after the tap) plays nothing
        Application app = RuntimeEnvironment.getApplication();
        Harness.start(RewardActivity.class, new Intent(app, RewardActivity.class).putExtra("id", "b_reward_1"));
        assertEquals("exist risk", ((TextView) Harness.find("tv_content")).getText().toString());
    }

    /** Runs the checks as the start does, on a phone changed by {@code change}; the ids reported. */
    private static List<String> checks(Runnable change) {
        Harness.ordinaryPhone("risk-checks-phone-01");
        change.run();
        int start = Harness.serverLog().size();
        new InitThread().run();
        Harness.idle();
        List<String> ids = reported(start);
        assertEquals(ids.toString(), !ids.isEmpty(), RiskDetector.getResult().first);
        return ids;
    }

    @Test
    public void eachSignalIsReportedByItsIdAndAnOrdinaryPhoneHasNone() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(List.of(), checks(() -> { }));
        assertEquals(List.of("3"), checks(() -> {
            Harness.setting(Settings.Global.ADB_ENABLED, "1");
            Harness.setting(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, "1");
        }));
        // ADB alone, with developer options off, is no risk
        assertEquals(List.of(), checks(() -> Harness.setting(Settings.Global.ADB_ENABLED, "1")));
        assertEquals(List.of("2"), checks(() -> ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys")));
        assertEquals(List.of("2"), checks(() -> ShadowBuild.setHardware("ranchu")));
        assertEquals(List.of("4"), checks(() ->
                shadowOf(app.getPackageManager()).removeActivity(new ComponentName("com.android.dialer", "com.android.dialer.MainActivity"))));
        List<String> rooted = checks(() -> ShadowBuild.setTags("test-keys"));
        assertTrue(rooted.toString(), rooted.contains("9"));
        assertEquals("9", RiskDetector.getResult().second);
        assertFalse(checks(() -> { }).contains("9"));
    }
}

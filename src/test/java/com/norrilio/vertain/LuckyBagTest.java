package com.norrilio.vertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrilio.vertain.ui.LuckyBagFragment;
import com.norrilio.vertain.ui.MainActivity;
import com.norrilio.vertain.view.RewardActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;
import java.util.List;


/** The lucky-bag home and opening the bag; the rules they rest on. */
public class LuckyBagTest extends AppTest {

    private static int logStart;

    @Before
    public void markLog() {
        startLog();
    }

    static void startLog() {
        logStart = Harness.serverLog().size();
    }

    /** The requests the server handled during this test. */
    static List<String> log() {
        List<String> all = Harness.serverLog();
        return all.subList(Math.min(logStart, all.size()), all.size());
    }

    static LuckyBagFragment luckyBag(MainActivity main) {
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LuckyBagFragment) {
                return (LuckyBagFragment) f;
            }
        }
        throw new AssertionError("no lucky-bag page");
    }

    static String text(String id) {
        return ((TextView) Harness.find(id)).getText().toString();
    }

    static long count(String path) {
        return log().stream().filter(l -> l.startsWith(path)).count();
    }

    /** Reports of a shown ad (App's AdEventListener uploads it) for the given ad code. */
    static long shownAds(String adCode) {
        return log().stream().filter(l -> l.startsWith("/api/coin_video/report_media_ad")).filter(l -> {
            String data = JsonParser.parseString(l.substring(l.indexOf(' ') + 1)).getAsJsonObject().get("ad_data").getAsString();
            return new String(Base64.getDecoder().decode(data)).contains("\"" + adCode + "\"");
        }).count();
    }

    @Test
    public void homeShowsBalanceIdAndProgressAndCopiesTheId() {
        Harness.ordinaryPhone("bag-home-phone-0001");
        MainActivity main = toMainScreen();
        assertEquals("0.00元", text("tv_amount"));
        assertEquals("游戏进度：0%", text("index_degree"));
        String id = text("tv_id");
        assertTrue(id, id.matches("ID:\\d+"));
        Harness.click("tv_id");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id.substring(3), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ID复制成功", ShadowToast.getTextOfLatestToast());
        Harness.click("tv_amount"); // the balance leads to the games
        assertEquals(1, main.viewPager.getCurrentItem());
    }

    @Test
    public void openingTheBagPlaysTheVideoAndRainsTheCoinsIntoTheBalance() {
        Harness.ordinaryPhone("bag-open-phone-0001");
        MainActivity main = toMainScreen();
        Harness.click("btn_lucky");
        assertNotNull(Harness.find("reward_btn"));
        Harness.tap(Harness.find("reward_btn"), android.view.MotionEvent.FLAG_WINDOW_IS_OBSCURED); // before the 5 s countdown, under another window: nothing happens
        assertEquals(MainActivity.class, Harness.current().getClass());
        assertEquals(0, count("/api/coin_video/receive_coin"));

        Harness.idleFor(6000);
        Harness.click("reward_btn");
        Harness.tapText("×"); // the video played; the user closes it
        Harness.idleFor(1500); // the coins are received after 1 s
        assertEquals(1, count("/api/coin_video/receive_coin"));
        assertEquals("0", NetworkTest.requests(logStart, "/api/coin_video/receive_coin").get(0).get("suspension").getAsString()); // this tap was not covered
        assertEquals(MainActivity.class, Harness.current().getClass());
        assertEquals("+1000", text("dialog_reward"));
        assertEquals("累计赚取：1000", text("total_coin"));
        assertEquals(View.GONE, Harness.find("tv_btn").getVisibility()); // ad_wait_time 3 s
        assertEquals("0.00元", luckyBag(main).amountTv.getText().toString()); // not yet: the coins come with the rain

        Harness.idleFor(3500);
        Harness.click("tv_btn");
        Harness.idleFor(3000); // the coin rain falls, then the dialog closes
        assertEquals("0.10元", text("tv_amount"));
        assertEquals("游戏进度：3%", text("index_degree"));
    }

    @Test
    public void startUpPopUpsInviteOnceThenTopGameThenNoticeWhenAdsAreOff() {
        Harness.ordinaryPhone("bag-popups-phone-0001");
        JsonObject invite = new JsonObject();
        invite.addProperty("title", "公测邀请");
        invite.addProperty("content", "欢迎参加公测");
        invite.addProperty("btn_text", "复制QQ群");
        invite.addProperty("account", "123456");
        changeServerData().add("internal_testing_popup", invite);
        changeServerData().addProperty("top_game_popup_txt", "推荐游戏：%s");

        toMainScreen();
        assertTrue(Harness.texts().toString(), Harness.texts().contains("欢迎参加公测"));

        Harness.launch(); // the invite shows once; the top game comes next
        assertTrue(Harness.texts().toString(), Harness.texts().contains("推荐游戏：Puzzle"));

        changeServerData().getAsJsonObject("config").addProperty("ad_code_config_tips", "今日广告已看完");
        changeServerData().addProperty("max_video_num", 0);
        Harness.launch(); // no more reward videos today: the notice instead
        assertTrue(Harness.texts().toString(), Harness.texts().contains("今日广告已看完"));
    }

    @Test
    public void refusedReceiveClosesTheBagShowsTheErrorAndKeepsTheBalance() {
        Harness.ordinaryPhone("bag-refused-phone-0001");
        toMainScreen();
        changeServerData().addProperty("max_video_num", 0); // the day's videos ran out meanwhile
        Harness.click("btn_lucky");
        Harness.idleFor(6000);
        Harness.click("reward_btn");
        Harness.back(); // closes the ad
        Harness.idleFor(1500);
        assertEquals(1, count("/api/coin_video/receive_coin"));
        assertEquals("今日视频已看完，明天再来", ShadowToast.getTextOfLatestToast());
        assertNull(Harness.find("dialog_reward"));
        assertNull(Harness.find("reward_btn"));
        assertEquals("0.00元", text("tv_amount"));
    }

    @Test
    public void rewardVideoBlockedWhenTheServerShowsNoAdsAndClosingReleasesTheBag() {
        Harness.ordinaryPhone("bag-noads-phone-0001");
        changeServerData().addProperty("max_video_num", 0); // show_video_ad "0"
        toMainScreen();
        Harness.click("btn_lucky");
        Harness.idleFor(6000);
        Harness.click("reward_btn");
        assertEquals(RewardActivity.class, Harness.current().getClass());
        assertEquals("暂无广告返回，请稍后再来", text("tv_content"));
        Harness.click("btn_close");
        assertEquals(MainActivity.class, Harness.current().getClass());
        assertNull(Harness.find("reward_btn")); // the bag dialog closed without a reward
        assertEquals(0, count("/api/coin_video/receive_coin"));
    }
}

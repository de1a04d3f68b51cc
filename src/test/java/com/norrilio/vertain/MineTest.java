package com.norrilio.vertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.ui.CoinNotesActivity;
import com.norrilio.vertain.ui.FeedBackActivity;
import com.norrilio.vertain.ui.FeedBackSelectedActivity;
import com.norrilio.vertain.ui.MainActivity;
import com.norrilio.vertain.ui.MineFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import app.api.ApiService;
import app.device.AppUtils;
import device.ToastUtils;
import io.reactivex.schedulers.Schedulers;

/** Withdrawal (QQ-group prompt, confirmation), withdrawal history, feedback. */
public class MineTest extends AppTest {

    /** A fresh user on the main screen who earned `videos` rewards (1000 coins = 0.10 yuan each), as the reward flow does. */
    private static MainActivity userWithVideos(String device, int videos) {
        Harness.ordinaryPhone(device);
        MainActivity main = toMainScreen();
        ApiService api = ToastUtils.buildRetrofit().create(ApiService.class);
        for (int i = 0; i < videos; i++) {
            Map<String, String> params = new HashMap<>();
            params.put("trans_id", UUID.randomUUID().toString());
            assertEquals(1, api.receiveCoin(params).subscribeOn(Schedulers.io()).blockingFirst().getCode());
        }
        return main;
    }

    /** Opens the "我的" tab: the withdrawal options load. */
    private static MineFragment openMine(MainActivity main) {
        Harness.click("navigation_mine");
        assertEquals(3, main.viewPager.getCurrentItem());
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no MineFragment");
    }

    private static View option(MineFragment mine, int position) {
        RecyclerView rv = mine.getView().findViewById(R.id.recycler_view);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> withdrawals() {
        return Harness.serverLog().stream().filter(l -> l.startsWith("/api/coin_video/with_draw_coin") && !l.contains("\"money_id\":\"\""))
                .collect(Collectors.toList());
    }

    private String savedSettings;

    /** The native library's settings with this entry added, as the app reads them at its next start. */
    private void settings(String key, String value) throws Exception {
        savedSettings = System.getProperty("luckybag.settings");
        Harness.addToSettingsFile(key, value);
        readSettingsAgain();
    }

    @After
    public void restoreSettings() throws Exception {
        if (savedSettings != null) {
            System.setProperty("luckybag.settings", savedSettings);
            readSettingsAgain();
        }
    }

    /** The app reads the settings once per process; this test JVM holds on to it across tests. */
    private static void readSettingsAgain() throws Exception {
        Field strings = AppUtils.class.getDeclaredField("strings");
        strings.setAccessible(true);
        strings.set(null, null);
    }

    private static boolean dialogOnTop() {
        return Harness.topWindow() != Harness.current().getWindow().getDecorView();
    }

    @Test
    public void withdrawGoesThroughTheQqPromptToTheConfirmation() {
        MainActivity main = userWithVideos("mine-withdraw-phone1", 3);
        MineFragment mine = openMine(main);
        List<String> texts = Harness.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("0.3", "1", "5")));
        // the first available option is chosen; the user picks another, then the first again
        assertTrue(option(mine, 0).findViewById(R.id.item_root).isSelected());
        Harness.tap(option(mine, 1));
        assertTrue(option(mine, 1).findViewById(R.id.item_root).isSelected());
        assertFalse(option(mine, 0).findViewById(R.id.item_root).isSelected());
        Harness.tap(option(mine, 0));
        assertTrue(option(mine, 0).findViewById(R.id.item_root).isSelected());

        int before = withdrawals().size();
        Harness.click("btn_withdraw");
        assertTrue(Harness.texts().contains("进群领福利，超高福利等你来"));
        Harness.click("dg_close");
        assertEquals(before + 1, withdrawals().size());
        assertTrue(withdrawals().get(before).contains("\"money_id\":\"1\""));
        assertTrue(Harness.texts().containsAll(Arrays.asList("0.3", "提现申请已提交")));
        Harness.click("dg_submit");
        assertFalse(dialogOnTop());
        assertEquals("0 ≈0.00元", LuckyBagTest.text("tv_gold") + " " + LuckyBagTest.text("tv_money_unit")); // the new balance
    }

    @Test
    public void historyListsWithdrawalsUnderTheirDate() {
        MainActivity main = userWithVideos("mine-history-phone1", 6);
        ApiService api = ToastUtils.buildRetrofit().create(ApiService.class);
        for (int i = 0; i < 2; i++) {
            assertEquals(1, api.withdrawCoin("1", "1").subscribeOn(Schedulers.io()).blockingFirst().getCode());
        }
        openMine(main);
        Harness.click("btn_notes");
        assertTrue(Harness.current() instanceof CoinNotesActivity);
        List<String> texts = Harness.texts();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertTrue(texts.toString(), texts.contains(today));
        assertEquals(texts.toString(), 2, Collections.frequency(texts, "¥0.3"));
        assertTrue(texts.indexOf(today) < texts.indexOf("¥0.3"));
        assertTrue(texts.containsAll(Arrays.asList("微信", "审核中", "游戏收入")));
    }

    @Test
    public void feedbackSendsTheChosenReasonAndText() throws Exception {
        settings("feed_content", "[\"诱导点击\",\"虚假宣传\"]");
        MainActivity main = userWithVideos("mine-feedback-phone1", 0);
        openMine(main);
        Harness.click("btn_feedback");
        assertTrue(Harness.current() instanceof FeedBackActivity);
        Harness.click("btn_selected");
        assertTrue(Harness.current() instanceof FeedBackSelectedActivity);
        assertTrue(Harness.texts().toString(), Harness.texts().containsAll(Arrays.asList("诱导点击", "虚假宣传")));
        android.app.Activity selected = Harness.current();
        RecyclerView reasons = (RecyclerView) Harness.find("recycler_view");
        Harness.tap(reasons.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(Harness.current() instanceof FeedBackActivity);
        assertEquals(102, shadowOf(selected).getResultCode());
        assertTrue(Harness.texts().toString(), Harness.texts().stream().anyMatch(t -> t.contains("虚假宣传")));
        Harness.type("input_text", "广告太多");
        assertTrue(Harness.texts().contains("4/200"));
        Harness.click("btn_post");
        assertTrue(Harness.serverLog().stream().anyMatch(l -> l.startsWith("/api/user/feedback")
                && l.contains("\"content\":\"虚假宣传\"") && l.contains("\"opinion\":\"广告太多\"")));
        assertTrue(Harness.current() instanceof MainActivity);
    }

    @Test
    public void withdrawalAboveTheWithdrawableMoneyIsRefusedWithTheTipBeforeAnyRequest() throws Exception {
        settings("withdraw_tips2", "余额不足，多看几个视频吧");
        MainActivity main = userWithVideos("mine-short-balance-1", 1);
        openMine(main);
        int before = withdrawals().size();
        Harness.click("btn_withdraw"); // 0.3 chosen, 0.10 withdrawable
        assertEquals("余额不足，多看几个视频吧", ShadowToast.getTextOfLatestToast());
        assertEquals(before, withdrawals().size());
    }

    @Test
    public void qqPromptShowsOncePerAmountAndJoiningOpensQq() {
        MainActivity main = userWithVideos("mine-qq-once-per-amt", 13);
        MineFragment mine = openMine(main);
        int before = withdrawals().size();
        Harness.click("btn_withdraw");
        assertTrue(Harness.texts().contains("进群领福利，超高福利等你来"));
        Harness.find("dg_submit").performClick(); // join: QQ opens, no withdrawal
        Intent qq = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull(qq);
        assertTrue(qq.getDataString(), qq.getDataString().startsWith("mqqopensdkapi://") && qq.getDataString().endsWith("stand_in_group_key"));
        Harness.idle();
        assertEquals(before, withdrawals().size());
        // the same amount again: no prompt, the withdrawal goes on
        Harness.click("btn_withdraw");
        assertEquals(before + 1, withdrawals().size());
        assertTrue(Harness.texts().contains("提现申请已提交"));
        Harness.click("dg_close");
        // another amount: the prompt shows for it
        Harness.tap(option(mine, 1));
        Harness.click("btn_withdraw");
        assertTrue(Harness.texts().contains("进群领福利，超高福利等你来"));
        assertEquals(before + 1, withdrawals().size());
    }

    @Test
    public void refusedWithdrawalShowsTheServersError() {
        MainActivity main = userWithVideos("mine-refused-withdraw", 3);
        openMine(main); // 0.30 withdrawable as loaded
        // meanwhile the money goes elsewhere (the same request the app makes)
        ToastUtils.buildRetrofit().create(ApiService.class).withdrawCoin("1", "1").subscribeOn(Schedulers.io()).blockingFirst();
        Harness.click("btn_withdraw");
        Harness.click("dg_close");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(dialogOnTop());
    }

    @Test
    public void feedbackWithoutTextOrReasonIsRefusedHere() {
        MainActivity main = userWithVideos("mine-feedback-empty1", 0);
        openMine(main);
        Harness.click("btn_feedback");
        long sent = Harness.serverLog().stream().filter(l -> l.startsWith("/api/user/feedback")).count();
        Harness.click("btn_post"); // no text
        assertTrue(Harness.current() instanceof FeedBackActivity);
        Harness.type("input_text", "广告太多");
        Harness.click("btn_post"); // text but no reason
        assertTrue(Harness.current() instanceof FeedBackActivity);
        assertEquals(sent, Harness.serverLog().stream().filter(l -> l.startsWith("/api/user/feedback")).count());
    }
}

package com.norrilio.vertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.ui.InviteIncomeActivity;
import com.norrilio.vertain.ui.InviteUserActivity;
import com.norrilio.vertain.ui.MainActivity;
import com.norrilio.vertain.ui.ShareFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.manager.UserSession;

/** The invite page (stats, rules, code copy, QR-code share), invited friends, invite income. */
public class InviteTest extends AppTest {

    /** A fresh user on the "邀请" tab (the stand-in server's data gives every user three invited friends). */
    private static ShareFragment openShare(String device) {
        Harness.ordinaryPhone(device);
        MainActivity main = toMainScreen();
        Harness.click("navigation_share");
        assertEquals(2, main.viewPager.getCurrentItem());
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareFragment) {
                return (ShareFragment) f;
            }
        }
        throw new AssertionError("no ShareFragment");
    }

    private static String value(ShareFragment share, int itemId) {
        return ((TextView) share.getView().findViewById(itemId).findViewById(R.id.item_tv1)).getText().toString();
    }

    /** All texts under a view, scrolled into sight or not. */
    private static List<String> allTexts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                allTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void invitePageShowsStatsAndRulesCopiesTheCodeAndSavesTheQrCode() {
        ShareFragment share = openShare("invite-page-phone-1");
        String code = UserSession.getInstance().loginUserId;
        assertTrue(Harness.texts().contains("我的邀请码：" + code));
        assertEquals("3", value(share, R.id.user_item4));
        assertEquals("2", value(share, R.id.user_item5));
        assertEquals("1", value(share, R.id.user_item6));
        assertEquals("2.00", value(share, R.id.item3));
        assertEquals("1.30", value(share, R.id.item4));
        assertTrue(allTexts(share.getView().findViewById(R.id.rules_view), new ArrayList<>()).containsAll(Arrays.asList("好友首次提现", "好友累计看10个视频")));

        Harness.click("btn_copy");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        Harness.click("share_btn");
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        File[] saved = pictures.listFiles((dir, name) -> name.startsWith("share_") && name.endsWith(".jpg"));
        assertTrue(saved != null && saved.length > 0 && saved[0].length() > 0);
    }

    @Test
    public void invitedFriendsListsEachFriendAndWhetherValid() {
        openShare("invite-friends-phone1");
        Harness.click("count_detail");
        assertTrue(Harness.current() instanceof InviteUserActivity);
        List<String> texts = Harness.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("200001", "200002", "300003", "2026-12-05 18:30")));
        assertEquals(texts.indexOf("200002") + 2, texts.indexOf("无效")); // id, time, label
        assertEquals(2, texts.stream().filter("有效"::equals).count());
    }

    @Test
    public void inviteIncomeListsFriendsWhoWithdrew() {
        openShare("invite-income-phone1");
        Harness.click("income_detail");
        assertTrue(Harness.current() instanceof InviteIncomeActivity);
        List<String> texts = Harness.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("200001", "300003")));
        assertFalse(texts.contains("200002"));
    }

    @Test
    public void searchFiltersFriendsAndIncomeByKeyword() {
        openShare("invite-search-filter");
        Harness.click("count_detail");
        Harness.type("invite_search", "2000");
        List<String> texts = Harness.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("200001", "200002")));
        assertFalse(texts.contains("300003"));
        assertTrue(Harness.serverLog().stream().anyMatch(l -> l.startsWith("/api/share/prentice_detail") && l.contains("\"keyword\":\"2000\"")));
        Harness.back();

        Harness.click("income_detail");
        Harness.type("invite_search", "3000");
        texts = Harness.texts();
        assertTrue(texts.contains("300003"));
        assertFalse(texts.contains("200001"));
        Harness.type("invite_search", "999");
        assertTrue(Harness.texts().contains("该用户不存在你的粉丝明细中"));
    }

    @Test
    public void aFailedPageShowsTheErrorAndTappingItLoadsThePage() {
        Harness.unavailable("/api/share/index_new");
        ShareFragment share = openShare("invite-error-view-1");
        FrameLayout container = share.getView().findViewById(R.id.base_container);
        NetworkTest.waitUntil(15000, () -> container.getChildCount() > 1); // the request is retried thrice first
        assertEquals(2, container.getChildCount());
        TextView error = (TextView) container.getChildAt(1);
        assertEquals("HTTP 503 Service Unavailable", error.getText().toString());
        Harness.tap(error); // fails once more: its error takes the place of the first
        NetworkTest.waitUntil(15000, () -> container.getChildAt(container.getChildCount() - 1) != error);
        assertEquals(2, container.getChildCount());
        Harness.unavailable();
        Harness.tap(container.getChildAt(1));
        assertEquals(1, container.getChildCount());
        assertEquals("3", value(share, R.id.user_item4));
    }
}

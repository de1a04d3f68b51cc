package com.norrilio.vertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.device.DownloadPathManager;

import com.google.gson.JsonObject;
import com.norrilio.vertain.ui.MainActivity;
import com.norrilio.vertain.ui.NewVersionActivity;
import com.norrilio.vertain.ui.PermStorageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The update screen (NewVersionActivity) as the main screen's version check opens it. */
public class UpdateTest extends AppTest {

    /** The server's version data offers version 2 at this file of its own (the app is version 1). */
    private JsonObject update(String file) {
        JsonObject v = changeServerData().getAsJsonObject("version");
        v.addProperty("version_code", 2);
        v.addProperty("update_log", "Faster lucky bags");
        v.addProperty("down_url", GamesTest.server() + "/files/" + file);
        return v;
    }

    @Test
    public void updateDownloadsWithProgressThenInstalls() {
        String url = update("update-v2.apk").get("down_url").getAsString();
        NewVersionActivity page = toMainScreen();
        assertTrue(Harness.texts().contains("Faster lucky bags"));
        assertEquals(View.VISIBLE, page.closeBtn.getVisibility());
        List<String> shown = GamesTest.record(page.confirmBtn);
        Harness.click("tv_btn");
        assertEquals(GamesTest.APK, GamesTest.awaitForeignIntent().getType());
        assertTrue(shown.contains("100%"));
        assertEquals(100, page.progressBar.getProgress());
        assertNotNull(DownloadPathManager.getInstance().getApkFile(url));
        Harness.idle();
        assertTrue(Harness.serverLog().stream().anyMatch(l -> l.startsWith("/api/statistics/report_visit") && l.contains("version_page_click")));
    }

    @Test
    public void anInstalledTargetPackageIsOpenedInsteadOfDownloading() {
        Harness.installApp("com.example.newapp");
        JsonObject v = update("newapp.apk");
        v.addProperty("to_package_name", "com.example.newapp");
        v.addProperty("tips_but_txt", "Open new app");
        NewVersionActivity page = toMainScreen();
        assertEquals("Open new app", page.confirmBtn.getText().toString());
        Harness.tap(page.confirmBtn);
        Intent open = Harness.otherApps().remove(0);
        assertEquals("com.example.newapp", open.getComponent().getPackageName());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void comingBackFromTheInstallerRefreshesTheButton() {
        JsonObject v = update("later.apk");
        v.addProperty("to_package_name", "com.example.later");
        v.addProperty("tips_but_txt", "Open new app");
        NewVersionActivity page = toMainScreen();
        assertNotEquals("Open new app", page.confirmBtn.getText().toString());
        Harness.tap(page.confirmBtn);
        GamesTest.awaitForeignIntent(); // the installer covers the page, and the user installs the new app
        Harness.installApp("com.example.later");
        // a screen over the page and gone again (PermStorageActivity finishes at once): the page pauses and resumes
        Harness.start(PermStorageActivity.class.getName());
        assertEquals(page, Harness.current());
        assertEquals("Open new app", page.confirmBtn.getText().toString());
    }

    @Test
    public void aForcedUpdateCannotBeClosed() {
        update("forced.apk").addProperty("compel_update", 1);
        NewVersionActivity page = toMainScreen();
        assertEquals(View.GONE, page.closeBtn.getVisibility());
        Harness.back();
        assertEquals(page, Harness.current());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aFailedUpdateDownloadSaysWhyKeepsTheScreenAndTheUserMayCloseIt() {
        String url = update("refused-update.apk").get("down_url").getAsString();
        Harness.unavailable("/files/refused-update.apk");
        NewVersionActivity page = toMainScreen();
        Harness.tap(page.confirmBtn);
        Harness.idle();
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(page, Harness.current());
        assertNull(DownloadPathManager.getInstance().getApkFile(url));
        Harness.click("dialog_close");
        assertTrue(Harness.current() instanceof MainActivity);
    }
}

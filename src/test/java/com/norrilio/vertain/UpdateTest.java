package com.norrilio.vertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.device.DownloadPathManager;
import app.manager.VersionCallback;
import app.manager.VersionHolder;

import com.norrilio.vertain.bean.VersionBean;
import com.norrilio.vertain.ui.MainActivity;
import com.norrilio.vertain.ui.NewVersionActivity;
import com.norrilio.vertain.ui.PermStorageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 14: the update screen (NewVersionActivity) as the main screen's version check opens it. */
public class UpdateTest extends AppTest {

    /** The main screen's version check answers with this update. */
    private static NewVersionActivity offer(VersionBean v) {
        new VersionCallback(VersionHolder.instance).onSuccess(v);
        Harness.idle();
        return (NewVersionActivity) Harness.current();
    }

    private static VersionBean update(String file) {
        VersionBean v = new VersionBean();
        v.setVersion("2.0.0");
        v.setVersion_code(2);
        v.setUpdate_log("Faster lucky bags");
        v.setDown_url(GamesTest.server() + "/files/" + file);
        return v;
    }

    @Test
    public void updateDownloadsWithProgressThenInstalls() {
        toMainScreen();
        VersionBean v = update("update-v2.apk");
        NewVersionActivity page = offer(v);
        assertTrue(Harness.texts().contains("Faster lucky bags"));
        assertEquals(View.VISIBLE, page.closeBtn.getVisibility());
        List<String> shown = GamesTest.record(page.confirmBtn);
        Harness.tap(Harness.find("tv_btn"));
        assertEquals(GamesTest.APK, GamesTest.awaitForeignIntent().getType());
        assertTrue(shown.contains("100%"));
        assertEquals(100, page.progressBar.getProgress());
        assertNotNull(DownloadPathManager.getInstance().getApkFile(v.getDown_url()));
        Harness.idle();
        assertTrue(Harness.serverLog().stream().anyMatch(l -> l.startsWith("/api/statistics/report_visit") && l.contains("version_page_click")));
    }

    @Test
    public void anInstalledTargetPackageIsOpenedInsteadOfDownloading() {
        GamesTest.installApp("com.example.newapp");
        toMainScreen();
        VersionBean v = update("newapp.apk");
        v.setTo_package_name("com.example.newapp");
        v.setTips_but_txt("Open new app");
        NewVersionActivity page = offer(v);
        assertEquals("Open new app", page.confirmBtn.getText().toString());
        Harness.tap(page.confirmBtn);
        Intent open = Harness.otherApps().remove(0);
        assertEquals("com.example.newapp", open.getComponent().getPackageName());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void comingBackFromTheInstallerRefreshesTheButton() {
        toMainScreen();
        VersionBean v = update("later.apk");
        v.setTo_package_name("com.example.later");
        v.setTips_but_txt("Open new app");
        NewVersionActivity page = offer(v);
        assertNotEquals("Open new app", page.confirmBtn.getText().toString());
        Harness.tap(page.confirmBtn);
        GamesTest.awaitForeignIntent(); // the installer covers the page, and the user installs the new app
        GamesTest.installApp("com.example.later");
        // a screen over the page and gone again (PermStorageActivity finishes at once): the page pauses and resumes
        Harness.start(PermStorageActivity.class, new Intent(RuntimeEnvironment.getApplication(), PermStorageActivity.class));
        assertEquals(page, Harness.current());
        assertEquals("Open new app", page.confirmBtn.getText().toString());
    }

    @Test
    public void aForcedUpdateCannotBeClosedWhileAnOptionalOneCanAndNoUrlOpensNothing() {
        MainActivity main = toMainScreen();
        VersionBean none = update("none.apk");
        none.setDown_url("");
        new VersionCallback(VersionHolder.instance).onSuccess(none);
        Harness.idle();
        assertEquals(main, Harness.current());
        NewVersionActivity optional = offer(update("optional.apk"));
        Harness.click("dialog_close");
        assertTrue(optional.isFinishing());
        assertEquals(main, Harness.current());
        VersionBean forced = update("forced.apk");
        forced.setCompel_update(1);
        NewVersionActivity page = offer(forced);
        assertEquals(View.GONE, page.closeBtn.getVisibility());
        Harness.back();
        assertEquals(page, Harness.current());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aFailedUpdateDownloadSaysWhyAndKeepsTheScreen() {
        toMainScreen();
        VersionBean v = update("refused-update.apk");
        Harness.unavailable("/files/refused-update.apk");
        NewVersionActivity page = offer(v);
        Harness.tap(page.confirmBtn);
        Harness.idle();
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(page, Harness.current());
        assertNull(DownloadPathManager.getInstance().getApkFile(v.getDown_url()));
    }
}

package com.norrilio.vertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.device.DownloadPathManager;

import com.google.gson.JsonObject;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.GameBean;
import com.norrilio.vertain.ui.GameFragment;
import com.norrilio.vertain.ui.MainActivity;
import com.norrilio.vertain.ui.PermStorageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The games list, the top-game dialog, the storage permission screen and the download rules they rest on. */
public class GamesTest extends AppTest {
    static final String APK = "application/vnd.android.package-archive";

    @Test
    public void gamesTabListsGamesAndDownloadsOneWithProgressThenInstallsIt() {
        RecyclerView list = gamesTab(toMainScreen());
        TextView btn = itemButton(list, 0);
        assertTrue(Harness.texts().containsAll(java.util.Arrays.asList("Puzzle", "Match three", "Racer", "立即下载")));
        List<String> shown = record(btn);
        Harness.tap(btn);
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        Intent install = awaitForeignIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK, install.getType());
        assertTrue(shown.contains("100%"));
        assertNotNull(DownloadPathManager.getInstance().getApkFile(game(list, 0).getDown_path()));
    }

    @Test
    public void anInstalledGameShowsOpenAndStartsIt() {
        Harness.installApp("com.example.puzzle");
        TextView btn = itemButton(gamesTab(toMainScreen()), 0);
        assertEquals("立即打开", btn.getText().toString());
        Harness.tap(btn);
        Intent open = Harness.otherApps().remove(0);
        assertEquals("com.example.puzzle", open.getComponent().getPackageName());
    }

    @Test
    public void topGameDialogDownloadsTheGameThenInstallsTheFinishedFile() {
        Harness.ordinaryPhone("games-top-dialog-01");
        changeServerData().addProperty("top_game_popup_txt", "推荐游戏：%s");
        // the top game's link, with its port and query, goes to a path the server logs with its query
        JsonObject top = changeServerData().getAsJsonArray("games").get(0).getAsJsonObject();
        top.addProperty("down_path", "/api/statistics/report_visit?position=top-game");
        toMainScreen();
        assertTrue(Harness.texts().toString(), Harness.texts().containsAll(java.util.Arrays.asList("推荐游戏：Puzzle", "立即下载")));
        Harness.click("dialog_btn");
        assertEquals(APK, awaitForeignIntent().getType());
        assertTrue(Harness.serverLog().contains("/api/statistics/report_visit {\"position\":\"top-game\"}"));
        // tapped again: the finished file installs at once, with no second download
        Harness.click("dialog_btn");
        assertEquals(APK, Harness.otherApps().remove(0).getType());
    }

    @Test
    public void storagePermissionScreenAsksWhenMissingAndFinishesOnTheAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, PermStorageActivity.class);
        PermStorageActivity granted = Harness.start(PermStorageActivity.class, start);
        assertTrue(granted.isFinishing());
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PermStorageActivity asking = Harness.start(PermStorageActivity.class, start);
        assertFalse(asking.isFinishing());
        String[] asked = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        asking.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(asking.isFinishing());
    }

    // ---- rules they rest on ----

    @Test
    public void aFailedDownloadToastsAndLeavesNoFinishedApk() throws IOException {
        RecyclerView list = gamesTab(toMainScreen());
        Harness.unavailable("/files/racer.apk");
        String url = game(list, 1).getDown_path();
        TextView btn = itemButton(list, 1);
        Harness.tap(btn);
        Harness.idle();
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertEquals("立即下载", btn.getText().toString());
        assertNull(DownloadPathManager.getInstance().getApkFile(url));
        // a stream broken halfway leaves neither the APK nor a part file behind
        String path = DownloadPathManager.getInstance().getDownloadDir() + DownloadPathManager.getInstance().getApkName(url);
        try {
            DownloadPathManager.writeStream(path, new SequenceInputStream(new ByteArrayInputStream(new byte[20000]), new InputStream() {
                public int read() throws IOException {
                    throw new IOException("connection reset");
                }
            }));
        } catch (IOException expected) {
            // the download fails
        }
        assertNull(DownloadPathManager.getInstance().getApkFile(url));
        assertFalse(new File(path + ".tmp").exists());
    }

    @Test
    public void aSecondDownloadDoesNotDriveTheFirstOnesProgress() {
        RecyclerView list = gamesTab(toMainScreen());
        List<String> first = record(itemButton(list, 0));
        List<String> second = record(itemButton(list, 1));
        Harness.tap(itemButton(list, 0));
        Harness.tap(itemButton(list, 1));
        awaitForeignIntent();
        awaitForeignIntent();
        assertEquals(1, Collections.frequency(first, "100%"));
        assertEquals(1, Collections.frequency(second, "100%"));
    }

    @Test
    public void leavingWhileTheGamesAndInvitePagesStillLoadEndsQuietlyWhenTheyFail() {
        Harness.unavailable("/api/coin_video/top_game", "/api/share/index_new");
        MainActivity main = toMainScreen();
        Harness.back(); // while both requests are still being retried
        assertTrue(main.isDestroyed());
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler phone = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e)); // where a phone ends the app
        try {
            Harness.idleFor(6000); // then both fail
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(phone);
        }
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    // ---- helpers ----

    static RecyclerView gamesTab(MainActivity main) {
        main.navigationView.setSelectedItemId(R.id.navigation_game);
        Harness.idle();
        assertEquals(1, main.viewPager.getCurrentItem());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameFragment) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no games page");
    }

    static TextView itemButton(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_btn);
    }

    static GameBean.ListBean game(RecyclerView list, int position) {
        return (GameBean.ListBean) list.findViewHolderForAdapterPosition(position).itemView.getTag();
    }

    /** The texts a view shows over time. */
    static List<String> record(TextView v) {
        List<String> seen = new ArrayList<>();
        v.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }

            public void onTextChanged(CharSequence s, int a, int b, int c) { }

            public void afterTextChanged(Editable s) {
                seen.add(s.toString());
            }
        });
        return seen;
    }

    /** Waits (bounded) for the app to start another app's screen (installer, a game) and returns its intent. */
    static Intent awaitForeignIntent() {
        for (int i = 0; i < 100 && Harness.otherApps().isEmpty(); i++) {
            Harness.idleFor(100); // real time: the download runs on its own thread
        }
        if (Harness.otherApps().isEmpty()) {
            throw new AssertionError("no installer or other app started");
        }
        return Harness.otherApps().remove(0);
    }

    static String server() {
        try {
            return Harness.serverUrl();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

package com.norrilio.vertain;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Starts the app here, with Robolectric as its host (not part of the test suite):
 * mvn -q test -Dtest=AppLauncher [-Dsteps="click:btn_login;wait:3000;back;type:input_text=hello"] [-Dserver=URL] [-Dserver.data=FILE]
 * After each step it prints the topmost window's texts, the server's requests, a new toast, new notifications and
 * intents handed to other apps, and saves a PNG of the screen in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    private int shot;
    private int logged;
    private int handed;
    private int toasts;
    private final Set<String> notified = new HashSet<>();

    /** Before the application starts, so that it reads the host settings. */
    @BeforeClass
    public static void startServer() throws Exception {
        System.out.println("server: " + Harness.serverUrl());
    }

    @Test
    public void run() throws Exception {
        Harness.ordinaryPhone();
        Harness.launch();
        show("start");
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            if (step.startsWith("click:")) {
                Harness.click(step.substring(6));
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                Harness.type(kv[0], kv.length > 1 ? kv[1] : "");
            } else if (step.startsWith("wait:")) {
                Harness.idleFor(Long.parseLong(step.substring(5)));
            } else if (step.startsWith("text:")) {
                Harness.tapText(step.substring(5));
            } else if (step.startsWith("start:")) {
                Harness.start(step.substring(6));
            } else if (step.startsWith("setting:")) {
                String[] kv = step.substring(8).split("=", 2);
                Harness.setting(kv[0], kv.length > 1 ? kv[1] : "");
            } else if (step.startsWith("install:")) {
                Harness.installApp(step.substring(8));
            } else if (step.equals("restart")) {
                Harness.restart();
            } else if (step.equals("back")) {
                Harness.back();
            }
            show(step);
        }
    }

    private void show(String step) throws Exception {
        Harness.idle();
        Activity current = Harness.current();
        if (current == null) { // the user left the app
            System.out.println("== " + step + " -> home screen");
            return;
        }
        System.out.println("== " + step + " -> " + current.getClass().getSimpleName());
        for (String text : Harness.texts()) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        List<String> log = Harness.serverLog();
        for (; logged < log.size(); logged++) {
            System.out.println("   [server] " + log.get(logged).split(" ", 2)[0]);
        }
        if (ShadowToast.shownToastCount() > toasts) { // a new toast
            toasts = ShadowToast.shownToastCount();
            System.out.println("   [toast] " + ShadowToast.getTextOfLatestToast());
        }
        NotificationManager nm = current.getSystemService(NotificationManager.class);
        for (android.service.notification.StatusBarNotification n : nm.getActiveNotifications()) {
            android.os.Bundle extras = n.getNotification().extras;
            String line = "   [notification]";
            for (String key : new String[]{"android.title", "android.text", "android.subText"}) {
                line += extras.getCharSequence(key) == null ? "" : " " + extras.getCharSequence(key);
            }
            if (notified.add(line)) {
                System.out.println(line);
            }
        }
        List<Intent> others = Harness.otherApps();
        for (; handed < others.size(); handed++) {
            Intent i = others.get(handed);
            System.out.println("   [other app] " + i.getAction() + " " + (i.getType() != null ? i.getType() : i.getData() != null ? i.getData() : i.getComponent()));
        }
        save();
    }

    /** Draws all windows into one bitmap (the activity, then each dialog centred above it). */
    private void save() throws Exception {
        List<View> views = Harness.windowViews();
        View base = Harness.current().getWindow().getDecorView();
        int w = Math.max(1, base.getWidth()), h = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View v : views) {
            if (!v.isAttachedToWindow() || v.getVisibility() != View.VISIBLE || v.getWidth() == 0) {
                continue;
            }
            int save = canvas.save();
            if (v != base) {
                canvas.translate((w - v.getWidth()) / 2f, (h - v.getHeight()) / 2f);
            }
            v.draw(canvas);
            canvas.restoreToCount(save);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   [screen] " + file);
    }
}

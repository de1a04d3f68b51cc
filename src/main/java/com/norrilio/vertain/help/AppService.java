/*
 * Runs as a foreground service that keeps an ongoing, low-importance notification posted. Once
 * started, it polls the Tracker singleton every five seconds on a Timer thread. onCreate registers
 * the notification channel on API 26 and up and enters the foreground. onStartCommand creates the
 * single Timer and onDestroy cancels it. KeepAliveTask is the timer body and calls check only
 * while the tracker reports enabled.
 */
package com.norrilio.vertain.help;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import device.ToastUtils;
import app.core.device.tracking.Tracker;

import com.norrilio.versatile.fountain.R;

import java.util.Timer;
import java.util.TimerTask;

public class AppService extends Service {
    public Timer timer;
    public NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        String appName = ToastUtils.getAppName();
        // Notification channels exist only from API 26; below that, the channel id set later on
        // the builder has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //设置初始化渠道
            NotificationChannel channel = new NotificationChannel("LUCKY_NOTICE", appName,
                    NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            // The system notification manager is fetched once, under the instance lock, and the
            // channel is then registered with it.
            synchronized (this) {
                if (null == notificationManager) {
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                }
                notificationManager.createNotificationChannel(channel);
            }
        }
        // FLAG_IMMUTABLE is required for PendingIntents in apps targeting API 31 and up.
        // FLAG_UPDATE_CURRENT reuses an existing matching broadcast with request code 1 and
        // refreshes its extras.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent contentIntent = PendingIntent.getBroadcast(this, 1, new Intent("ANSWER_NOTICE_CLICK"), flags);
        //设置状态栏上显示的图标，标题，内容
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentIntent(contentIntent)
                .setTicker(appName)//状态栏显示标题
                .setSubText("请保持此通知常驻后台运行噢！")
                .setSmallIcon(R.mipmap.ic_launcher)//小图标
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setChannelId("LUCKY_NOTICE")//设置渠道
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        // The same broadcast serves as both the content intent and the full-screen intent, with
        // the high-priority flag passed as false.
        builder.setFullScreenIntent(contentIntent, false);
        //将service设置为前台服务
        startForeground(112, builder.build());
    }

    @Override
    public void onDestroy() {
        // Cancelling stops all future runs; a task already running on the timer thread still
        // finishes.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The guard makes repeated start commands reuse the running timer instead of stacking
        // another one. The first run is immediate (delay 0), then it repeats every 5000 ms.
        // START_STICKY lets the system recreate the service after a kill, possibly with a null
        // intent, which is never read here.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new KeepAliveTask(), 0, 5000);
        }
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so only start commands reach it.
        return null;
    }

    public class KeepAliveTask extends TimerTask {
        @Override
        public void run() {
            Tracker tracker = Tracker.getInstance();
            // Runs on the Timer's background thread. Locking the singleton keeps the enabled test
            // and the check together against other code that synchronizes on the same tracker.
            synchronized (tracker) {
                if (tracker.enabled) {
                    tracker.check();
                }
            }
        }
    }
}

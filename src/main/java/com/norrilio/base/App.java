/*
 * Sets up the application, but only when running in the main process. It finds the current process
 * name by matching its pid against the running process list, and compares that name with the
 * package name. In the main process it publishes the static instance, initializes MMKV and Umeng
 * pre-init, and installs an ad listener. That listener reports each loaded native ad's info to the
 * server, Base64-encoded. It then registers the activity tracker. Secondary processes, and any
 * failure while detecting the process, skip all of this, so instance stays null there.
 */
package com.norrilio.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import device.ToastUtils;
import app.device.ActivityTracker;
import app.device.AppUtils;
import app.ads.NativeAdManager;
import app.api.ApiService;
import app.api.callback.KeyedJsonForwardCallback;
import app.listener.AdEventListener;
import app.manager.RiskDetector;

import com.anythink.core.api.ATAdInfo;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Application entry point; initialization only runs in the main process.
 */
public class App extends Application {

	public static App instance;

	@Override
	public void onCreate() {
		super.onCreate();
		boolean mainProcess = false;
		try {
			String packageName = getPackageName();
			int currentProcessId = android.os.Process.myPid();
			ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
			// Stays null when no entry matches the pid or the list is null, and equals(null) then
			// yields false.
			String currentProcessName = null;
			if (appProcessList != null) {
				for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
					if (appProcess.pid == currentProcessId) {
						currentProcessName = appProcess.processName;
						break;
					}
				}
			}
			mainProcess = packageName.equals(currentProcessName);
		} catch (Exception ignored) {
		}
		// Any exception above also lands here with mainProcess still false, so initialization is
		// skipped rather than risked in the wrong process.
		if (!mainProcess) {
			return;
		}
		AppUtils.getStrings();
		instance = this;
		MMKV.initialize(getApplicationContext());
		UMConfigure.preInit(getContext(), "YOUR_UMENG_APP_KEY", ToastUtils.getChannel().getName());
		//Upload ad info
		AdEventListener adEventListener = new AdEventListener() {
			@Override
			public void onAdLoaded(ATAdInfo adInfo) {
				String info = adInfo.toString();
				// Empty or null info is not reported. NO_WRAP keeps the encoded text on one line
				// without trailing newlines. The request runs on the io scheduler, and its result
				// is handled on the main thread.
				if (!TextUtils.isEmpty(info))
					ToastUtils.buildRetrofit().create(ApiService.class)
						.reportMediaAd(Base64.encodeToString(info.getBytes(), Base64.NO_WRAP))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new KeyedJsonForwardCallback(instance.getApplicationContext(), AppUtils.getStrings().getCoin_reward(), null));
			}

			@Override
			public void onAdStatus(String placementId, int networkFirmId, int eventCode, int errorCode, String info) {

			}
		};
		NativeAdManager.getInstance().adListener = adEventListener;
		// Track the Activity lifecycle
		registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
	}

	@Override
	public void onTerminate() {
		RiskDetector.stopDetection();
		super.onTerminate();
	}

	/**
	 * Reads the static instance rather than this, so it throws NullPointerException outside the
	 * main process, where instance is never set.
	 */
	public Context getContext(){
		return instance.getApplicationContext();
	}
}

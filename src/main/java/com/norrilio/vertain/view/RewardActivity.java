/*
 * Hosts a full-screen waiting screen that plays an auto-loading rewarded video from the
 * com.anythink SDK for the placement id passed in the intent, then reports the outcome. initView
 * runs its guard checks, and checkAndShow either shows an ad that is already ready, polls every
 * 500 ms while one is loading, or calls loadAd, which shows the ad as soon as it loads. The event
 * listener writes eCPM, show id, click, reward and transaction code into fields, and lays a
 * pulsing tips text over the ad SDK's own activity, which it captures through app-wide lifecycle
 * callbacks. finish packs those fields into a PlayerResult and hands it to the NativeAdManager
 * callback once. The adShown flag stops the polling path and the load path from both showing an
 * ad.
 */
package com.norrilio.vertain.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.device.ActivityTracker;
import app.device.AppReportTask;
import app.device.AppUtils;
import app.device.DeviceReporter;
import app.device.ScreenUtils;
import app.tracking.PackageTracker;
import app.ads.NativeAdManager;
import app.listener.AdCallback;
import app.listener.AdEventListener;
import app.manager.AdManager;
import app.manager.RiskDetector;
import app.manager.UserSession;
import app.rain.RewardCountdownConsumer;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.norrilio.base.App;
import com.norrilio.base.BaseActivity;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.PlayerResult;
import com.kwad.sdk.api.proxy.BaseProxyActivity;
import com.qq.e.ads.ADActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardActivity extends BaseActivity implements View.OnClickListener, Application.ActivityLifecycleCallbacks {

    public static final int NO_ERROR_CODE = 0;

    /**
     * Shows the error text; initView makes links in it clickable through LinkMovementMethod.
     */
    public TextView contentView;

    /**
     * Comes from the "id" intent extra and is used for every status check, load and show call.
     */
    public String placementId;
    // 进度条
    public ProgressBar progressBar;
    // 上报参数
    public String transCode;
    public String showId;
    /**
     * Set in onReward; finish copies it into the result and then resets it to 0.
     */
    public double ecpm;
    public boolean rewarded;
    public String errorMessage;
    public boolean playClicked;
    /**
     * Network firm id of the ad that granted the reward.
     */
    public int adnPlatform;
    /**
     * Whole seconds from play start to ad close, computed in onRewardedVideoAdClosed.
     */
    public int previewTime;

    /**
     * The loading poll. It is disposed before a new poll starts, and again in finish and
     * onDestroy, so no tick reaches a finished activity.
     */
    public Disposable timerSubscription;
    /**
     * Set just before the first show call on either path, so each activity instance shows at most
     * one ad.
     */
    public boolean adShown;
    /**
     * The latest ad SDK activity created while this activity was registered for lifecycle
     * callbacks; the tips overlay is added to its decor view.
     */
    public Activity adActivity;
    public int pollCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    /**
     * Passed to every show call. Its callbacks fill the reporting fields that finish turns into a
     * PlayerResult.
     */
    public ATRewardVideoAutoEventListener mRewardVideoAutoEventListener = new ATRewardVideoAutoEventListener() {
        // Wall-clock milliseconds at play start, read again on close to compute previewTime.
        public long playStartTime;

        @Override public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            // Event 3 marks play start. This file also passes 1 on load success, 2 on load failure
            // and 4 on play failure.
            NativeAdManager.getInstance().reportEvent(entity.getTopOnPlacementId(), entity.getNetworkFirmId(), 3, 0, null);
            playStartTime = System.currentTimeMillis();

            NativeAdManager manager = NativeAdManager.getInstance();
            AdEventListener eventListener = manager.adListener;
            if (eventListener != null) {
                eventListener.onAdLoaded(entity);
            }
            AdCallback callback = manager.callback;
            if (callback != null) {
                callback.onAdInfoReceived(entity);
            }

            // 在广告页面上叠加提示文字
            Activity activity = adActivity;
            // The overlay needs a captured ad activity that is not finishing and a non-empty tips
            // text; without these the play start is only reported.
            if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(manager.tipsText)) {
                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                // Looking up R.id.tips first means a second play-start callback on the same ad
                // page adds no second overlay.
                if (decorView.findViewById(R.id.tips) == null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int padding = ScreenUtils.dp2px(15.0F);
                    int margin = ScreenUtils.dp2px(18.0F);
                    // Anchored at the bottom, with 18dp side margins and 108dp above the bottom
                    // edge; the text has 15dp padding inside.
                    params.setMargins(margin, 0, margin, ScreenUtils.dp2px(108.0F));
                    params.gravity = Gravity.BOTTOM;
                    TextView tipsView = new TextView(activity);
                    tipsView.setBackgroundResource(R.mipmap.bg_zzoxqz_eainh_tips);
                    tipsView.setTextColor(Color.parseColor("#FFFFFF"));
                    tipsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                    tipsView.setGravity(Gravity.CENTER);
                    tipsView.setPadding(padding, padding, padding, padding);
                    // Parsed as HTML, so the tips text may carry markup.
                    tipsView.setText(Html.fromHtml(manager.tipsText));
                    tipsView.setId(R.id.tips);
                    decorView.addView(tipsView, params);

                    // 提示文字缩放动画
                    ValueAnimator scaleX = ObjectAnimator.ofFloat(tipsView, "scaleX", 0.9F, 1.1F);
                    ValueAnimator scaleY = ObjectAnimator.ofFloat(tipsView, "scaleY", 0.9F, 1.1F);
                    scaleX.setDuration(350L);
                    scaleX.setRepeatCount(ValueAnimator.INFINITE);
                    scaleX.setRepeatMode(ValueAnimator.REVERSE);
                    scaleY.setDuration(350L);
                    scaleY.setRepeatCount(ValueAnimator.INFINITE);
                    scaleY.setRepeatMode(ValueAnimator.REVERSE);
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(scaleX, scaleY);
                    set.start();
                    // 广告页关闭时停止动画
                    tipsView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override public void onViewAttachedToWindow(View v) {
                        }

                        @Override public void onViewDetachedFromWindow(View v) {
                            set.cancel();
                        }
                    });

                    // 开始计时并记录当前的包名列表
                    ActivityTracker tracker = ActivityTracker.getInstance();
                    tracker.timeCounting = true;
                    tracker.clicked = false;
                    tracker.backgroundTime = 0L;
                    tracker.packageNames.clear();
                    tracker.startTime = System.currentTimeMillis();
                    List<String> packageNames = tracker.getPackageNames(App.instance.getContext());
                    tracker.packageNames.clear();
                    tracker.packageNames.addAll(packageNames);
                }
            }
        }

        @Override public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
        }

        @Override public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
            // Reports event 4 with the SDK error code run through AppUtils.parseIntOrZero.
            // showError also stores the message, so the failure reaches the result when the
            // activity finishes.
            NativeAdManager.getInstance().reportEvent(entity.getTopOnPlacementId(), entity.getNetworkFirmId(), 4, AppUtils.parseIntOrZero(adError.getCode()), adError.getFullErrorInfo());
            showError(adError.getFullErrorInfo());
        }

        @Override public void onReward(ATAdInfo entity) {
            // These four fields feed the PlayerResult; rewarded stays false unless this callback
            // fires.
            ecpm = entity.getEcpm();
            showId = entity.getShowId();
            rewarded = true;
            adnPlatform = entity.getNetworkFirmId();

            //当通过服务器进行广告奖励校验时，可以从这里获取服务端的奖励信息
            Map<String, Object> extraInfo = entity.getLocalExtra();
            if (extraInfo != null) {
                String custData = (String) extraInfo.get("user_custom_data");
                if (custData != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(custData);
                        transCode = jsonObject.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override public void onRewardedVideoAdClosed(ATAdInfo entity) {
            ActivityTracker tracker = ActivityTracker.getInstance();
            // Sends the report only if a tracking session is open, such as the one the tips
            // overlay starts at play start.
            if (tracker.timeCounting) {
                new AppReportTask(tracker).start();
            }
            try {
                // Example: play started at 10,000 ms and closed at 42,700 ms, giving 32,700 / 1000
                // = 32 seconds; integer division drops the remainder.
                previewTime = (int) ((System.currentTimeMillis() - playStartTime) / 1000);
            } catch (Throwable ignored) {
            }
            // Closing the ad also closes this screen, and finish then delivers the result.
            finish();
        }

        @Override public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            // Marks the click for the result. The tracker records it only while a session is open,
            // and PackageTracker is then enabled.
            playClicked = true;

            ActivityTracker tracker = ActivityTracker.getInstance();
            if (tracker.timeCounting) {
                tracker.clicked = true;
            }
            PackageTracker.getInstance().setEnabled(true, false);
        }
    };

    /**
     * Guards run in order: missing id, detected risk, then the session flag. Each failed guard
     * shows its message and returns without loading. Because back is ignored, the user leaves
     * through btn_close, and finish then reports the stored errorMessage.
     */
    @Override public void initView() {
        ScreenUtils.setStatusBarDark(true, this);
        contentView = findViewById(R.id.tv_content);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        progressBar = findViewById(R.id.progress_bar);

        TextView textView = findViewById(R.id.userInfo);
        String userId = UserSession.getInstance().loginUserId;
        String userIdText = String.format("用户ID：%s", userId);
        textView.setText(userIdText);

        View btn_close = findViewById(R.id.btn_close);
        btn_close.setOnClickListener(this);

        placementId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(placementId)) {
            showError("id empty");
            return;
        }
        // A true first value in the risk result blocks the ad.
        if (RiskDetector.getResult().first) {
            showError("exist risk");
            return;
        }
        // showVideoAd is cleared before every show call, so once an ad has been shown this screen
        // refuses to load another until the flag is set true again. The message shown is the
        // session phone value if set, otherwise the fallback text.
        if (!UserSession.getInstance().showVideoAd) {
            String phone = UserSession.getInstance().phone;
            showError(TextUtils.isEmpty(phone) ? "暂无广告返回，请稍后再来" : phone);
            return;
        }
        // The spinner runs until showError hides it.
        if (progressBar != null) progressBar.setIndeterminate(true);

        pollCount = 0;
        checkAndShow();
    }

    /**
     * 检查广告状态并进行必要的轮询
     */
    public final void checkAndShow() {
        // 取消之前的轮询
        if (timerSubscription != null) {
            // A poll may be started below, so any earlier one is disposed first and at most one
            // runs at a time.
            timerSubscription.dispose();
            timerSubscription = null;
        }

        ATAdStatusInfo statusInfo = ATRewardVideoAutoAd.checkAdStatus(placementId);

        // A null status is treated like "not loaded" and triggers a load.
        if (statusInfo == null) {
            // 广告未配置或未加载，开始加载
            loadAd();
            return;
        }

        if (statusInfo.isReady()) {
            // 广告已准备好，立即显示
            if (adShown) return;
            adShown = true;

            // Clears the session flag before showing, just as the load path does.
            UserSession.getInstance().showVideoAd = false;
            ATRewardVideoAutoAd.show(this, placementId, mRewardVideoAutoEventListener);
        }
        // 如果正在加载中，继续轮询
        else if (statusInfo.isLoading()) {
            final long timeout = 15000;// 轮询超时时间
            final long period = 500;// 轮询检查间隔
            // take(15000 / 500) allows 30 ticks. The first comes after 500 ms, so polling spans at
            // most 15 s. Each tick goes to RewardCountdownConsumer on the main thread, and after
            // the 30th this method starts nothing more.
            timerSubscription = Observable.interval(period, period, TimeUnit.MILLISECONDS)// 连续轮询间隔500毫秒
                    .observeOn(AndroidSchedulers.mainThread())// 在主线程中回调
                    .take(timeout / period) // 设置轮询的次数
                    .subscribe(new RewardCountdownConsumer(this));
        }
        else {
            // 广告未加载且没有正在加载，发起加载
            loadAd();
        }
    }

    @Override public void onClick(View v) {
        // The only view that uses this listener is btn_close.
        finish();
    }

    @Override
    public void finish() {
        // 取消轮询
        if (timerSubscription != null) {
            timerSubscription.dispose();
            timerSubscription = null;
        }
        super.finish();

        // 当Activity被销毁时，保存数据以便NativeAdManager处理
        double ecpm = this.ecpm;
        boolean rewarded = this.rewarded;
        boolean playClicked = this.playClicked;
        String errorMessage = this.errorMessage;
        String showId = this.showId;
        String transCode = this.transCode;
        int adnPlatform = this.adnPlatform;
        int previewTime = this.previewTime;
        this.ecpm = 0;
        this.rewarded = false;
        this.errorMessage = null;
        this.adnPlatform = 0;
        this.previewTime = 0;

        // showId is passed on as the transaction id and transCode as the transaction code.
        PlayerResult result = new PlayerResult(ecpm, rewarded, errorMessage, playClicked);
        result.setAdnPlatform(adnPlatform);
        result.setPreview_time(previewTime);
        result.setTrans_id(showId);
        result.setTrans_code(transCode);

        NativeAdManager manager = NativeAdManager.getInstance();
        AdCallback callback = manager.callback;
        if (callback != null) {
            // Clearing the callback before calling it also blocks a second delivery if
            // onRewardResult calls finish again.
            manager.callback = null;// callback只响应一次
            callback.onRewardResult(result);
        }
    }

    /**
     * 显示错误信息
     */
    public final void showError(String message) {
        // The null checks let this run from SDK callbacks even if the views were not found.
        if (progressBar != null) {
            progressBar.setIndeterminate(false);
            progressBar.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setText(message);
        }
        errorMessage = message;
    }

    /**
     * 加载广告并处理回调
     */
    public final void loadAd() {
        // The reward extra for the placement is set before init and again for the id reported by
        // the load callback.
        AdManager.setRewardExtra(placementId);

        ATRewardVideoAutoAd.init(this, new String[]{placementId}, new ATRewardVideoAutoLoadListener() {
            @Override public void onRewardVideoAutoLoaded(String placementId) {
                // 缓存的ad
                AdManager.setRewardExtra(placementId);
                // Reports the cached ad for every load callback, even when the show step below is
                // skipped.
                new DeviceReporter().uploadAdCache(placementId);
                // 避免重复触发展示逻辑
                if (adShown) return;
                adShown = true;

                NativeAdManager.getInstance().reportEvent(placementId, 0, 1, 0, null);

                if (!isFinishing()) {
                    UserSession.getInstance().showVideoAd = false;
                    // Shows the activity's own placementId, not the id passed to the callback.
                    ATRewardVideoAutoAd.show(RewardActivity.this, RewardActivity.this.placementId, mRewardVideoAutoEventListener);
                }
            }

            @Override public void onRewardVideoAutoLoadFail(String id, AdError adError) {
                AdManager.reportAdError(adError);

                NativeAdManager.getInstance().reportEvent(id, 0, 2, AppUtils.parseIntOrZero(adError.getCode()), adError.getFullErrorInfo());
                // The failure is only displayed and stored; it reaches the callback when the
                // activity finishes.
                showError(adError.getFullErrorInfo());
            }

            @Override
            public void finalize() throws Throwable {
                super.finalize();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        fullScreen = true;
        super.onCreate(savedInstanceState);
        // Receives creation events for every activity in the app, so ad SDK activities can be
        // captured in onActivityCreated; onDestroy unregisters to match.
        getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onDestroy() {
        if (timerSubscription != null) {
            timerSubscription.dispose();
            timerSubscription = null;
        }
        // Unregistering keeps the application from holding this finished activity through its
        // callback list.
        getApplication().unregisterActivityLifecycleCallbacks(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 返回键不进行任何操作
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only the two ad SDK activity types imported here are kept; a later one replaces an
        // earlier one.
        if (activity instanceof BaseProxyActivity || activity instanceof ADActivity) {
            this.adActivity = activity;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

}

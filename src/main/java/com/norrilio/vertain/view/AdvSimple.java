/*
 * Demo screen that sets up the ad SDK and offers four View-taking handlers: one loads a native
 * stream ad, one shows an interstitial, one loads a splash ad and one starts a rewarded video.
 * initView puts an empty event listener on the NativeAdManager singleton, which the stream and
 * splash views notify on each impression. It then prepares the reward video and interstitial ads
 * and starts a splash load. Each handler passes its results to an inline AdCallback.
 */
package com.norrilio.vertain.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.device.AppUtils;
import app.ads.InterstitialAdController;
import app.ads.NativeAdManager;
import app.listener.AdCallback;
import app.listener.AdEventListener;
import app.manager.AdManager;
import device.ToastUtils;

import com.anythink.core.api.ATAdInfo;
import com.norrilio.base.App;
import com.norrilio.base.BaseActivity;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.PlayerResult;

public class AdvSimple extends BaseActivity {

  @Override
  public void initView() {
    AdManager.initAdSdk(getApplicationContext());
    AdEventListener eventListener = new AdEventListener() {
      @Override
      public void onAdStatus(String placementId, int networkFirmId, int eventCode, int errorCode, String info) {
      }

      @Override
      public void onAdLoaded(ATAdInfo info) {
      }
    };
    //监听器
    NativeAdManager.getInstance().adListener = eventListener;
    //激励视频
    AdManager.initRewardVideo(this);
    //插屏广告
    AdManager.initInterstitial(this);
    //加载开屏
    AdManager.loadSplashAd(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Assigned before super.onCreate so the flag is already set while the base class runs its
    // creation steps.
    fullScreen = true;
    super.onCreate(savedInstanceState);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_advsimple;
  }

  public void express(View v) {
    AdvStreamView view = findViewById(R.id.express_view);
    // With a null callback the stream view skips every result callback but still loads and shows
    // the ad.
    view.loadAd(null);
  }

  public void insert(View v) {
    // A new controller is made on every tap; this activity keeps no reference to it.
    new InterstitialAdController().showInterstitial(this);
  }

  public void splash(View view) {
    AdvSplashView splashView = findViewById(R.id.splash_view);
    splashView.loadAd(new AdCallback() {
      @Override
      public void onRewardResult(PlayerResult result) {
        result.isValid();
      }
    });
  }

  public void video(View v) {
    AdManager.startRewardActivity(new AdCallback() {

      @Override
      public void onAdInfoReceived(ATAdInfo info) {
        /*创建自定义Toast通知*/
        Toast current = ToastUtils.toast;
        // Cancels and clears any toast held in the shared ToastUtils field so that only one reward
        // toast is on screen. Failures while cancelling are ignored, and the field is cleared
        // anyway.
        if (current != null) {
          try {
            current.getView().removeCallbacks(null);
            ToastUtils.toast.cancel();
          } catch (Throwable e) {
          }
          ToastUtils.toast = null;
        }
        // Built from the application context rather than the activity, and stored back in the
        // shared field so the next call can cancel it.
        Context context = App.instance.getApplicationContext();
        ToastUtils.toast = new Toast(context);
        View layout = View.inflate(context, R.layout.view_toast_reward,null);
        AppUtils.setHtmlText(layout.findViewById(R.id.toast_content),"免费<font color='#FDF280'>解锁剧集</font>");
        ToastUtils.toast.setView(layout);
        ToastUtils.toast.setDuration(Toast.LENGTH_LONG);
        /*居中并显示通知*/
        ToastUtils.toast.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.toast.show();
      }

      @Override
      public void onRewardResult(PlayerResult result) {
        result.isValid();
      }
    });
  }
}

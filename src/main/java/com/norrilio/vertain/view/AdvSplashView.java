/*
 * Loads a splash ad into this FrameLayout and reports at most one PlayerResult per load to the
 * caller's AdCallback. loadAd rejects an empty placement id or a positive risk check. Otherwise it
 * builds an ATSplashAd that shows itself into this view once loaded. price, valid and clicked
 * collect state during a show; finishWithResult copies them into the result, resets them and drops
 * the callback.
 */
package com.norrilio.vertain.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import app.device.AppUtils;
import app.device.ScreenUtils;
import app.ads.NativeAdManager;
import app.listener.AdCallback;
import app.listener.AdEventListener;
import app.manager.RiskDetector;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.norrilio.base.App;
import com.norrilio.vertain.bean.PlayerResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AdvSplashView extends FrameLayout {

  public static final int defaultCode = 0;
  public double price;
  public boolean valid;
  public boolean clicked;
  public ATSplashAd splashAd;
  public AdCallback resultListener;
  public ATSplashAdListener splashListener = new ATSplashAdListener() {
    @Override
    public void onAdClick(ATAdInfo arg) {
      clicked = true;
      if (null != resultListener) {
        Objects.requireNonNull(resultListener);
      }
    }

    @Override
    public void onAdDismiss(ATAdInfo arg, ATSplashAdExtraInfo atSplashAdExtraInfo) {
      removeAllViews();
      // The eCPM is captured at dismissal, and valid becomes true only on this path, so errors and
      // timeouts report an invalid result with price 0.
      price = arg.getEcpm();
      valid = true;
      finishWithResult(null);
    }

    @Override
    public void onAdLoadTimeout() {
      finishWithResult("Timeout");
    }

    @Override
    public void onAdLoaded(boolean isLoad) {
      removeAllViews();
      if (null != splashAd) {
        // Shows into this view through its hosting activity; a loaded callback with no ad object
        // finishes with "unknown ad".
        splashAd.show(AppUtils.getActivity(getContext()), AdvSplashView.this);
      } else {
        finishWithResult("unknown ad");
      }
    }

    @Override
    public void onAdShow(ATAdInfo arg) {
      NativeAdManager manager = NativeAdManager.getInstance();
      AdEventListener eventListener = manager.adListener;
      // Impressions go to the global event listener, then the global callback, then this load's
      // callback; none of them is cleared here.
      if (null != eventListener) {
        eventListener.onAdLoaded(arg);
      }
      AdCallback callback = manager.adCallback;
      if (null != callback) {
        callback.onAdInfoReceived(arg);
      }
      if (null != resultListener) {
        resultListener.onAdInfoReceived(arg);
      }
    }

    @Override
    public void onNoAdError(AdError arg) {
      /*广告加载失败*/
      finishWithResult(arg.getFullErrorInfo());
    }
  };

  public AdvSplashView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public final void finishWithResult(String error) {
    AdCallback listener = resultListener;
    if (null != listener) {
      /*置空移除 确保方法最多执行一次*/
      resultListener = null;
      double cost = price;
      boolean result = valid;
      boolean isClick = clicked;
      valid = false;
      clicked = false;
      price = 0;
      PlayerResult pr = new PlayerResult();
      pr.setValid(result);
      pr.setClick(isClick);
      pr.setPrice(cost);
      pr.setError(error);
      listener.onRewardResult(pr);
    }
  }

  public void loadAd(AdCallback callback) {
    NativeAdManager manager = NativeAdManager.getInstance();
    String id = manager.firstAdCode(manager.getConfig().getAd_splash());
    // Stored before the checks so the error path below can still deliver its result; the risk
    // check runs only when the id is non-empty.
    resultListener = callback;
    String error = null;
    if (TextUtils.isEmpty(id)) {
      error = "id empty";
    } else if (RiskDetector.getResult().first) {
      error = "exist risk";
    }
    if (TextUtils.isEmpty(error)) {
      splashAd = new ATSplashAd(getContext(), id, splashListener);
      Map<String, Object> map = new HashMap<>();
      int width = ScreenUtils.getScreenShortSide();
      DisplayMetrics dm = App.instance.getResources().getDisplayMetrics();
      // Height is the larger display side, so a 1080 by 2400 screen reports 2400 in either
      // orientation; width is the short side from ScreenUtils.
      int height = dm.widthPixels > dm.heightPixels ? dm.widthPixels : dm.heightPixels;
      map.put("key_width", width);
      map.put("key_height", height);
      splashAd.setLocalExtra(map);
      splashAd.loadAd();
    } else {
      finishWithResult(error);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    // Cleared before the ad is destroyed, so anything the SDK reports during teardown makes
    // finishWithResult do nothing.
    resultListener = null;
    super.onDetachedFromWindow();
    if (null != splashAd) {
      splashAd.onDestory();
    }
    removeAllViews();
  }
}

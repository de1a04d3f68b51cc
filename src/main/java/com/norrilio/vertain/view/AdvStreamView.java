/*
 * Loads a native ad through NativeAdManager and renders it inside this FrameLayout, passing
 * results to the caller's AdCallback. loadAd stores the callback and requests an ad sized to the
 * screen's short side, handing adListener to the manager. Its onNativeAdReady clears the
 * placeholder layout and attaches impression and close listeners. It then adds an ATNativeAdView,
 * renders express ads into it and prepares the view. Results arrive as PlayerResult values tagged
 * "closed", "no support" or "unknown ad", or carrying an exception message. The callback is kept
 * after a result, so one load can deliver several.
 */
package com.norrilio.vertain.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.device.ScreenUtils;
import app.ads.NativeAdManager;
import app.listener.AdCallback;
import app.listener.AdEventListener;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.PlayerResult;

import java.util.Objects;

/**
 * 简单封装：流量广告展示接口
 */
public class AdvStreamView extends FrameLayout {

  public AdCallback resultListener;
  public NativeAd nativeAd;
  /**
   * Reads resultListener at call time, so once detaching clears it, manager results are no longer
   * forwarded.
   */
  public AdCallback adListener = new AdCallback() {
    @Override
    public void onRewardResult(PlayerResult result) {
      if (null != resultListener) {
        resultListener.onRewardResult(result);
      }
    }

    @Override
    public void onNativeAdReady(NativeAd ad) {
      nativeAd = ad;
      if (null != nativeAd) {
        try {
          // Removes the inflated placeholder and any earlier ad before the new one is added.
          removeAllViews();
          nativeAd.manualImpressionTrack();
          nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onAdImpressed(ATNativeAdView adView, ATAdInfo streamAdInfo) {
              // Notifies the global event listener, then the global callback, then this load's
              // callback.
              NativeAdManager manager = NativeAdManager.getInstance();
              AdEventListener eventListener = manager.adListener;
              if (null != eventListener) {
                eventListener.onAdLoaded(streamAdInfo);
              }
              AdCallback callback = manager.adCallback;
              if (null != callback) {
                callback.onAdInfoReceived(streamAdInfo);
              }
              if (null != resultListener) {
                resultListener.onAdInfoReceived(streamAdInfo);
              }
            }

            @Override
            public void onAdClicked(ATNativeAdView adView, ATAdInfo streamAdInfo) {
              if (null != resultListener) {
                Objects.requireNonNull(resultListener);
              }
            }

            @Override
            public void onAdVideoStart(ATNativeAdView adView) {
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView adView) {
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView adView, int progress) {
            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView adView, ATAdInfo streamAdInfo, boolean isSuccess) {
            }
          });
          nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {

            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
              /*广告被关闭*/
              removeAllViews();
              // A close counts as a valid result carrying the ad's eCPM, reported after the ad
              // views are removed.
              PlayerResult result = new PlayerResult("closed");
              result.setPrice(atAdInfo.getEcpm());
              result.setValid(true);
              if (null != resultListener) {
                resultListener.onRewardResult(result);
              }
            }
          });
          /*构建承载布局*/
          ATNativeAdView atNativeAdView = new ATNativeAdView(getContext());
          /*构建描述对象*/
          ATNativePrepareExInfo extraInfo = new ATNativePrepareExInfo();
          // Attached first; both branches below render or prepare into this same container.
          addView(atNativeAdView);
          if (nativeAd.isNativeExpress()) {
            nativeAd.renderAdContainer(atNativeAdView, null);
          } else {
            // A non-express ad is reported as "no support" but still goes through prepare below.
            if (null != resultListener) {
              resultListener.onRewardResult(new PlayerResult("no support"));
            }
          }
          nativeAd.prepare(atNativeAdView, extraInfo);
        } catch (Throwable thr) {
          thr.printStackTrace();
          // Any failure above is reported with its message, which can be null.
          String message = thr.getMessage();
          if (null != resultListener) {
            resultListener.onRewardResult(new PlayerResult(message));
          }
        }
      } else {
        if (null != resultListener) {
          resultListener.onRewardResult(new PlayerResult("unknown ad"));
        }
      }
    }
  };

  public AdvStreamView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    // The inflated layout stays the first child until an ad arrives and onNativeAdReady removes
    // it.
    View.inflate(context, R.layout.view_adv_stream, this);
  }

  public void loadAd(AdCallback callback) {
    int defWidth = ScreenUtils.getScreenShortSide();
    NativeAdManager manager = NativeAdManager.getInstance();
    String id = manager.firstAdCode(manager.getConfig().getAd_stream());
    resultListener = callback;
    // The listener is set before the request so callbacks from this load find it; the requested
    // width is the screen's short side.
    manager.loadNativeAd(getContext(), id, defWidth, adListener);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (null != nativeAd) {
      nativeAd.destory();
    }
    // Cleared after the ad is destroyed; later callbacks from the ad reach no caller.
    resultListener = null;
  }


}

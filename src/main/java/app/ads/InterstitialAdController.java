package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.listener.AdCallback;
import app.listener.AdEventListener;
import app.manager.AdManager;
import app.manager.UserSession;

import com.anythink.core.api.ATAdInfo;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.interstitial.api.ATInterstitialAutoEventListener;

/**
 * Shows the interstitial ad after a delay (used when the lucky-bag dialog shows).
 */
public class InterstitialAdController {

    public void loadInterstitial(final Activity activity, long delayMs) {
        if (activity == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showInterstitial(activity);
            }
        }, delayMs);
    }

    public void showInterstitial(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        String id = NativeAdManager.getInstance().getInsertAdCode();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (!UserSession.getInstance().showVideoAd) {
            return;
        }
        if (!ATInterstitialAutoAd.isAdReady(id)) {
            // not loaded yet: start loading for the next time
            AdManager.initInterstitial(activity);
            return;
        }
        ATInterstitialAutoAd.show(activity, id, new ATInterstitialAutoEventListener() {
            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {
                NativeAdManager manager = NativeAdManager.getInstance();
                manager.reportEvent(adInfo.getTopOnPlacementId(), adInfo.getNetworkFirmId(), 3, 0, null);
                AdEventListener eventListener = manager.adListener;
                if (eventListener != null) {
                    eventListener.onAdLoaded(adInfo);
                }
                AdCallback callback = manager.adCallback;
                if (callback != null) {
                    callback.onAdInfoReceived(adInfo);
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo adInfo) {
            }
        });
    }
}

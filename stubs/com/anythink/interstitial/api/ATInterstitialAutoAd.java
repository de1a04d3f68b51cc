// Stand-in for the AnyThink (TopOn) SDK class com.anythink.interstitial.api.ATInterstitialAutoAd: the
// self-loading interstitial. init loads each placement at once (on the main looper) unless its
// filters reject the single stand-in ad source; show shows and closes at once through the listener
// given, with an ATAdInfo built from the placement; after a show the placement loads again.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAdNetwork;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ATInterstitialAutoAd {
    private static final Map<String, ATInterstitialAutoLoadListener> loadListeners = new HashMap<>();
    private static final Set<String> loading = new HashSet<>();
    private static final Set<String> ready = new HashSet<>();

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        if (placementIds == null) {
            return;
        }
        for (String id : placementIds) {
            if (id == null) {
                continue;
            }
            loadListeners.put(id, listener);
            load(id);
        }
    }

    public static boolean isAdReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, final String placementId, final ATInterstitialAutoEventListener listener) {
        if (!ready.remove(placementId)) {
            return;
        }
        final ATAdInfo info = StandInAdNetwork.newAdInfo(placementId, null);
        StandInAdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdShow(info);
                    listener.onInterstitialAdClose(info);
                }
                load(placementId);
            }
        });
    }

    private static void load(final String placementId) {
        if (loading.contains(placementId)) {
            return;
        }
        loading.add(placementId);
        StandInAdNetwork.post(new Runnable() {
            @Override
            public void run() {
                loading.remove(placementId);
                ATInterstitialAutoLoadListener listener = loadListeners.get(placementId);
                AdError error = StandInAdNetwork.loadError(placementId, null);
                if (error == null) {
                    ready.add(placementId);
                    if (listener != null) {
                        listener.onInterstitialAutoLoaded(placementId);
                    }
                } else if (listener != null) {
                    listener.onInterstitialAutoLoadFail(placementId, error);
                }
            }
        });
    }
}

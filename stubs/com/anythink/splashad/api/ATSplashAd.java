// Stand-in for the AnyThink (TopOn) SDK class com.anythink.splashad.api.ATSplashAd: a splash ad.
// loadAd loads at once (on the main looper) unless the placement's filters reject the single
// stand-in ad source; show puts a plain placeholder view into the container, reports the showing
// and dismisses at once, with an ATAdInfo built from the placement and the local extras set.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAdNetwork;

import java.util.Map;

public class ATSplashAd {
    private final Context context;
    private final String placementId;
    private ATSplashAdListener listener;
    private Map<String, Object> localExtra;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void loadAd() {
        StandInAdNetwork.post(new Runnable() {
            @Override
            public void run() {
                AdError error = StandInAdNetwork.loadError(placementId, localExtra);
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    ready = true;
                    listener.onAdLoaded(false);
                } else {
                    listener.onNoAdError(error);
                }
            }
        });
    }

    public void show(Activity activity, final ViewGroup container) {
        if (!ready || container == null) {
            return;
        }
        ready = false;
        final ATAdInfo info = StandInAdNetwork.newAdInfo(placementId, localExtra);
        StandInAdNetwork.addPlaceholder(activity != null ? activity : context, container, ViewGroup.LayoutParams.MATCH_PARENT, null);
        StandInAdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow(info);
                }
                if (listener != null) {
                    listener.onAdDismiss(info, new ATSplashAdExtraInfo());
                }
            }
        });
    }

    public void onDestory() {
        listener = null;
        ready = false;
    }
}

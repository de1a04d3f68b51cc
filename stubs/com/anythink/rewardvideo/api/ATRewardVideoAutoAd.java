// Stand-in for the AnyThink (TopOn) SDK class com.anythink.rewardvideo.api.ATRewardVideoAutoAd: the
// self-loading reward video. init loads each placement at once (on the main looper) unless its
// filters reject the single stand-in ad source; show opens the playing network's ad screen
// (StandInAdActivity), which tells the listener given of the play, reward and play end once it is up, of a tap
// on the ad and of its close, with an ATAdInfo built from the placement and its local extras; after the close
// the placement loads again, as the auto ad does.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAdActivity;
import com.anythink.core.api.StandInAdNetwork;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ATRewardVideoAutoAd {
    private static final Map<String, ATRewardVideoAutoLoadListener> loadListeners = new HashMap<>();
    private static final Map<String, Map<String, Object>> localExtras = new HashMap<>();
    private static final Set<String> loading = new HashSet<>();
    private static final Set<String> ready = new HashSet<>();

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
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

    public static void setLocalExtra(String placementId, Map<String, Object> localExtra) {
        localExtras.put(placementId, localExtra);
    }

    public static ATAdStatusInfo checkAdStatus(String placementId) {
        return new ATAdStatusInfo(loading.contains(placementId), ready.contains(placementId));
    }

    public static void show(Activity activity, final String placementId, final ATRewardVideoAutoEventListener listener) {
        final ATAdInfo info = StandInAdNetwork.newAdInfo(placementId, localExtras.get(placementId));
        if (!ready.remove(placementId)) {
            final AdError error = StandInAdNetwork.notReadyError();
            StandInAdNetwork.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedVideoAdPlayFailed(error, info);
                    }
                }
            });
            return;
        }
        StandInAdActivity.open(activity, new StandInAdActivity.Playing() {
            @Override
            public void shown() {
                listener.onRewardedVideoAdPlayStart(info);
                listener.onReward(info);
                listener.onRewardedVideoAdPlayEnd(info);
            }

            @Override
            public void clicked() {
                listener.onRewardedVideoAdPlayClicked(info);
            }

            @Override
            public void closed() {
                listener.onRewardedVideoAdClosed(info);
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
                ATRewardVideoAutoLoadListener listener = loadListeners.get(placementId);
                AdError error = StandInAdNetwork.loadError(placementId, localExtras.get(placementId));
                if (error == null) {
                    ready.add(placementId);
                    if (listener != null) {
                        listener.onRewardVideoAutoLoaded(placementId);
                    }
                } else if (listener != null) {
                    listener.onRewardVideoAutoLoadFail(placementId, error);
                }
            }
        });
    }
}

// Stand-in for the AnyThink (TopOn) SDK class com.anythink.core.api.ATSDK: SDK set-up and the
// per-placement filters. No network is used; the app id and key, channel and filters are kept for the stand-in ads.
package com.anythink.core.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
        StandInAdNetwork.appId = appId;
        StandInAdNetwork.appKey = appKey;
    }

    public static void start() {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void setAdLogoVisible(boolean visible) {
    }

    public static void setChannel(String channel) {
        StandInAdNetwork.channel = channel;
    }

    public static void setFilterNetworkFirmIdList(String placementId, List<String> networkFirmIds) {
        StandInAdNetwork.networkFirmFilters.put(placementId, networkFirmIds == null ? new ArrayList<String>() : new ArrayList<>(networkFirmIds));
    }

    public static void setFilterAdSourceIdList(String placementId, List<String> adSourceIds) {
        StandInAdNetwork.adSourceFilters.put(placementId, adSourceIds == null ? new ArrayList<String>() : new ArrayList<>(adSourceIds));
    }

    public static void setATAdFilter(String[] placementIds, IATAdFilter filter) {
        if (placementIds == null) {
            return;
        }
        for (String id : placementIds) {
            if (id != null) {
                StandInAdNetwork.adFilters.put(id, filter);
            }
        }
    }
}

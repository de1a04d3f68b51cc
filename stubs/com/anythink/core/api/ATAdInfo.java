// Stand-in for the AnyThink (TopOn) SDK class com.anythink.core.api.ATAdInfo: the info of one shown
// ad. toString gives its JSON, as the SDK does (the app uploads it, see bean AdInfo).
package com.anythink.core.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ATAdInfo {
    private final String placementId;
    private final Map<String, Object> localExtra;
    private final String showId;
    private final int networkFirmId;
    private final String adsourceId;
    private final double ecpm;
    private final String channel;

    ATAdInfo(String placementId, Map<String, Object> localExtra, String showId, int networkFirmId,
             String adsourceId, double ecpm, String channel) {
        this.placementId = placementId;
        this.localExtra = localExtra;
        this.showId = showId;
        this.networkFirmId = networkFirmId;
        this.adsourceId = adsourceId;
        this.ecpm = ecpm;
        this.channel = channel;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public Map<String, Object> getLocalExtra() {
        return localExtra;
    }

    public String getShowId() {
        return showId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    public double getEcpm() {
        return ecpm;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", showId);
            json.put("adunit_id", placementId);
            json.put("adsource_id", adsourceId);
            json.put("adsource_index", 0);
            json.put("adsource_price", ecpm);
            json.put("network_firm_id", networkFirmId);
            json.put("channel", channel == null ? "" : channel);
            Object custom = localExtra == null ? null : localExtra.get("user_custom_data");
            json.put("reward_custom_data", custom == null ? "" : custom.toString());
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}

// Stand-in helper (no SDK counterpart) behind the AnyThink (TopOn) stand-ins: it holds what the app
// set (app id, channel, local extras, filters) and builds the ATAdInfo of each shown ad from it.
// The single ad source answers at once on the main looper; its ads show a plain "广告" placeholder. Its network firm id, ad source id and
// eCPM are plain values that the operator may set with the system properties
// "anythink.network_firm_id", "anythink.adsource_id" and "anythink.ecpm".
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class StandInAdNetwork {
    static String appId;
    static String appKey;
    static String channel;
    static final Map<String, List<String>> networkFirmFilters = new HashMap<>();
    static final Map<String, List<String>> adSourceFilters = new HashMap<>();
    static final Map<String, IATAdFilter> adFilters = new HashMap<>();

    private StandInAdNetwork() {
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static int networkFirmId() {
        try {
            return Integer.parseInt(System.getProperty("anythink.network_firm_id", "15"));
        } catch (NumberFormatException e) {
            return 15;
        }
    }

    public static String adSourceId() {
        return System.getProperty("anythink.adsource_id", "1");
    }

    public static double ecpm() {
        try {
            return Double.parseDouble(System.getProperty("anythink.ecpm", "10.0"));
        } catch (NumberFormatException e) {
            return 10.0;
        }
    }

    /** The info of one showing: placement, local extras, a fresh show id, firm id and eCPM. */
    public static ATAdInfo newAdInfo(String placementId, Map<String, Object> localExtra) {
        return new ATAdInfo(placementId, localExtra, UUID.randomUUID().toString().replace("-", ""),
                networkFirmId(), adSourceId(), ecpm(), channel);
    }

    /** The error that the placement's filters give for this ad, or null when it may show. */
    public static AdError filterError(ATAdInfo info) {
        String id = info.getTopOnPlacementId();
        List<String> firms = networkFirmFilters.get(id);
        List<String> sources = adSourceFilters.get(id);
        IATAdFilter filter = adFilters.get(id);
        boolean filtered = (firms != null && firms.contains(String.valueOf(info.getNetworkFirmId())))
                || (sources != null && sources.contains(info.getAdsourceId()))
                || (filter != null && filter.isAdFilter(info, null));
        return filtered ? new AdError("4001", "", "No fill, all ad sources were filtered.") : null;
    }

    /** The error of loading the placement (no id, or all filtered), or null when its ad loads. */
    public static AdError loadError(String placementId, Map<String, Object> localExtra) {
        return TextUtils.isEmpty(placementId) ? new AdError("3002", "", "Placement id is empty.")
                : filterError(newAdInfo(placementId, localExtra));
    }

    public static AdError notReadyError() {
        return new AdError("4002", "", "No ad is ready to show.");
    }

    /** Adds the plain "广告" placeholder of this height to the container and, where onClose is given, a close "×" at its top end. */
    public static TextView addPlaceholder(Context context, ViewGroup container, int height, View.OnClickListener onClose) {
        TextView label = new TextView(context);
        label.setText("广告");
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.LTGRAY);
        container.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setOnClickListener(onClose);
            container.addView(close, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return label;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

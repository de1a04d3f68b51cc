package com.alex;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import device.ExpressRenderHandler;
import device.FeedAdList;
import device.GromoreNativeAd;
import device.ToastUtils;

/**
 * TopOn custom native adapter that loads GroMore feed ads (the mediation configuration names this
 * class). Self-rendered ads are handed back at once; express ads after every render has reported.
 */
public class AlexGromoreNativeAdapter extends CustomNativeAdapter {
    public String slotId = "";

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        Object slot = serverExtra != null ? serverExtra.get("slot_id") : null;
        slotId = slot != null ? slot.toString() : "";
        if (TextUtils.isEmpty(slotId)) {
            notifyATLoadFail("", "slot_id is empty!");
            return;
        }
        int width = intOf(localExtra, "key_width", context.getResources().getDisplayMetrics().widthPixels);
        int height = intOf(localExtra, "key_height", 0);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setImageAcceptedSize(width, height)
                .setAdCount(intOf(serverExtra, "ad_count", 1))
                .setMediationAdSlot(ToastUtils.createAdSlotBuilder(serverExtra).build())
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                notifyATLoadFail(String.valueOf(code), message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    notifyATLoadFail("", "Gromore: no feed ad");
                    return;
                }
                List<TTFeedAd> loaded = new ArrayList<>(ads);
                AdapterLoadCallback callback = new AdapterLoadCallback(AlexGromoreNativeAdapter.this, context);
                if (loaded.get(0).getMediationManager().isExpress()) {
                    FeedAdList adList = new FeedAdList(loaded);
                    int[] pendingCounter = {loaded.size()};
                    for (TTFeedAd ad : loaded) {
                        ad.setExpressRenderListener(new ExpressRenderHandler(adList, pendingCounter, callback, ad));
                        ad.render();
                    }
                } else {
                    callback.deliver(loaded);
                }
            }
        });
    }

    public static int intOf(Map<String, Object> map, String key, int defValue) {
        Object value = map != null ? map.get(key) : null;
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value != null ? Integer.parseInt(value.toString()) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    @Override
    public void destory() {
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return "";
    }

    @Override
    public String getNetworkName() {
        return "Gromore";
    }

    /**
     * Wraps the loaded (or rendered) feed ads as native ads and hands them to the SDK.
     */
    public static class AdapterLoadCallback implements FeedAdList.RenderCallback {
        public final AlexGromoreNativeAdapter adapter;
        public final Context context;

        public AdapterLoadCallback(AlexGromoreNativeAdapter adapter, Context context) {
            this.adapter = adapter;
            this.context = context;
        }

        public void onAdsRendered(List<FeedAdList.RenderedAd> renderedAds) {
            List<TTFeedAd> ads = new ArrayList<>();
            for (FeedAdList.RenderedAd renderedAd : renderedAds) {
                ads.add(renderedAd.ad);
            }
            deliver(ads);
        }

        public void deliver(List<TTFeedAd> ads) {
            List<CustomNativeAd> nativeAds = new ArrayList<>();
            for (TTFeedAd ad : ads) {
                nativeAds.add(new GromoreNativeAd(context, ad, false, null, 0));
            }
            ATCustomLoadListener listener = adapter.mLoadListener;
            if (listener != null) {
                listener.onAdCacheLoaded(nativeAds.toArray(new CustomNativeAd[0]));
            }
        }
    }
}

// Stand-in for the Pangle/CSJ (GroMore) SDK interface com.bytedance.sdk.openadsdk.TTAdNative (a class here): the ad loader. loadFeedAd answers at once
// (on the main looper) with the number of plain feed ads the slot asks for (at least one), or an
// error for an empty code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (adSlot == null || TextUtils.isEmpty(adSlot.getCodeId())) {
                    listener.onError(40006, "code id is empty");
                    return;
                }
                List<TTFeedAd> ads = new ArrayList<>();
                int count = Math.max(1, adSlot.getAdCount());
                for (int i = 0; i < count; i++) {
                    ads.add(new StandInFeedAd(context, adSlot.getCodeId()));
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }
}

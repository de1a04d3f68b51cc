// Stand-in for the AnyThink (TopOn) SDK class com.anythink.nativead.api.NativeAd: one loaded native
// ad. It is an express ad: renderAdContainer puts a plain placeholder view (a label and a close
// mark) into the ATNativeAdView and reports the impression once; a click on the placeholder reports
// a click, the close mark reports the close, each with an ATAdInfo built from the placement.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandInAdNetwork;

import java.util.Map;

public class NativeAd {
    private final Context context;
    private final ATAdInfo info;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private boolean impressed;
    private boolean destroyed;

    NativeAd(Context context, String placementId, Map<String, Object> localExtra) {
        this.context = context;
        this.info = StandInAdNetwork.newAdInfo(placementId, localExtra);
    }

    public void manualImpressionTrack() {
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public boolean isNativeExpress() {
        return true;
    }

    public void renderAdContainer(final ATNativeAdView view, View selfRenderView) {
        if (view == null || destroyed) {
            return;
        }
        view.removeAllViews();
        Context ctx = view.getContext() != null ? view.getContext() : context;
        TextView label = StandInAdNetwork.addPlaceholder(ctx, view, ViewGroup.LayoutParams.WRAP_CONTENT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dislikeListener != null) {
                    dislikeListener.onAdCloseButtonClick(view, info);
                }
            }
        });
        label.setMinHeight((int) (60 * ctx.getResources().getDisplayMetrics().density));
        StandInAdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (!impressed && !destroyed && eventListener != null) {
                    impressed = true;
                    eventListener.onAdImpressed(view, info);
                }
            }
        });
    }

    public void prepare(final ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        if (view == null || view.getChildCount() == 0) {
            return;
        }
        view.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onAdClicked(view, info);
                }
            }
        });
    }

    public void destory() {
        destroyed = true;
        eventListener = null;
        dislikeListener = null;
    }
}

// Stand-in for the Pangle/CSJ (GroMore) SDK interface com.bytedance.sdk.openadsdk.TTNativeAd: a self-rendered ad's material and view binding.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import java.util.List;
import java.util.Map;

public interface TTNativeAd {
    String getTitle();

    String getDescription();

    String getSource();

    int getAppScore();

    int getAppCommentNum();

    TTImage getIcon();

    List<TTImage> getImageList();

    String getButtonText();

    int getInteractionType();

    int getImageMode();

    ComplianceInfo getComplianceInfo();

    long getAppSize();

    Bitmap getAdLogo();

    View getAdView();

    Map<String, Object> getMediaExtraInfo();

    TTAdDislike getDislikeDialog(Activity activity);

    void setDownloadListener(TTAppDownloadListener listener);

    void setActivityForDownloadApp(Activity activity);

    void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                    List<View> creativeViews, List<View> directDownloadViews,
                                    AdInteractionListener listener, MediationViewBinder viewBinder);

    void destroy();

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}

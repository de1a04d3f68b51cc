// Stand-in for the AnyThink (TopOn) SDK class com.anythink.nativead.unitgroup.api.CustomNativeAd: the
// base of a native ad made by a custom adapter. It holds the ad's material that the adapter sets;
// the notify* methods report to the SDK host that shows the ad (absent here, so they only record).
package com.anythink.nativead.unitgroup.api;

import android.graphics.Bitmap;
import android.view.View;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.api.ATCustomVideo;
import com.anythink.core.api.ATEventInterface;
import com.anythink.core.api.BaseAd;
import com.anythink.nativead.api.ATNativePrepareInfo;

import java.util.List;
import java.util.Map;

public abstract class CustomNativeAd extends BaseAd {
    public String mAdSourceType;
    public ATEventInterface mDownloadListener;

    private Map<String, Object> networkInfoMap;
    private String title;
    private String descriptionText;
    private String adFrom;
    private Double starRating;
    private int appCommentNum;
    private String iconImageUrl;
    private String mainImageUrl;
    private int mainImageWidth;
    private int mainImageHeight;
    private List<String> imageUrlList;
    private String callToActionText;
    private String videoUrl;
    private double videoDuration;
    private ATAdAppInfo adAppInfo;
    private int nativeInteractionType;
    private int impressions;
    private int clicks;
    private boolean disliked;
    private boolean videoPlaying;

    public void setNetworkInfoMap(Map<String, Object> networkInfoMap) {
        this.networkInfoMap = networkInfoMap;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public void setAdFrom(String adFrom) {
        this.adFrom = adFrom;
    }

    public void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public void setAppCommentNum(int appCommentNum) {
        this.appCommentNum = appCommentNum;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public void setMainImageWidth(int mainImageWidth) {
        this.mainImageWidth = mainImageWidth;
    }

    public void setMainImageHeight(int mainImageHeight) {
        this.mainImageHeight = mainImageHeight;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoDuration(double videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setAdAppInfo(ATAdAppInfo adAppInfo) {
        this.adAppInfo = adAppInfo;
    }

    public void setNativeInteractionType(int nativeInteractionType) {
        this.nativeInteractionType = nativeInteractionType;
    }

    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
    }

    public void clear(View view) {
    }

    public void destroy() {
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public double getVideoProgress() {
        return 0;
    }

    public View getAdMediaView(Object... object) {
        return null;
    }

    public ATCustomVideo getNativeCustomVideo() {
        return null;
    }

    public final void notifyAdImpression() {
        impressions++;
    }

    public final void notifyAdClicked() {
        clicks++;
    }

    public final void notifyAdDislikeClick() {
        disliked = true;
    }

    public final void notifyAdVideoStart() {
        videoPlaying = true;
    }

    public final void notifyAdVideoEnd() {
        videoPlaying = false;
    }
}

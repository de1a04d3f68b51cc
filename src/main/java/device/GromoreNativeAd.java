/*
 * Wraps one feed ad as an AnyThink CustomNativeAd. The constructor copies the ad's texts, images,
 * rating, compliance info, interaction type and video data into the base class setters, picks a
 * media view id, and attaches video and download listeners that receive this object. prepare then
 * binds the developer's layout: it picks click views, wires the dislike dialog to the close view
 * and registers all of it with the ad along with an AdInteractionAdapter, which turns impressions
 * and clicks into base class notifications. destroy releases the ad and the context.
 */
package device;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATCustomVideo;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GromoreNativeAd extends CustomNativeAd {
    public Context context;
    public TTFeedAd feedAd;
    /**
     * Resource id of the media view container; after the constructor it is always positive, and
     * getAdMediaView and the view binder in prepare use the same value.
     */
    public int mediaViewId;
    public CustomVideoAdapter videoAdapter;
    public Map<String, Object> networkInfo;
    public View adMediaView;
    public final String tag = GromoreNativeAd.class.getSimpleName();
    /**
     * Read and set by DownloadListenerAdapter to tell a download's first active callback from
     * later ones.
     */
    public boolean downloadStarted = false;
    /**
     * The value getVideoProgress returns; nothing in this class writes it.
     */
    public double videoProgress;

    public GromoreNativeAd(Context context, TTFeedAd feedAd, boolean isCanInterrupt, Bitmap pauseIcon, int pauseIconSize) {
        // Keeps the application context, so this object does not hold the caller's Activity.
        this.context = context.getApplicationContext();
        this.feedAd = feedAd;
        mediaViewId = -1;
        String devBundleName = "";
        try {
            devBundleName = AppInfoProvider.getInstance().getDevBundleName();
        } catch (Throwable ignored) {

        }

        String bundleName = "";
        try {
            bundleName = AppInfoProvider.getInstance().getBundleName();
        } catch (Throwable ignored) {

        }

        String packageName = "";
        try {
            packageName = this.context.getPackageName();
            Context appContext = this.context;
            String[] names = {devBundleName, bundleName, packageName};
            if (appContext != null) {
                int id = -1;

                // Names are tried in order, developer bundle, bundle, then package name; empty
                // names are skipped and the first positive id wins, since getIdentifier returns 0
                // for a missing resource.
                for (String name : names) {
                    try {
                        if (!TextUtils.isEmpty(name)) {
                            id = appContext.getResources().getIdentifier("alex_gromore_mediaview_id", "id", name);
                        }

                        if (id > 0) {
                            break;
                        }
                    } catch (Throwable ignored) {

                    }
                }

                this.mediaViewId = id;
            }

        } catch (Throwable ignored) {

        }

        // fall back to a fixed id when no resource id was found
        if (mediaViewId <= 0) {
            mediaViewId = 9527;
        }

        // The ad's extra info becomes the base network info map; onAdShow later replaces it with
        // the result of fillEcpmInfo.
        networkInfo = ToastUtils.getMediaExtraInfo(feedAd);
        setNetworkInfoMap(networkInfo);

        setTitle(this.feedAd.getTitle());
        setDescriptionText(this.feedAd.getDescription());
        setAdFrom(this.feedAd.getSource());
        setStarRating((double) this.feedAd.getAppScore());
        setAppCommentNum(this.feedAd.getAppCommentNum());

        TTImage icon = this.feedAd.getIcon();
        if (icon != null) {
            setIconImageUrl(icon.getImageUrl());
        }

        List<TTImage> imgs = this.feedAd.getImageList();
        List<String> images = new ArrayList<>();
        // Every non-null image URL goes into the list, but only index 0 sets the main image URL
        // and size, so a null first entry leaves the main image unset.
        if (imgs != null && imgs.size() > 0) {
            for (int i = 0; i < imgs.size(); i++) {
                TTImage image = imgs.get(i);
                if (image != null) {
                    images.add(image.getImageUrl());
                    if (i == 0) {
                        setMainImageUrl(image.getImageUrl());
                        setMainImageWidth(image.getWidth());
                        setMainImageHeight(image.getHeight());
                    }
                }
            }
        }

        setImageUrlList(images);
        setCallToActionText(this.feedAd.getButtonText());

        // Draw feed ads get their custom video and interrupt setting here. The pause icon is set
        // only when both the bitmap and a positive size are given.
        if (this.feedAd instanceof TTDrawFeedAd) {
            TTFeedAd.CustomizeVideo customizeVideo = ((TTDrawFeedAd) this.feedAd).getCustomVideo();
            if (customizeVideo != null) {
                setVideoUrl(customizeVideo.getVideoUrl());
                videoAdapter = new CustomVideoAdapter(customizeVideo);
            }

            ((TTDrawFeedAd) this.feedAd).setCanInterruptVideoPlay(isCanInterrupt);
            if (pauseIcon != null && pauseIconSize > 0) {
                ((TTDrawFeedAd) this.feedAd).setPauseIcon(pauseIcon, pauseIconSize);
            }
        }

        ComplianceInfo complianceInfo = this.feedAd.getComplianceInfo();
        // App info is attached only when compliance info exists and at least one of its six text
        // fields is non-empty.
        if (complianceInfo != null
                && (!TextUtils.isEmpty(complianceInfo.getAppName()) || !TextUtils.isEmpty(complianceInfo.getAppVersion()) || !TextUtils.isEmpty(complianceInfo.getDeveloperName())
                || !TextUtils.isEmpty(complianceInfo.getPrivacyUrl()) || !TextUtils.isEmpty(complianceInfo.getPermissionUrl()) || !TextUtils.isEmpty(complianceInfo.getFunctionDescUrl()))) {
            setAdAppInfo(new AppInfoAdapter(complianceInfo, this.feedAd.getAppSize()));
        }

        // Maps the ad's interaction type: 4 gives 1, 3 gives 3, 2 gives 2, and any other value
        // gives 0; a type of 4, for example, sets native interaction type 1.
        int nativeInteractionType = 0;
        if (this.feedAd.getInteractionType() == 4) {
            nativeInteractionType = 1;
        }
        if (this.feedAd.getInteractionType() == 3) {
            nativeInteractionType = 3;
        }
        if (this.feedAd.getInteractionType() == 2) {
            nativeInteractionType = 2;
        }
        setNativeInteractionType(nativeInteractionType);

        if (this.feedAd != null) {
            // Runs for every ad, draw ads included, so a custom video found here replaces the
            // adapter made in the draw block above.
            TTFeedAd.CustomizeVideo customizeVideo = this.feedAd.getCustomVideo();
            if (customizeVideo != null) {
                setVideoUrl(customizeVideo.getVideoUrl());
                videoAdapter = new CustomVideoAdapter(customizeVideo);
            }

            setVideoDuration(this.feedAd.getVideoDuration());
            this.feedAd.setVideoAdListener(new FeedVideoListener(this));
        }

        this.feedAd.setDownloadListener(new DownloadListenerAdapter(this));
        int imageMode = this.feedAd.getImageMode();
        // Video modes set source type "1" and image modes "2"; any other mode leaves mAdSourceType
        // as the base class had it.
        switch (imageMode) {
            case TTAdConstant.IMAGE_MODE_VIDEO:
            case TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL:
                mAdSourceType = "1";
                break;
            case TTAdConstant.IMAGE_MODE_LARGE_IMG:
            case TTAdConstant.IMAGE_MODE_SMALL_IMG:
            case TTAdConstant.IMAGE_MODE_GROUP_IMG:
            case TTAdConstant.IMAGE_MODE_VERTICAL_IMG:
                mAdSourceType = "2";
                break;
        }
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        List<View> clickViews = nativePrepareInfo.getClickViewList();
        if (clickViews == null || clickViews.size() == 0) {
            clickViews = new ArrayList<>();
            collectClickViews(clickViews, view);
        }

        // Registration needs an Activity context; otherwise only a warning is logged and nothing
        // is bound.
        if (view.getContext() instanceof Activity) {
            Activity activity = (Activity) view.getContext();
            View closeView = nativePrepareInfo.getCloseView();
            // The close view opens the dislike dialog only when the mediation manager reports
            // dislike support and a close view was given.
            if (feedAd.getMediationManager().hasDislike() && closeView != null) {
                TTAdDislike dislikeDialog = feedAd.getDislikeDialog(activity);
                closeView.setOnClickListener(new DislikeClickListener(this, dislikeDialog));
            }

            List<View> clicks = new ArrayList<>();
            // Click views come from the prepare info when it has any; otherwise every leaf view
            // under view, outside the ad's own view, is used.
            List<View> nativeClickViews = nativePrepareInfo.getClickViewList();
            if (nativeClickViews != null && nativeClickViews.size() > 0) {
                clicks.addAll(nativeClickViews);
            } else {
                collectClickViews(clicks, view);
            }
            List<View> creativeViews = new ArrayList<>();
            if (nativePrepareInfo instanceof ATNativePrepareExInfo) {
                List<View> creativeClicks = ((ATNativePrepareExInfo) nativePrepareInfo).getCreativeClickViewList();
                if (creativeClicks != null) {
                    creativeViews.addAll(creativeClicks);
                }
            }

            View parentView = nativePrepareInfo.getParentView();
            View titleView = nativePrepareInfo.getTitleView();
            View descView = nativePrepareInfo.getDescView();
            View ctaView = nativePrepareInfo.getCtaView();
            View advertiserView = nativePrepareInfo.getAdLogoView();
            View iconView = nativePrepareInfo.getIconView();
            View sourceView = nativePrepareInfo.getAdFromView();
            // A view that was not supplied gets id 0 in the binder.
            MediationViewBinder.Builder
                    builder = new MediationViewBinder.Builder(parentView != null ? parentView.getId() : 0)
                    .titleId(titleView != null ? titleView.getId() : 0)
                    .sourceId(sourceView != null ? sourceView.getId() : 0)
                    .descriptionTextId(descView != null ? descView.getId() : 0)
                    .callToActionId(ctaView != null ? ctaView.getId() : 0)
                    .logoLayoutId(advertiserView != null ? advertiserView.getId() : 0)
                    .iconImageId(iconView != null ? iconView.getId() : 0);

            if (mediaViewId != 0) {
                builder.mediaViewIdId(mediaViewId);
            }

            // view is cast to ViewGroup inside the try, so a non-group view, like any registration
            // error, only has its stack trace printed.
            try {
                feedAd.registerViewForInteraction(
                        activity,
                        (ViewGroup) view,
                        clicks,
                        creativeViews,
                        null,
                        new AdInteractionAdapter(),
                        builder.build()
                );
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        } else {
            Log.w(tag, tag + " prepare fail," + view.getClass().getSimpleName() + " context must be Activity");
        }
    }

    /**
     * Removes the click listener and clickability from every leaf view under view, leaving the
     * subtree of the ad's own view untouched.
     */
    public final void clearClickListeners(View view) {
        if (view == null) return;
        if (view instanceof ViewGroup) {
            if (feedAd != null && view == feedAd.getAdView()) return;
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                clearClickListeners(parent.getChildAt(i));
            }
        } else {
            view.setOnClickListener(null);
            view.setClickable(false);
        }
    }

    /**
     * Adds leaf views depth first; the ad's own view is neither added nor descended into.
     */
    public final void collectClickViews(List<View> list, View view) {
        if (view instanceof ViewGroup && view != feedAd.getAdView()) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                collectClickViews(list, parent.getChildAt(i));
            }
        } else {
            if (view != feedAd.getAdView()) {
                list.add(view);
            }
        }
    }

    @Override
    public void clear(View view) {
        clearClickListeners(view);
    }

    @Override
    public void destroy() {
        try {
            if (feedAd != null) {
                // Detaches the download activity before destroying the ad; an exception here is
                // ignored, so the fields are still cleared.
                feedAd.setActivityForDownloadApp(null);
                feedAd.destroy();
            }
        } catch (Exception e) {
            // ignore
        }

        // After this getAdMediaView must not run, since it dereferences feedAd without a null
        // check, while getAdLogo returns null.
        context = null;
        feedAd = null;
    }

    @Override
    public Bitmap getAdLogo() {
        try {
            if (feedAd != null) {
                return feedAd.getAdLogo();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return null;
    }

    @Override
    public double getVideoProgress() {
        return videoProgress;
    }

    @Override
    public View getAdMediaView(Object... object) {
        // Video modes lazily create one FrameLayout with mediaViewId and reuse it; other modes
        // return whatever was made before, null if nothing was.
        if (feedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL || feedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO) {
            if (adMediaView == null) {
                adMediaView = new FrameLayout(context);
                adMediaView.setId(mediaViewId);
            }
            return adMediaView;
        } else {
            return adMediaView;
        }
    }

    @Override
    public ATCustomVideo getNativeCustomVideo() {
        return videoAdapter;
    }

    /**
     * An inner class, so it reads the outer feedAd and networkInfo; a plain click and a creative
     * click report the same click.
     */
    public class AdInteractionAdapter implements TTNativeAd.AdInteractionListener {

        @Override
        public void onAdShow(TTNativeAd ad) {
            // The network info is refreshed with eCPM data before notifyAdImpression runs.
            setNetworkInfoMap(ToastUtils.fillEcpmInfo(feedAd, networkInfo));
            notifyAdImpression();
        }

        @Override
        public void onAdClicked(View view, TTNativeAd ad) {
            notifyAdClicked();
        }

        @Override
        public void onAdCreativeClick(View view, TTNativeAd ad) {
            notifyAdClicked();
        }
    }
}

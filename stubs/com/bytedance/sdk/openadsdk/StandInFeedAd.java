// Stand-in helper (no SDK counterpart) behind the Pangle/CSJ (GroMore) stand-ins: the plain feed ad
// that TTAdNative.loadFeedAd hands out. Its material is a title only; it is a large-image,
// self-rendered ad with a dislike dialog. Binding views reports the showing at once (on the main
// looper) and clicks on the bound views; the dislike dialog selects its first reason at once.
// Its eCPM (cents) may be set with the system property "gromore.ecpm".
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class StandInFeedAd implements TTFeedAd {
    private final Context context;
    private final String codeId;
    private final String requestId = UUID.randomUUID().toString();
    private MediationExpressRenderListener expressRenderListener;
    private VideoAdListener videoAdListener;
    private TTAppDownloadListener downloadListener;
    private View adView;
    private boolean shown;
    private boolean destroyed;

    StandInFeedAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    @Override
    public String getTitle() {
        return "广告";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getSource() {
        return "";
    }

    @Override
    public int getAppScore() {
        return 0;
    }

    @Override
    public int getAppCommentNum() {
        return 0;
    }

    @Override
    public TTImage getIcon() {
        return null;
    }

    @Override
    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    @Override
    public String getButtonText() {
        return "";
    }

    @Override
    public int getInteractionType() {
        return 2;
    }

    @Override
    public int getImageMode() {
        return TTAdConstant.IMAGE_MODE_LARGE_IMG;
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        return null;
    }

    @Override
    public long getAppSize() {
        return 0;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", requestId);
        return info;
    }

    @Override
    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike() {
            private DislikeInteractionCallback callback;

            @Override
            public void showDislikeDialog() {
                if (callback != null) {
                    callback.onShow();
                    callback.onSelected(0, "不感兴趣", false);
                }
            }

            @Override
            public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
                this.callback = callback;
            }
        };
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {
    }

    @Override
    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                           List<View> creativeViews, List<View> directDownloadViews,
                                           final AdInteractionListener listener, MediationViewBinder viewBinder) {
        bindClicks(clickViews, false, listener);
        bindClicks(creativeViews, true, listener);
        post(new Runnable() {
            @Override
            public void run() {
                if (!shown && !destroyed && listener != null) {
                    shown = true;
                    listener.onAdShow(StandInFeedAd.this);
                }
            }
        });
    }

    private void bindClicks(List<View> views, final boolean creative, final AdInteractionListener listener) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    if (creative) {
                        listener.onAdCreativeClick(v, StandInFeedAd.this);
                    } else {
                        listener.onAdClicked(v, StandInFeedAd.this);
                    }
                }
            });
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        expressRenderListener = null;
        videoAdListener = null;
        downloadListener = null;
    }

    @Override
    public double getVideoDuration() {
        return 0;
    }

    @Override
    public CustomizeVideo getCustomVideo() {
        return null;
    }

    @Override
    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    @Override
    public MediationNativeManager getMediationManager() {
        return new MediationNativeManager() {
            @Override
            public boolean isExpress() {
                return false;
            }

            @Override
            public boolean hasDislike() {
                return true;
            }

            @Override
            public MediationAdEcpmInfo getShowEcpm() {
                return new MediationAdEcpmInfo("pangle", codeId, System.getProperty("gromore.ecpm", "1000"), requestId, 0);
            }
        };
    }

    @Override
    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.expressRenderListener = listener;
    }

    @Override
    public void render() {
        post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || context == null) {
                    return;
                }
                TextView view = new TextView(context);
                view.setText(getTitle());
                adView = view;
                if (expressRenderListener != null) {
                    expressRenderListener.onRenderSuccess(view, -1, -2, true);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

package device;

import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * Passes the feed ad's video events to the native ad: start and end, and the progress (seconds).
 */
public class FeedVideoListener implements TTFeedAd.VideoAdListener {
    public final GromoreNativeAd nativeAd;

    public FeedVideoListener(GromoreNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onVideoLoad(TTFeedAd ad) {
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
    }

    @Override
    public void onVideoAdStartPlay(TTFeedAd ad) {
        nativeAd.notifyAdVideoStart();
    }

    @Override
    public void onVideoAdPaused(TTFeedAd ad) {
    }

    @Override
    public void onVideoAdContinuePlay(TTFeedAd ad) {
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        nativeAd.videoProgress = current / 1000.0;
    }

    @Override
    public void onVideoAdComplete(TTFeedAd ad) {
        nativeAd.notifyAdVideoEnd();
    }
}

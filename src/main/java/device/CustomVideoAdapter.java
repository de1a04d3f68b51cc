package device;

import com.anythink.core.api.ATCustomVideo;
import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * Passes the video reports of the mediation player on to the feed ad's custom video.
 */
public class CustomVideoAdapter extends ATCustomVideo {
    public final TTFeedAd.CustomizeVideo customizeVideo;

    public CustomVideoAdapter(TTFeedAd.CustomizeVideo customizeVideo) {
        this.customizeVideo = customizeVideo;
    }

    @Override
    public String getVideoUrl() {
        return customizeVideo != null ? customizeVideo.getVideoUrl() : null;
    }

    @Override
    public void reportVideoStart() {
        if (customizeVideo != null) {
            customizeVideo.reportVideoStart();
        }
    }

    @Override
    public void reportVideoPause(long current) {
        if (customizeVideo != null) {
            customizeVideo.reportVideoPause(current);
        }
    }

    @Override
    public void reportVideoContinue(long current) {
        if (customizeVideo != null) {
            customizeVideo.reportVideoContinue(current);
        }
    }

    @Override
    public void reportVideoFinish() {
        if (customizeVideo != null) {
            customizeVideo.reportVideoFinish();
        }
    }

    @Override
    public void reportVideoBreak(long current) {
        if (customizeVideo != null) {
            customizeVideo.reportVideoBreak(current);
        }
    }

    @Override
    public void reportVideoError(long current, int errorCode, int extra) {
        if (customizeVideo != null) {
            customizeVideo.reportVideoError(current, errorCode, extra);
        }
    }
}

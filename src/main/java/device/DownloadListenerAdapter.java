/*
 * Relays app-download events from the feed ad to the native ad's mDownloadListener, only when that
 * listener is a CustomAdapterDownloadListener; otherwise each event is dropped. The native ad's
 * downloadStarted flag turns the first active-download callback into a start event and each later
 * one into an update. Idle events are not forwarded.
 */
package device;

import com.anythink.china.api.CustomAdapterDownloadListener;
import com.anythink.core.api.ATEventInterface;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class DownloadListenerAdapter implements TTAppDownloadListener {
    /**
     * The GromoreNativeAd whose downloadStarted flag and mDownloadListener are read on every
     * callback.
     */
    public final GromoreNativeAd nativeAd;

    public DownloadListenerAdapter(GromoreNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // The flag is set here and not reset in this class, so a download that becomes active
        // again after a pause or failure reports updates, not a second start.
        if (!nativeAd.downloadStarted) {
            nativeAd.downloadStarted = true;
            if (nativeAd.mDownloadListener != null && nativeAd.mDownloadListener instanceof CustomAdapterDownloadListener) {
                ((CustomAdapterDownloadListener) (nativeAd.mDownloadListener)).onDownloadStart(totalBytes, currBytes, fileName, appName);
            }
        } else {
            if (nativeAd.mDownloadListener != null && nativeAd.mDownloadListener instanceof CustomAdapterDownloadListener) {
                ((CustomAdapterDownloadListener) (nativeAd.mDownloadListener)).onDownloadUpdate(totalBytes, currBytes, fileName, appName);
            }
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        if (nativeAd.mDownloadListener != null && nativeAd.mDownloadListener instanceof CustomAdapterDownloadListener) {
            ((CustomAdapterDownloadListener) (nativeAd.mDownloadListener)).onDownloadFail(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Finish carries no current byte count, so only the total, file and app names are passed
        // on.
        if (nativeAd.mDownloadListener != null && nativeAd.mDownloadListener instanceof CustomAdapterDownloadListener) {
            ((CustomAdapterDownloadListener) (nativeAd.mDownloadListener)).onDownloadFinish(totalBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        if (nativeAd.mDownloadListener != null && nativeAd.mDownloadListener instanceof CustomAdapterDownloadListener) {
            ((CustomAdapterDownloadListener) (nativeAd.mDownloadListener)).onDownloadPause(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (nativeAd.mDownloadListener != null && nativeAd.mDownloadListener instanceof CustomAdapterDownloadListener) {
            ((CustomAdapterDownloadListener) (nativeAd.mDownloadListener)).onInstalled(fileName, appName);
        }
    }
}

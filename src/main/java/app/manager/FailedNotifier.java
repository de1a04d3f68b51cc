/*
 * Posts the fixed download-failed message to a listener from a handler.
 */
package app.manager;

import app.ads.download.DownloadListener;

public final class FailedNotifier implements Runnable {
    public final DownloadListener callback;

    @Override
    public final void run() {
        this.callback.onFailed("下载失败");
    }


    public FailedNotifier(DownloadListener callback) {
        this.callback = callback;
    }
}

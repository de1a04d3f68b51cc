/*
 * Hands an exception's message to a listener on the handler thread, where it may be null.
 */
package app.manager;

import app.ads.download.DownloadListener;

public final class FailureNotifier implements Runnable {
    public final DownloadListener callback;
    public final Exception exception;

    @Override
    public final void run() {
        // getMessage() may return null, so listeners must accept a null failure text.
        this.callback.onFailed(this.exception.getMessage());
    }


    public FailureNotifier(DownloadListener callback, Exception exception) {
        this.callback = callback;
        this.exception = exception;
    }
}

/*
 * Runs one file download on a worker thread: it executes the Retrofit call synchronously, writes
 * the body to the requested save path and reports the file or an error to the listener. When the
 * request asks for main-thread delivery, each outcome is posted through the downloader's
 * MainThreadExecutor handler, and otherwise the listener runs on the worker thread. A null
 * listener means the download still happens, but no one is told.
 */
package app.manager;

import android.util.Log;

import app.ads.download.DownloadListener;
import app.ads.download.RequestOptions;
import app.api.DownloadApi;
import app.device.DownloadPathManager;

import java.io.File;

import okhttp3.ResponseBody;

public final class DownloadTask implements Runnable {
    /**
     * Owner of the main-thread handler used when results must be posted back.
     */
    public final FileDownloader manager;
    public final DownloadApi api;
    public final RequestOptions request;
    public final DownloadListener callback;

    @Override
    public final void run() {
        try {
            // execute() blocks, which is fine only because FileDownloader runs this task on its
            // own executor thread.
            retrofit2.Response<ResponseBody> response = api.downloadFile(request.path).execute();
            ResponseBody body = response == null ? null : response.body();
            // A missing response or an empty body counts as a failure and ends the task before any
            // write.
            if (response == null || body == null) {
                if (callback == null) {
                    return;
                }

                if (request.onMainThread) {
                    manager.mainHandler.handler.post(new FailedNotifier(callback));
                } else {
                    callback.onFailed("下载失败");
                }
                return;
            }

            // Disk write errors land in the catch below, so they are reported the same way as
            // network errors.
            File file = DownloadPathManager.writeStream(request.savePath, body.byteStream());
            if (callback == null) {
                return;
            }

            if (request.onMainThread) {
                manager.mainHandler.handler.post(() -> callback.onDownloaded(file));
            } else {
                callback.onDownloaded(file);
            }
            return;
        } catch (Exception e) {
            if (callback != null) {
                if (request.onMainThread) {
                    manager.mainHandler.handler.post(new FailureNotifier(callback, e));
                } else {
                    callback.onFailed(e.getMessage());
                }
            }

            Log.e("DownloadManager", e.getMessage(), e);
        }
    }

    /**
     * The arguments are stored as given, and only the callback is checked for null in run().
     */
    public DownloadTask(FileDownloader manager, DownloadApi api, RequestOptions request, DownloadListener callback) {
        // 保存构造函数参数
        this.manager = manager;
        this.api = api;
        this.request = request;
        this.callback = callback;
    }
}

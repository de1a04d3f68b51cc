package app.ads.download;

import java.io.File;

/**
 * Progress and result of one file download (FileDownloader). With RequestOptions.onMainThread
 * the calls arrive on the main thread.
 */
public interface DownloadListener {

    /**
     * @param percent    0..100
     * @param downloaded bytes read so far
     * @param total      content length, -1 when unknown
     */
    void onProgress(int percent, long downloaded, long total);

    void onDownloaded(File file);

    void onFailed(String error);
}

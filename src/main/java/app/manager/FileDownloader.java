/*
 * Schedules file downloads: each request gets its own OkHttp client with a progress interceptor
 * bound to that request's listener, then a DownloadApi built for the request's base URL, and a
 * DownloadTask queued on a single background thread. Results return through DownloadTask, which
 * uses mainHandler when the request wants main-thread delivery. The shared instance lives in
 * Holder.
 */
package app.manager;

import app.ads.download.DownloadListener;
import app.ads.download.MainThreadExecutor;
import app.ads.download.RequestOptions;
import app.api.DownloadApi;
import app.net.interceptor.ProgressInterceptor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class FileDownloader {
    /**
     * Uses a single thread, so downloads run one after another in submit order, and a slow one
     * delays every later one.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final MainThreadExecutor mainHandler = new MainThreadExecutor();

    public FileDownloader() {

    }

    public void download(RequestOptions request, DownloadListener callback) {

        ProgressInterceptor interceptor = new ProgressInterceptor(callback);
        // 每次下载使用新的客户端，避免进度拦截器叠加到上一个下载
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15L, TimeUnit.SECONDS);


        // 设置基础地址与客户端，再创建下载接口
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit throws when this base URL is malformed, but downloadFile's @Url replaces it
        // with an absolute URL anyway.
        builder.baseUrl(request.baseUrl);
        builder.client(clientBuilder.build());

        DownloadApi downloadApi = builder.build().create(DownloadApi.class);

        // Only the enqueue happens on the caller's thread, and all network and disk work runs on
        // the executor.
        executor.execute(new DownloadTask(this, downloadApi, request, callback));
    }

    /**
     * The nested holder class creates the instance on first access to INSTANCE.
     */
    public static class Holder {
        public static final FileDownloader INSTANCE = new FileDownloader();
    }
}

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

public class FileDownloader {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public OkHttpClient.Builder clientBuilder;

    public final MainThreadExecutor mainHandler = new MainThreadExecutor();

    public FileDownloader() {

    }

    public void download(RequestOptions request, DownloadListener callback) {

        ProgressInterceptor interceptor = new ProgressInterceptor(callback);
        if (this.clientBuilder != null) {
            this.clientBuilder.addInterceptor(interceptor);
        }
        else {
            this.clientBuilder = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15L, TimeUnit.SECONDS);
        }


        // 设置基础地址与客户端，再创建下载接口
        g.o.b_2 builder = new g.o.b_2();
        builder.a(request.id);
        builder.c(this.clientBuilder.build());

        DownloadApi downloadApi = builder.b().b(DownloadApi.class);

        executor.execute(new DownloadTask(this, downloadApi, request, callback));
    }

    public static class Holder {
        public static final FileDownloader INSTANCE = new FileDownloader();
    }
}

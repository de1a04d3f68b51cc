package app.net.http;

import java.util.concurrent.TimeUnit;

import app.net.interceptor.JsonResponseInterceptor;
import app.net.interceptor.RetryInterceptor;
import app.net.interceptor.SigningInterceptor;
import okhttp3.OkHttpClient;

/** The client of all signed API requests. */
public class HttpClientHolder {
    private static volatile HttpClientHolder instance;

    public OkHttpClient okHttpClient;

    private HttpClientHolder() {
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new SigningInterceptor())
                .addInterceptor(new RetryInterceptor(2))
                .addInterceptor(new JsonResponseInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public static HttpClientHolder getInstance() {
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    instance = new HttpClientHolder();
                }
            }
        }
        return instance;
    }
}

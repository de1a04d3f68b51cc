package app.net.interceptor;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {
    public int maxRetries = 3;

    public RetryInterceptor(int retries) {
        maxRetries = retries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        int retryNum = 0;
        try {
            response = chain.proceed(request);          // 第一次请求
        } catch (SocketException|SocketTimeoutException e) {
        }
        // 请求失败则重试
        while (!(response != null && response.isSuccessful()) && retryNum < maxRetries) {
            retryNum++;
            long delay = 500l + 3000l * (retryNum - 1);
            try {
                Thread.sleep( delay );
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (response != null) {
                response.close();
            }
            try {
                response = chain.proceed(request);
            } catch (SocketException|SocketTimeoutException e) {
            }
        }

        if (response == null) {
            response = chain.proceed(chain.request());
        }

        return response;
    }
}

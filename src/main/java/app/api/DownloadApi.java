/*
 * Declares a streaming GET that downloads a file from any absolute URL.
 */
package app.api;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);
}

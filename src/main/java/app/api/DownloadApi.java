package app.api;

import okhttp3.ResponseBody;

import g.b_2;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    @GET
    @Streaming
    b_2<ResponseBody> downloadFile(@Url String url);
}

package app.net.interceptor;

import com.norrilio.base.bean.BaseBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class JsonResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.body() != null && response.body().contentType() != null) {
            Response.Builder builder = response.newBuilder();
            MediaType contentType = response.body().contentType();   //获取原始响应类型
            String bodyString = null;
            try {
                bodyString = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Gson gson = new Gson();
            BaseBean baseBean = null;
            try {
                baseBean = gson.fromJson(bodyString, BaseBean.class);
            } catch (JsonSyntaxException e) {
            }

            if (baseBean != null && 1 == baseBean.getCode() && 1702 != baseBean.getCode()) {
                baseBean.getCode();
            }

            // 已读取的响应体需重新包装
            ResponseBody body = ResponseBody.create(contentType, bodyString);
            response = builder.body(body).build();
        }
        return response;
    }
}

package app.net.interceptor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import app.device.Md5Util;
import app.manager.UserSession;
import app.util.strings.StringHelper;

import device.ToastUtils;

import com.app.port.LuckyBag;
import com.norrilio.base.App;
import com.norrilio.base.bean.Channel;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/***
 * <p>
 * 加验签拦截器，是指给 GET/POST 请求添加上请求参数的签名
 */
public class SigningInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        /*执行网络请求*/
        RequestWrapper requestWrapper = new RequestWrapper(chain.request());
        return chain.proceed(requestWrapper.build());
    }

    /*加验签包装类*/
    public static class RequestWrapper {

        /*请求处理器*/
        public RequestHandler handler;

        /**
         * 公共参数，由 {@link SigningInterceptor#buildCommonParams()} 生成
         */
        public Map<String, String> params = new HashMap<>();

        /*请求*/
        public Request request;

        /*构造方法入参*/
        public RequestWrapper(Request request) {
            this.request = request;
        }

        /*请求的方法类型，根据类型用不同的 handler 处理参数*/
        Request build() {
            switch (this.request.method()) {
                case "GET":
                    handler = new QueryHandler();
                    break;
                case "POST":
                    handler = new FormBodyHandler();
                    break;
            }
            return handler.handle(this.request);
        }

        public interface RequestHandler {
            Request handle(Request request);
        }

        /*GET请求处理器*/
        public class QueryHandler implements RequestHandler {
            @Override
            public Request handle(Request request) {
                String query = request.url().encodedQuery();  //获取请求中url的参数
                HttpUrl.Builder builder = request.url().newBuilder();
                //添加公共参数
                params = buildCommonParams();
                Map<String, String> parameters = null;
                //获取请求中url的参数
                if (!TextUtils.isEmpty(query)) {
                    parameters = new HashMap<>();
                    String[] pairs = query.split("&");
                    if (pairs != null && pairs.length != 0) {
                        for (int i = 0; i < pairs.length; i++) {
                            if (pairs[i] == null || !pairs[i].trim().contains("=")) {
                                continue;
                            }
                            String[] pair = pairs[i].split("=");
                            if (pair.length == 1) {
                                parameters.put(pair[0], "");
                            } else if (pair.length == 2 && !"".equals(pair[0].trim())) {
                                parameters.put(pair[0], pair[1]);
                            }
                        }
                    }
                }

                //生成加密参数
                signParams(RequestWrapper.this, params, parameters);

                //将参数添加到URL中
                if (params.size() > 0) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        builder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                }

                return request.newBuilder().url(builder.build()).build();
            }
        }

        /*POST请求处理器*/
        public class FormBodyHandler implements RequestHandler {
            @Override
            public Request handle(Request request) {
                FormBody body = null;                    //构造新的请求表单
                Request.Builder builder = null;
                if (request.body() instanceof FormBody) {
                    FormBody.Builder bodyBuilder = new FormBody.Builder();
                    FormBody formBody = (FormBody) request.body();  //把原来的参数添加到新的构造器

                    //添加公共参数
                    params = buildCommonParams();
                    Map<String, String> parameters = new HashMap<>();
                    //添加已有参数
                    for (int i = 0; i < formBody.size(); i++) {
                        parameters.put(formBody.name(i), formBody.value(i));
                    }

                    //生成加密参数
                    signParams(RequestWrapper.this, parameters, null);

                    //将参数添加到 FormBody.Builder 的 FormBody 中
                    if (parameters.size() > 0) {
                        for (Map.Entry<String, String> entry : parameters.entrySet()) {
                            try {
                                bodyBuilder.addEncoded(entry.getKey(), URLEncoder.encode(entry.getValue(), "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    body = bodyBuilder.build(); //获取 FormBody
                    builder = request.newBuilder();
                } else {
                    FormBody.Builder bodyBuilder = new FormBody.Builder();

                    //添加公共参数
                    params = buildCommonParams();
                    Map<String, String> parameters = new HashMap<>();

                    //生成加密参数
                    signParams(RequestWrapper.this, parameters, null);

                    //将参数添加到 FormBody.Builder 的 FormBody 中
                    if (parameters.size() > 0) {
                        for (Map.Entry<String, String> entry : parameters.entrySet()) {
                            try {
                                bodyBuilder.addEncoded(entry.getKey(), URLEncoder.encode(entry.getValue(), "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // 获取 FormBody
                    body = bodyBuilder.build();
                    builder = request.newBuilder();
                }
                return builder.post(body).build();
            }
        }

        /**
         * 通用通用加签参数
         *
         * @param self       请求
         * @param params     通用参数
         * @param parameters 具体参数
         **/
        public static void signParams(RequestWrapper self, Map<String, String> params, Map<String, String> parameters) {
            if (self.params != null) {
                params.putAll(self.params);
            }
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)); //时间戳
            params.put("once_code", String.valueOf(UUID.randomUUID())); //随机字符串
            String signature = null;
            if (parameters != null) {
                parameters.putAll(params);
                signature = buildSignature(parameters);
            } else {
                signature = buildSignature(params);
            }
            params.put("signature", signature);
        }
    }


    public static String buildSignature(Map<String, String> params) {
        String result = "";
        boolean is_android = "1".equals(params.get("rs"));
        if (is_android) {
            params.remove("rs");
        }
        StringBuilder sb = new StringBuilder();
        if (!params.isEmpty()) {
            {
                Iterator<Map.Entry<String, String>> entries = params.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<String, String> entry = entries.next();
                    if (null != entry && TextUtils.isEmpty(entry.getValue())) {
                        entries.remove();
                    }
                }
            }
            try {
                ArrayList<String> names = new ArrayList<>(params.keySet());
                Collections.sort(names);
                List<String> signedNames = names;
                if (is_android) {
                    signedNames = names.subList(LuckyBag.g(), LuckyBag.s());
                }
                for (String key : signedNames) {
                    sb.append("&")
                            .append(URLEncoder.encode(key, "UTF-8"))
                            .append("=");
                    String value = params.get(key);
                    if (value == null) {
                        value = "";
                    }
                    sb.append(URLEncoder.encode(value, "UTF-8"));
                }
                if (is_android) {
                    sb.append(LuckyBag.c());
                }
                result = sb.substring("&".length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 生成签名
        String base64Result = Base64.encodeToString(result.getBytes(), Base64.NO_WRAP);
        String md5 = Md5Util.md5(base64Result);
        int start = LuckyBag.h(is_android);
        int offset = LuckyBag.h(is_android);
        return md5.substring(start, Math.min(LuckyBag.i(is_android) + offset, md5.length()));
    }


    /*构造公共参数*/
    public static Map<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        String APP_PACKAGE_ID = "package_name_id";
        String APP_PACKAGE_DEFAULE = "package_default";
        String packageName = ToastUtils.getMetaData(App.instance
                .getContext(), APP_PACKAGE_ID);
        if (APP_PACKAGE_DEFAULE.equals(packageName)) {
            packageName = ToastUtils.getPackageName();
        } else {
            packageName = ToastUtils.getPackageName() + packageName;
        }
        params.put("package_name", packageName);                                                       // 包名
        params.put("app_name", ToastUtils.getAppName());
        String deviceId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ToastUtils.isValidString(ToastUtils.getOid(), true)) {
                deviceId = ToastUtils.getOid();
            } else {
                deviceId = ToastUtils.getDeviceId();
            }
        } else {
            Context context = App.instance.getContext();
            deviceId = "0";
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        deviceId = telephonyManager.getImei();
                    } else {
                        deviceId = telephonyManager.getDeviceId();
                    }
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = "0";
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (!ToastUtils.isValidId(deviceId)) {
                deviceId = ToastUtils.getDeviceId();
            }
        }

        params.put("device_id", deviceId);
        params.put("equipment", ToastUtils.getDeviceId());
        Context context = App.instance.getContext();
        int app_version = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ToastUtils.getPackageName(), 0);
            app_version = packageInfo.versionCode;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        params.put("app_version", String.valueOf(app_version));
        String model = Build.MODEL;
        String brand = Build.BRAND;
        if(model.contains(brand)){
            model = StringHelper.newBuilderPair(model, " ").append(Build.VERSION.RELEASE).toString();
        }else{
            model = brand + " " + model + " " + Build.VERSION.RELEASE;
        }
        params.put("sys_version", model);
        Channel channel = ToastUtils.getChannel();
        params.put("site_id", channel.getName());
        params.put("soft_id", channel.getId());
        final String mac = ToastUtils.getMacAddress();
        if(!TextUtils.isEmpty(mac) && !"0".equals(mac)) {
            params.put("mac", ToastUtils.getMacAddress());
        }

        if (ToastUtils.isValidString(ToastUtils.getOid(), true)) {
            params.put("oaid", ToastUtils.getOid());
        }

        UserSession session = UserSession.getInstance();
        if (!TextUtils.isEmpty(session.loginToken)) {
            params.put("login_token", session.loginToken);
        }
        if (!TextUtils.isEmpty(session.loginUserId)) {
            params.put("userid", session.loginUserId);
        }
        return params;
    }
}

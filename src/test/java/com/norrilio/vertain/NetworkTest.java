package com.norrilio.vertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.port.LuckyBag;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrilio.base.bean.StringJson;
import com.norrilio.vertain.ui.SplashActivity;

import org.junit.Test;

import java.net.ServerSocket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import app.api.ApiService;
import app.api.callback.KeyedJsonForwardCallback;
import app.device.AppUtils;
import app.net.http.HostConfig;
import app.reward.callback.ReceiveCallback;
import device.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The rules every server call rests on: request signing, the answer observer, host failover. */
public class NetworkTest extends AppTest {

    /** The params of the requests to {@code path} that the server handled since {@code start}. */
    static List<JsonObject> requests(int start, String path) {
        List<JsonObject> out = new ArrayList<>();
        List<String> log = Harness.serverLog();
        for (String line : log.subList(Math.min(start, log.size()), log.size())) {
            int space = line.indexOf(' ');
            if (line.substring(0, space).equals(path)) {
                out.add(JsonParser.parseString(line.substring(space + 1)).getAsJsonObject());
            }
        }
        return out;
    }

    /** Lets time pass (bounded) until the condition holds; background retries sleep, so idle() alone may return early. */
    static void waitUntil(long maxMs, BooleanSupplier done) {
        for (long t = 0; t < maxMs && !done.getAsBoolean(); t += 250) {
            Harness.idleFor(250);
        }
    }

    static String closedHost() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return Harness.serverUrl().replaceFirst(":\\d+$", ":" + socket.getLocalPort());
        }
    }

    /** The signature the server expects for the params it received (signature left out). */
    private static String expectedSignature(JsonObject received, boolean rs) throws Exception {
        Map<String, String> params = new TreeMap<>();
        for (String key : received.keySet()) {
            if (!key.equals("signature")) {
                params.put(key, received.get(key).getAsString());
            }
        }
        List<String> keys = new ArrayList<>(params.keySet());
        if (rs) {
            keys = keys.subList(LuckyBag.g(), LuckyBag.s());
        }
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append('&').append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(params.get(key), "UTF-8"));
        }
        if (rs) {
            sb.append(LuckyBag.c());
        }
        String base64 = Base64.getEncoder().encodeToString(sb.substring(1).getBytes(StandardCharsets.UTF_8));
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(base64.getBytes(StandardCharsets.UTF_8))) {
            md5.append(String.format("%02x", b));
        }
        int start = LuckyBag.h(rs);
        return md5.substring(start, Math.min(LuckyBag.i(rs) + start, md5.length()));
    }

    @Test
    public void everyRequestCarriesTheCommonParamsAndASignatureOverWhatWasSent() throws Exception {
        Harness.ordinaryPhone("net-signing-phone-01");
        int start = Harness.serverLog().size();
        toMainScreen(); // login, WeChat bind (rs "1"), home index

        JsonObject index = requests(start, "/api/coin_video/short_video_index").get(0);
        for (String key : new String[]{"package_name", "app_name", "device_id", "equipment", "app_version", "sys_version",
                "site_id", "login_token", "userid", "timestamp", "once_code", "signature"}) {
            assertTrue(key + " in " + index, index.has(key) && !index.get(key).getAsString().isEmpty());
        }
        assertFalse("empty values are dropped: " + index, index.has("soft_id"));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - index.get("timestamp").getAsLong()) < 120);
        assertEquals(expectedSignature(index, false), index.get("signature").getAsString());

        JsonObject bind = requests(start, "/api/user/bind_weixinpay_nonephone").get(0);
        assertFalse("rs is taken out: " + bind, bind.has("rs"));
        assertTrue(bind.has("auth_info"));
        assertEquals(expectedSignature(bind, true), bind.get("signature").getAsString());
        assertNotEquals(index.get("once_code"), bind.get("once_code"));
    }

    /** Records what a KeyedJsonForwardCallback forwards. */
    static class Result implements ReceiveCallback {
        String value;

        @Override
        public void onSuccess(Object data) {
            value = "ok";
        }

        @Override
        public void onFailure(int code, String msg) {
            value = code + ":" + msg;
        }
    }

    private static Result visit(ApiService api, String opinion) {
        Result result = new Result();
        (opinion == null ? api.reportVisit("net-test") : api.submitFeedback("reason", opinion))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new KeyedJsonForwardCallback(null, "", result));
        waitUntil(15000, () -> result.value != null);
        return result;
    }

    @Test
    public void answerCode1IsSuccessARefusalKeepsItsCodeAndANetworkErrorIsMinusOne() throws Exception {
        Harness.ordinaryPhone("net-observer-phone-01");
        toMainScreen();
        assertEquals("ok", visit(ToastUtils.buildRetrofit().create(ApiService.class), null).value);
        assertEquals("0:请填写反馈内容", visit(ToastUtils.buildRetrofit().create(ApiService.class), "").value);

        HostConfig.getInstance().host = closedHost();
        try {
            String down = visit(ToastUtils.buildRetrofit().create(ApiService.class), null).value;
            assertTrue(down, down != null && down.startsWith("-1:"));
        } finally {
            HostConfig.getInstance().host = Harness.serverUrl();
        }
    }

    @Test
    public void hostCheckFailsOverToTheNextHostAndOffersARetryWhenAllAreDown() throws Exception {
        StringJson strings = AppUtils.getStrings();
        String host1 = strings.getHost1(), host2 = strings.getHost2();
        String dead = closedHost();
        try {
            Harness.ordinaryPhone("net-failover-phone-01");
            strings.setHost1(dead);
            strings.setHost2(Harness.serverUrl());
            HostConfig.getInstance().host = dead;
            Harness.launch();
            waitUntil(20000, () -> !(Harness.current() instanceof SplashActivity));
            Activity after = Harness.current();
            assertFalse(String.valueOf(after), after instanceof SplashActivity);
            assertEquals(Harness.serverUrl(), HostConfig.getInstance().host);

            strings.setHost2(dead);
            Harness.launch();
            String alert = "服务器链接失败，code：-1，error：域名不可用";
            waitUntil(25000, () -> Harness.texts().contains(alert));
            assertTrue(Harness.texts().toString(), Harness.texts().contains(alert));
            assertTrue(Harness.current() instanceof SplashActivity);
        } finally {
            strings.setHost1(host1);
            strings.setHost2(host2);
            HostConfig.getInstance().host = Harness.serverUrl();
        }
    }
}

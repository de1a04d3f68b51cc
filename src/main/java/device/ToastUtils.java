/*
 * Static helpers for an Android app that gather device signals, choose the API host, show toasts,
 * shape ad-mediation data, and parse or format hosts, durations and collections. Device probes try
 * several sources in turn and accept the first result that passes isValidMac or isValidId; the MAC
 * address and the chosen host are cached in MMKV under "mac" and "apphost". resolveDomain tries
 * the configured hosts one after another and records the first host that answers. buildRetrofit
 * reads that host, so a successful check changes where later requests go. State shared across
 * calls lives in the static fields oid, toast and channel, in HostConfig.host, and in MMKV.
 */
package device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaDrm;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.norrilio.base.App;
import com.norrilio.base.bean.BaseBean;
import com.norrilio.base.bean.Channel;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import app.api.ApiService;
import app.reward.callback.ReceiveCallback;
import app.net.http.BaseObserver;
import app.net.http.HostConfig;
import app.net.http.HttpClientHolder;
import app.net.interceptor.JsonResponseInterceptor;
import app.net.interceptor.RetryInterceptor;
import app.device.AppUtils;
import app.device.Constants;
import app.device.MmkvStore;
import app.util.strings.StringHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.IDN;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Proxy;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.UnsafeLazyImpl;
import kotlin.collections.EmptyList;
import kotlin.internal.HidesMembers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import okhttp3.OkHttpClient;
import okhttp3.internal.Util;
import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Holds only static members, so all state is shared process-wide through its static fields and
 * MMKV.
 */
public class ToastUtils {

    /**
     * Cache for the "oid" MMKV value; getOid refills it while it is null or empty.
     */
    public static String oid;
    /**
     * The toast shown last, kept so that showToast can cancel it before showing the next one.
     */
    public static Toast toast;

    /**
     * Returns the MAC address, preferring the value cached under the MMKV key "mac". When nothing
     * is cached it probes with getNetworkMac and caches the result. An empty result is stored as
     * "0", and because "0" is not empty, every later call returns "0" without probing again. Any
     * throwable yields null and leaves the cache untouched.
     */
    public static String getMacAddress() {
        try {
            MmkvStore.ensureInstance();
            String mac = MmkvStore.instance.getMmkv().getString("mac", null);
            if (!TextUtils.isEmpty(mac)) {
                return mac;
            }

            // The first probe runs with Wi-Fi in whatever state it is in now.
            String macString = getNetworkMac();

            if (TextUtils.isEmpty(macString)) {
                WifiManager wifiManager = (WifiManager) App.instance.getSystemService(Context.WIFI_SERVICE);
                // With Wi-Fi off or no WifiManager, Wi-Fi is switched on for a single retry and
                // then switched off again. setWifiState does nothing when the manager is missing.
                if (null == wifiManager || !wifiManager.isWifiEnabled()) {
                    setWifiState(true);
                    macString = getNetworkMac();
                    setWifiState(false);
                }
            }
            MmkvStore.ensureInstance();
            // Caches "0" rather than an empty string, so the isEmpty check above treats an empty
            // probe result as cached too.
            MmkvStore.instance.getMmkv().putString("mac", TextUtils.isEmpty(macString) ? "0" : macString);
            return macString;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lazily reads "oid" from MMKV into the static field. It can still return null when MMKV has
     * no value, and in that case the lookup is repeated on the next call.
     */
    public static String getOid() {
        if (TextUtils.isEmpty(oid)) {
            MmkvStore.ensureInstance();
            oid = MmkvStore.instance.getMmkv().getString("oid", null);
        }
        return oid;
    }

    /**
     * Package name taken from the application context held by App.instance.
     */
    public static String getPackageName() {
        return App.instance.getContext().getPackageName();
    }

    /**
     * Builds a new Retrofit for the current API host on every call, sharing the OkHttpClient from
     * HttpClientHolder. When HostConfig.host is empty it is filled from MMKV "apphost", which
     * resolveDomain writes. If that key is absent, the first default host is used. The "/api/"
     * suffix ends in a slash, which Retrofit needs for relative endpoint paths.
     */
    public static Retrofit buildRetrofit() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        HostConfig hostConfig = HostConfig.getInstance();
        if (TextUtils.isEmpty(hostConfig.host)) {
            MmkvStore.ensureInstance();
            String defaultHost = AppUtils.getStrings().getHost1();
            hostConfig.host = MmkvStore.instance.getMmkv().getString("apphost", defaultHost);
        }
        retrofitBuilder.baseUrl(hostConfig.host + "/api/");
        retrofitBuilder.client(HttpClientHolder.getInstance().okHttpClient);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofitBuilder.build();
    }

    /**
     * Counts distinct sensor types instead of sensors. For example, two accelerometers and one
     * gyroscope give 2. It returns 0 below API 23 or when the sensor query throws.
     */
    public static int getSensorTypeCount() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                SensorManager manager = (SensorManager) App.instance.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
                List<Sensor> list = manager.getSensorList(Sensor.TYPE_ALL);
                List<Integer> types = new ArrayList<>();
                for (Sensor sensor : list) {
                    int type = sensor.getType();
                    // A List contains check keeps each type once. This costs quadratic time, but
                    // sensor lists are short.
                    if (types.contains(type)) {
                        continue;
                    }
                    types.add(type);
                }
                Log.e("Device", "sensor types size -> " + types.size());
                return types.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Turns Wi-Fi on or off. It returns early when there is no WifiManager or when Wi-Fi is
     * already in the requested state, so a redundant call never reaches setWifiState.
     */
    public static void setWifiState(boolean enable) {
        WifiManager wifiManager = (WifiManager) App.instance.getSystemService(Context.WIFI_SERVICE);
        if (null == wifiManager) {
            return;
        }
        if (enable == wifiManager.isWifiEnabled()) {
            return;
        }
        wifiManager.setWifiEnabled(enable);
    }

    /**
     * Shows text as a toast using the application context. Null or empty text is ignored. Any
     * previous toast is cancelled first, so rapid calls replace each other instead of queueing.
     */
    public static void showToast(String text, int length) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (null != toast) {
            // Any failure while tearing down the old toast is swallowed, so the new toast is still
            // shown.
            try {
                toast.getView().removeCallbacks(null);
                toast.cancel();
            } catch (Throwable ignored) {

            }
            toast = null;
        }
        toast = Toast.makeText(App.instance.getApplicationContext(), text, length);
        toast.show();
    }

    /**
     * Logs a task event at FINE level through OkHttp's TaskRunner logger. The message is
     * left-justified to 22 characters so that queue and task names line up across lines.
     */
    public static final void fine(Task task, TaskQueue queue, String message) {
        Logger logger = TaskRunner.Companion.getLogger();
        logger.fine(queue.getName$okhttp() + " " + String.format("%-22s", message) + ": " + task.getName());
    }

    public static int computePenalty(ByteMatrix bits, boolean horizontal) {
        int penalty = 0;
        // Every run of five or more equal cells scores 3 plus its length beyond five
        for (int qr_y = 0; qr_y < (horizontal ? bits.getHeight() : bits.getWidth()); qr_y++) {
            // runBit starts at -1, which no cell value matches, so the first cell always opens a
            // new run of length 1.
            int runLength = 0, bit, runBit = -1;
            for (int qr_x = 0; qr_x < (horizontal ? bits.getWidth() : bits.getHeight()); qr_x++) {
                bit = horizontal ? bits.getArray()[qr_y][qr_x] : bits.getArray()[qr_x][qr_y];
                if (bit == runBit) {
                    runLength++;
                } else {
                    if (runLength >= 5) {
                        penalty += 3 + (runLength - 5);
                    }
                    runLength = 1;
                    runBit = bit;
                }
            }
            // Scores the run still open at the end of the line, because the else branch only
            // scores a run when a different value ends it.
            if (runLength >= 5) {
                penalty += 3 + (runLength - 5);
            }
        }
        return penalty;
    }

    /**
     * Checks hosts[index] with a checkUrl request and falls through to index + 1 on failure, until
     * index reaches length - 1. At that point callback.onFailure(-1, ...) runs with a fixed
     * message. index must be a valid position in getHosts(), and length must not exceed that
     * array's size. Each attempt runs asynchronously, and the next attempt starts from the
     * previous callback, so only one request is in flight at a time.
     */
    public static void resolveDomain(final int index, final int length, final ReceiveCallback callback) {
        String[] hosts = HostConfig.getInstance().getHosts();
        String host = hosts[index];

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(host);
        HttpClientHolder.getInstance();
        // Uses a separate short-timeout client for the check, so a dead host fails within seconds
        // and does not inherit the shared client's settings.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new RetryInterceptor(2));
        builder.writeTimeout(3, TimeUnit.SECONDS);
        builder.readTimeout(3, TimeUnit.SECONDS);
        builder.connectTimeout(3, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(new JsonResponseInterceptor());
        // Connects directly and ignores any system proxy.
        builder.proxy(Proxy.NO_PROXY);
        retrofitBuilder.client(builder.build());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        Retrofit client = retrofitBuilder.build();
        ApiService service = client.create(ApiService.class);
        Call<JsonObject> checkCall = service.checkUrl();
        checkCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A null body, which covers error responses, counts as a failed host.
                JsonObject json = response.body();
                if (null != json) {
                    String result = json.toString();
                    try {
                        Type objectType = new TypeToken<BaseBean<JsonObject>>() {
                        }.getType();
                        // The parse only proves that the body has the BaseBean shape; a JSON
                        // mismatch throws and moves on to the next host.
                        BaseBean<JsonObject> baseBean = new Gson().fromJson(result, objectType);
                        String host = HostConfig.getInstance().getHosts()[index];
                        // The host is read again by index instead of using the outer variable,
                        // with the same result. It becomes the current host and is persisted, so
                        // buildRetrofit uses it from now on.
                        HostConfig.getInstance().host = host;
                        MmkvStore.ensureInstance();
                        MmkvStore.instance.getMmkv().putString("apphost", host);
                        if (null != callback) {
                            callback.onSuccess(index);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // A parse failure falls through to the next host in the same way as an
                        // empty body or a transport failure.
                        if (index < length - 1) {
                            resolveDomain(index + 1, length, callback);
                        } else {
                            if (null != callback) {
                                callback.onFailure(-1, "域名不可用");
                            }
                        }
                    }
                } else {
                    if (index < length - 1) {
                        resolveDomain(index + 1, length, callback);
                    } else {
                        if (null != callback) {
                            callback.onFailure(-1, "域名不可用");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable e) {
                if (index < length - 1) {
                    resolveDomain(index + 1, length, callback);
                } else {
                    if (null != callback) {
                        callback.onFailure(-1, "域名不可用");
                    }
                }
            }
        });
    }

    /**
     * Runs one command in a new "su" or "sh" process and returns its exit code, stdout and stderr
     * as a Constants.Item. Lines in each output are joined with Constants.LINE_SEPARATOR and have
     * no trailing separator. The code is -1 when anything throws before waitFor returns. Output
     * texts stay empty when the failure happens before the readers are created.
     */
    static public Constants.Item execCommand(String command, boolean isRoot) {
        int result = -1;
        DataOutputStream dos = null;
        BufferedReader bisSuccess = null;
        BufferedReader bisError = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        String responseMsg = "";
        String responseError = "";
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            dos = new DataOutputStream(process.getOutputStream());
            // The command is wrapped in a one-element array so the loop can skip null. With a null
            // command the shell receives only "exit".
            String[] commands = new String[] {command};
            for (String commandItem : commands) {
                if (commandItem == null) {
                    continue;
                }
                dos.write(commandItem.getBytes());
                dos.writeBytes(Constants.LINE_SEPARATOR);
                dos.flush();
            }
            // Sending "exit" ends the shell after the command, so the reads below reach end of
            // stream and do not block waiting for more input.
            dos.writeBytes("exit" + Constants.LINE_SEPARATOR);
            dos.flush();
            successMsg = new StringBuilder();
            errorMsg = new StringBuilder();
            bisSuccess = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            bisError = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
            // The first line is appended without a separator, so separators appear only between
            // lines.
            String responseItem = bisSuccess.readLine();
            if (responseItem != null) {
                successMsg.append(responseItem);
                while ((responseItem = bisSuccess.readLine()) != null) {
                    successMsg.append(Constants.LINE_SEPARATOR).append(responseItem);
                }
            }
            responseItem = bisError.readLine();
            if (responseItem != null) {
                errorMsg.append(responseItem);
                while ((responseItem = bisError.readLine()) != null) {
                    errorMsg.append(Constants.LINE_SEPARATOR).append(responseItem);
                }
            }
            // Runs only after both streams are drained, so the exit code belongs to a finished
            // process.
            result = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each close is guarded by its own try, so one failing close does not stop the others
            // or the destroy call.
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bisSuccess != null) {
                try {
                    bisSuccess.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bisError != null) {
                try {
                    bisError.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        if (successMsg != null) {
            responseMsg = successMsg.toString();
        }
        if (errorMsg != null) {
            responseError = errorMsg.toString();
        }

        return new Constants.Item(result, responseMsg, responseError);
    }

    /**
     * Returns radix unchanged when it is between 2 and 36 inclusive, and throws
     * IllegalArgumentException otherwise. For example, 16 passes and 37 throws.
     */
    @PublishedApi
    public static final int checkRadix(int radix) {
        IntProgression range = new IntRange(2, 36);
        if (!(2 <= radix && radix <= range.getLast())) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
        }
        return radix;
    }

    /**
     * Parses input between pos and limit as an IPv6 literal into 16 bytes, or returns null if the
     * text is malformed. componentIndex is the next byte to fill, compressionIndex marks where
     * "::" occurred, and groupOffset is where the current hex group begins. For example, "::1"
     * records compression at byte 2 and writes 00 01 into bytes 2 and 3. The tail is then moved to
     * bytes 14 and 15, and bytes 2 to 13 are zeroed.
     */
    public static final InetAddress parseIpv6Address(String input, int pos, int limit) {
        try {
            byte[] address = new byte[16];
            int componentIndex = 0;
            int compressionIndex = -1;
            int groupOffset = -1;
            int i = pos;
            while (i < limit) {
                // A group that would start at byte 16 means there are more than eight groups.
                if (componentIndex == 16) {
                    return null;
                }
                int afterColons = i + 2;
                if (afterColons <= limit && input.startsWith("::", i)) {
                    // Only one "::" compression is allowed.
                    if (compressionIndex != -1) {
                        return null;
                    }
                    // "::" counts as one empty group. componentIndex advances by 2, so
                    // compressionIndex points just past it, where the tail groups will be written.
                    componentIndex += 2;
                    compressionIndex = componentIndex;
                    // A trailing "::", as in "1::", ends parsing here, and the expansion below
                    // supplies the zero groups.
                    if (afterColons == limit) {
                        break;
                    }
                    groupOffset = afterColons;
                } else {
                    // Every group after the first must be preceded by a single ':'. Only the first
                    // group may start without one.
                    if (componentIndex != 0) {
                        if (!input.startsWith(":", i)) {
                            if (input.startsWith(".", i)) {
                                // A trailing dotted IPv4 address replaces the last group.
                                int addressOffset = componentIndex - 2;
                                int b = addressOffset;
                                boolean valid = false;
                                ipv4:
                                while (true) {
                                    if (groupOffset >= limit) {
                                        // The address is valid only if the input ends after
                                        // exactly four octets.
                                        valid = b == addressOffset + 4;
                                        break;
                                    }
                                    if (b == 16) {
                                        break;
                                    }
                                    // Each octet after the first must be preceded by '.'.
                                    if (b != addressOffset) {
                                        if (input.charAt(groupOffset) != '.') {
                                            break;
                                        }
                                        groupOffset++;
                                    }
                                    int p = groupOffset;
                                    int value = 0;
                                    while (p < limit) {
                                        char c = input.charAt(p);
                                        if (c < '0' || c > '9') {
                                            break;
                                        }
                                        // Leading zeros are not allowed.
                                        if (value == 0 && groupOffset != p) {
                                            break ipv4;
                                        }
                                        value = value * 10 + c - '0';
                                        if (value > 255) {
                                            break ipv4;
                                        }
                                        p++;
                                    }
                                    // An empty octet, as in "1..2", rejects the address.
                                    if (p - groupOffset == 0) {
                                        break;
                                    }
                                    address[b++] = (byte) value;
                                    groupOffset = p;
                                }
                                if (!valid) {
                                    return null;
                                }
                                componentIndex += 2;
                                // Leaves the outer loop, because the dotted part must end the
                                // address.
                                break;
                            }
                            return null;
                        }
                        i++;
                    }
                    groupOffset = i;
                }
                i = groupOffset;
                int value = 0;
                // Reads at most the hex digits that follow. The length check below rejects empty
                // groups and groups longer than four digits, which also keeps value within 16
                // bits.
                for (; i < limit; i++) {
                    int hexDigit = Util.parseHexDigit(input.charAt(i));
                    if (hexDigit == -1) {
                        break;
                    }
                    value = (value << 4) + hexDigit;
                }
                int groupLength = i - groupOffset;
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                // Stores the group big-endian. For example, 0x0db8 becomes bytes 0x0d then 0xb8.
                address[componentIndex++] = (byte) (value >>> 8 & 0xff);
                address[componentIndex++] = (byte) (value & 0xff);
            }
            // Fewer than 16 bytes is allowed only when "::" supplied the missing zero groups.
            if (componentIndex != 16) {
                if (compressionIndex == -1) {
                    return null;
                }
                int tailLength = componentIndex - compressionIndex;
                // Moves the groups written after "::" to the end of the array, then zero-fills the
                // gap they left. The source and target ranges may overlap, which System.arraycopy
                // handles.
                System.arraycopy(address, compressionIndex, address, 16 - tailLength, tailLength);
                Arrays.fill(address, compressionIndex, 16 - componentIndex + compressionIndex, (byte) 0);
            }
            return InetAddress.getByAddress(address);
        } catch (Throwable thrown) {
            // getByAddress declares a checked exception; rethrow passes it on unchanged without a
            // throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the first identifier that passes isValidId, meaning non-empty and longer than ten
     * characters. It tries three sources in order: the MediaDrm device unique id as lowercase hex,
     * ANDROID_ID, and a string built from Build fields. It returns "0" when none qualifies.
     */
    public static String getDeviceId() {
        String uuid = "";
        try {
            UUID family = new UUID(-1301668207276963122L, -6645017420763422227L);
            MediaDrm dm = new MediaDrm(family);
            byte[] deviceUniqueId = dm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            // Each byte is written as two hex digits, so an id of n bytes gives 2n characters. For
            // example, 0x0a becomes "0a".
            if (null != deviceUniqueId) {
                StringBuilder builder = new StringBuilder();
                for (byte idByte : deviceUniqueId) {
                    builder.append(String.format("%02x", idByte));
                }
                uuid = builder.toString();
            }
            dm.release();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }

        if (isValidId(uuid)) {
            return uuid;
        }

        uuid = Settings.Secure.getString(App.instance.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (isValidId(uuid)) {
            return uuid;
        }

        // Fallback built from fixed Build fields in a fixed order, so on one device build it gives
        // the same string on every call.
        StringBuilder builder = new StringBuilder();
        StringHelper.appendLengthMod(Build.BOARD, 10, builder);
        StringHelper.appendLengthMod(Arrays.deepToString(Build.SUPPORTED_ABIS), 10, builder);
        StringHelper.appendLengthMod(Build.DEVICE, 10, builder);
        StringHelper.appendLengthMod(Build.DISPLAY, 10, builder);
        StringHelper.appendLengthMod(Build.HOST, 10, builder);
        StringHelper.appendLengthMod(Build.ID, 10, builder);
        StringHelper.appendLengthMod(Build.MANUFACTURER, 10, builder);
        StringHelper.appendLengthMod(Build.BRAND, 10, builder);
        StringHelper.appendLengthMod(Build.MODEL, 10, builder);
        StringHelper.appendLengthMod(Build.PRODUCT, 10, builder);
        StringHelper.appendLengthMod(Build.BOOTLOADER, 10, builder);
        StringHelper.appendLengthMod(Build.HARDWARE, 10, builder);
        StringHelper.appendLengthMod(Build.TAGS, 10, builder);
        StringHelper.appendLengthMod(Build.TYPE, 10, builder);

        // Build.USER contributes only its length modulo 10. For example, a 12-character user gives
        // "2".
        uuid = builder.append(Build.USER.length() % 10).toString();
        if (isValidId(uuid)) {
            return uuid;
        }
        return "0";
    }

    /**
     * Returns the app's display label, or "" when the package lookup or the label load throws.
     */
    static public String getAppName() {
        Context context = App.instance.getContext();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ToastUtils.getPackageName(), 0);
            return pi.applicationInfo.loadLabel(pm).toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Cache for getChannel; once it is set it is never rebuilt.
     */
    static public Channel channel;

    /**
     * Builds the Channel once from the "app_channel" meta-data. The name may be "" when the entry
     * is missing, and it stays cached that way.
     */
    public static Channel getChannel() {
        if (null == channel) {
            Context context = App.instance.getContext();
            channel = new Channel();
            String name = getMetaData(context, "app_channel");
            channel.setName(name);
        }
        return channel;
    }

    /**
     * @param ctx ctx
     * @return 反馈充电功率的大小
     */
    public static float getChargingPower(Context ctx) {

        // 1. 读取电池状态广播
        Intent batteryStatus = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // 2. 获取当前充电状态
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // Charging is judged from the plug type alone, not from the battery status extra.
        boolean isBatteryCharging = status == BatteryManager.BATTERY_PLUGGED_AC || status == BatteryManager.BATTERY_PLUGGED_USB || status == BatteryManager.BATTERY_PLUGGED_WIRELESS;
        Log.i("Device", "isBatteryCharging : " + isBatteryCharging);

        if (isBatteryCharging) { // 如果正在充电
            // 3. 获取当前电流
            BatteryManager batteryManager = (BatteryManager) App.instance.getApplicationContext().getSystemService(Context.BATTERY_SERVICE);
            int current = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);

            // 4. 获取当前电压
            int voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);

            // 5.计算当前功率
            if (current != -1 && voltage != -1) {
                float p = (float) current / 1000000 * ((float) voltage / 1000);
                Log.i("Device", String.format("充电功率: %.2f W ", p));
                return p;
            }
        }
        return 0;
    }

    /**
     * Tries four sources for a MAC address and returns the first one that passes isValidMac. The
     * sources, in order, are the "wlan0" interface, the interface that owns the first non-loopback
     * IPv4 address, WifiInfo, and the file read through the shell after "getprop wifi.interface".
     * It returns "" when all four fail. The address variable is reset to the rejected placeholder
     * before each source, so a failed source cannot leak a value into the next check.
     */
    public static String getNetworkMac(String... fakeMacs) {
        String address = "02:00:00:00:00:00";
        // 把当前机器上的访问网络接口的存入 Enumeration集合中
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface nif = interfaces.nextElement();
                if (nif != null && nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] mac = nif.getHardwareAddress();
                    if (mac != null && mac.length > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (byte b : mac) {
                            // Formats each byte as "xx:" and then drops the final colon. For
                            // example, bytes 0a 1b give "0a:1b".
                            builder.append(String.format("%02x:", b));
                        }
                        address = builder.substring(0, builder.length() - 1);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isValidMac(address, (String[]) null)) {
            return address;
        }

        address = "02:00:00:00:00:00";
        try {
            InetAddress ip = null;
            // 获取网卡，获取地址
            try {
                // 列举
                Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
                while (en_netInterface.hasMoreElements()) {// 是否还有元素
                    NetworkInterface ni = en_netInterface.nextElement();// 得到下一个元素
                    if (ni.isUp()) {// 如果是up的
                        // 得到与此网络接口关联的 InetAddress 的Enumeration
                        Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                        while (en_ip.hasMoreElements()) {// 是否还有元素
                            ip = en_ip.nextElement();
                            // A colon in the host address marks IPv6, so only non-loopback IPv4
                            // addresses are kept. ip is reset to null when an address is rejected,
                            // so a later non-null value always means a match.
                            if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(':') < 0)// 非回环的 IPv4 地址
                                break;
                            else ip = null;
                        }
                        if (ip != null) break;
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }

            if (ip != null) {
                // 如果存在，返回 IP 地址相关接口的网络接口，或者 null
                NetworkInterface byInetAddress = NetworkInterface.getByInetAddress(ip);
                if (byInetAddress != null) {
                    byte[] mac = byInetAddress.getHardwareAddress();
                    if (mac != null && mac.length > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (byte b : mac) {
                            builder.append(String.format("%02x:", b));
                        }
                        address = builder.substring(0, builder.length() - 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            address = "02:00:00:00:00:00";
        }
        if (isValidMac(address, (String[]) null)) {
            return address;
        }

        address = "02:00:00:00:00:00";
        try {
            WifiManager wifiManager = (WifiManager) App.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (null != wifiManager) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (null != wifiInfo) {
                    address = wifiInfo.getMacAddress();
                    if (TextUtils.isEmpty(address)) {
                        address = "02:00:00:00:00:00";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            address = "02:00:00:00:00:00";
        }
        if (isValidMac(address, (String[]) null)) {
            return address;
        }

        address = "02:00:00:00:00:00";
        Constants.Item ifname = execCommand("getprop wifi.interface", false);
        // The interface name from getprop is inserted into the sysfs path as-is. The file content
        // becomes the address only when cat exits with 0 and prints something.
        if (ifname.code == 0 && null != ifname.output) {
            Constants.Item macfile = execCommand("cat /sys/class/net/" + ifname.output + "/address", false);
            if (macfile.code == 0 && null != macfile.output && macfile.output.length() > 0) {
                address = macfile.output;
            }
        }

        if (isValidMac(address, (String[]) null)) {
            return address;
        }

        return "";
    }

    /**
     * Always returns a non-null string. The result is "" when the entry is missing, when the
     * application has no meta-data bundle, or when the lookup throws. Other values are converted
     * with toString; for example, an integer entry 5 gives "5".
     */
    public static String getMetaData(Context context, String name) {
        Object data;

        PackageManager pm = context.getPackageManager();
        try {
            // 获取 ApplicationInfo 对象，该对象包含了与应用相关的元数据
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (null != info && null != info.metaData) {
                data = info.metaData.get(name);
            } else {
                data = null;
            }
        } catch (Exception e) {
            data = null;
        }
        return (null == data ? "" : data).toString();
    }

    /**
     * A MAC is valid unless it is empty, equals the fixed placeholder, or matches one of fakeMacs.
     * A null or empty fakeMacs array, including the explicit null passed by getNetworkMac, skips
     * the list check.
     */
    static public boolean isValidMac(String mac, String... fakeMacs) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }

        if ("02:00:00:00:00:00".equals(mac)) {
            return false;
        }

        if (null != fakeMacs && fakeMacs.length != 0) {
            for (String fakeMac : fakeMacs) {
                if (null != fakeMac && fakeMac.equals(mac)) {
                    return false;
                }
            }
        }

        return true;
    }

    static public boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Accepts sizes up to 512 wide and 384 high. Integer.MIN_VALUE in either dimension is rejected
     * separately.
     */
    static public boolean isValidSize(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    static public boolean isValidId(String id) {
        return isValidString(id, false);
    }

    /**
     * Requires a non-empty string longer than ten characters. When checkNumCount is true it also
     * rejects any string containing "00000". For example, "12345678901" passes both checks, and
     * "1000001234567" fails only the stricter one.
     */
    static public boolean isValidString(String param, boolean checkNumCount) {
        boolean valid;
        if (checkNumCount) {
            valid = !TextUtils.isEmpty(param) && param.length() > 10 && !param.contains("00000");
        } else {
            valid = !TextUtils.isEmpty(param) && param.length() > 10;
        }
        return valid;
    }

    /**
     * Returns whether no element of the half-open range [start, end) equals 1. Both bounds are
     * clamped to the array first, so an out-of-range request checks only the overlapping part. Any
     * value other than 1 counts as clear.
     */
    public static boolean isRangeClear(byte[] rowBits, int start, int end) {
        int rowSize = rowBits.length;
        start = Math.max(start, 0);
        end = Math.min(end, rowSize);
        for (int i = start; i < end; i++) {
            if (rowBits[i] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same check as isRangeClear, but down one column over rows [start, end). Only the row bounds
     * are clamped; column must be valid for every row in the range.
     */
    public static boolean isColumnClear(byte[][] matrix, int column, int start, int end) {
        int rowSize = matrix.length;
        start = Math.max(start, 0);
        end = Math.min(end, rowSize);
        for (int i = start; i < end; i++) {
            if (matrix[i][column] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts a character as whitespace if either Java test accepts it. This adds Unicode space
     * characters such as the no-break space, which Character.isWhitespace alone excludes.
     */
    static public final boolean isWhitespaceChar(char ch) {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    @NotNull
    public static final <T> Lazy<T> lazy(@NotNull LazyThreadSafetyMode mode, @NotNull Function0<? extends T> initializer) {
        // Dispatches on the enum order SYNCHRONIZED, PUBLICATION, NONE. The first two use the
        // Kotlin library factories, and NONE gets an unsynchronized implementation.
        int ordinal = mode.ordinal();
        Lazy result;
        if (ordinal == 0) {
            result = LazyKt.lazy(initializer);
        } else if (ordinal == 1) {
            result = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
        } else if (ordinal == 2) {
            result = new UnsafeLazyImpl<>(initializer);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    @Nullable
    static public final String canonicalHost(@NotNull String host) {
        // If the input contains a :, it’s an IPv6 address.
        if (host.contains(":")) {
            // If the input is encased in square braces "[...]", drop 'em.
            InetAddress inetAddress = (host.startsWith("[") && host.endsWith("]")) ? parseIpv6Address(host, 1, host.length() - 1) : parseIpv6Address(host, 0, host.length());
            if (null == inetAddress) {
                return null;
            } else {
                byte[] address = inetAddress.getAddress();
                if (address.length == 16) {
                    int longestRunOffset = -1;
                    int longestRunLength = 0;

                    int currentRunOffset;
                    // Finds the longest run of zero groups, stepping one group (2 bytes) at a
                    // time. The comparison is strict, so the first of two equal runs wins. For
                    // example, 2001:db8:0:0:1:0:0:1 compresses only the first run and becomes
                    // "2001:db8::1:0:0:1".
                    for (int i = 0; i < address.length; i = currentRunOffset + 2) {
                        for (currentRunOffset = i; currentRunOffset < 16 && address[currentRunOffset] == 0 && address[currentRunOffset + 1] == 0; currentRunOffset += 2) {

                        }

                        int currentRunLength = currentRunOffset - i;
                        // A single zero group (2 bytes) is never compressed; it is written as "0".
                        if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                            longestRunOffset = i;
                            longestRunLength = currentRunLength;
                        }
                    }

                    Buffer result = new Buffer();

                    int i = 0;
                    while (i < address.length) {
                        // The ':' written here, together with the separator the next group writes,
                        // forms "::". When the run reaches the end, the second ':' is added
                        // explicitly, as in "1::".
                        if (i == longestRunOffset) {
                            result.writeByte(':');
                            i += longestRunLength;
                            if (i == 16) {
                                result.writeByte(':');
                            }
                        } else {
                            if (i > 0) {
                                result.writeByte(':');
                            }

                            int group = (address[i] & 255) << 8 | address[i + 1] & 255;
                            result.writeHexadecimalUnsignedLong(group);
                            i += 2;
                        }
                    }

                    return result.readUtf8();
                } else if (address.length == 4) {
                    return inetAddress.getHostAddress();
                } else {
                    throw new AssertionError("Invalid IPv6 address: '" + host + "'");
                }
            }
        } else {
            try {
                String result = IDN.toASCII(host);
                String lowercase = result.toLowerCase(Locale.US);

                if (lowercase.length() == 0) {
                    return null;
                }
                int length = lowercase.length();
                for (int i = 0; i < length; i++) {
                    char c = lowercase.charAt(i);
                    // Rejects control characters, non-ASCII characters, spaces and the characters
                    // " #%/:?@[\]", any of which would make the host unusable in a URL.
                    if (c <= 31 || c >= 127 || " #%/:?@[\\]".indexOf(c) != -1) {
                        return null;
                    }
                }
                return lowercase;
            } catch (IllegalArgumentException ignored) {
                return null;
            }
        }
    }

    @NotNull
    static public final <T> List<T> toList(@NotNull T[] ts) {
        List list;
        if (ts.length != 0) {
            if (ts.length != 1) {
                list = new ArrayList<>(Arrays.asList(ts));
            } else {
                list = singletonList(ts[0]);
            }
        } else {
            list = EmptyList.INSTANCE;
        }
        return list;
    }

    /**
     * Throws IllegalArgumentException with the message as given; the template is not formatted.
     */
    static public void checkArgument(boolean expression, @NonNull String errorMessageTemplate) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessageTemplate);
        }
    }

    @NotNull
    static public final <T> List<T> singletonList(T o) {
        return Collections.singletonList(o);
    }

    static public boolean checkSslFactory(@NotNull SSLSocketFactory sslSocketFactory) {
        return false;
    }

    @Nullable
    static public X509TrustManager getTrustManager(@NotNull SSLSocketFactory sslSocketFactory) {
        return null;
    }

    /**
     * Copies adLoad, pageId, adGap and sectionId into a "usePolicy" map when their keys are
     * present, even with null values. custom is copied only if it is a JSONObject. data must not
     * be null. Errors while attaching the map are ignored, so a builder is always returned.
     */
    static public MediationAdSlot.Builder createAdSlotBuilder(Map<String, Object> data) {
        HashMap<String, Object> usePolicy = new HashMap<>();
        if (data.containsKey("adLoad")) {
            usePolicy.put("adLoad", data.get("adLoad"));
        }
        if (data.containsKey("pageId")) {
            usePolicy.put("pageId", data.get("pageId"));
        }
        if (data.containsKey("adGap")) {
            usePolicy.put("adGap", data.get("adGap"));
        }
        if (data.containsKey("sectionId")) {
            usePolicy.put("sectionId", data.get("sectionId"));
        }

        Object custom = data.get("custom");
        if (custom instanceof JSONObject) {
            usePolicy.put("custom", custom);
        }

        MediationAdSlot.Builder builder = new MediationAdSlot.Builder();
        try {
            builder.setExtraObject("usePolicy", usePolicy);
        } catch (Throwable e) {
            // ignore error
        }


        return builder;
    }

    /**
     * Returns a new map holding the media extras of the first matching ad type. The map is empty
     * for unknown types, for missing extras and on any failure, but it is never null.
     */
    static public Map<String, Object> getMediaExtraInfo(Object data) {
        Map<String, Object> info = new HashMap<>();
        try {
            Map<String, Object> ext = null;

            if (data instanceof CSJSplashAd) {
                ext = ((CSJSplashAd) data).getMediaExtraInfo();
            } else if (data instanceof TTFullScreenVideoAd) {
                ext = ((TTFullScreenVideoAd) data).getMediaExtraInfo();
            } else if (data instanceof TTRewardVideoAd) {
                ext = ((TTRewardVideoAd) data).getMediaExtraInfo();
            } else if (data instanceof TTNativeExpressAd) {
                ext = ((TTNativeExpressAd) data).getMediaExtraInfo();
            } else if (data instanceof TTFeedAd) {
                ext = ((TTFeedAd) data).getMediaExtraInfo();
            }
            if (null != ext && ext.size() > 0) {
                info.putAll(ext);
            }
        } catch (Throwable ignored) {

        }
        return info;
    }

    /**
     * Writes five ECPM fields from the ad's mediation manager into info, creating info when it is
     * null. It returns info unchanged when the ad type is unknown or no ECPM is available. It
     * returns null only if some step throws.
     */
    static public Map<String, Object> fillEcpmInfo(Object data, Map<String, Object> info) {
        try {
            MediationAdEcpmInfo ecpmInfo = null;

            if (data instanceof CSJSplashAd) {
                MediationBaseManager manager = ((CSJSplashAd) data).getMediationManager();
                ecpmInfo = manager.getShowEcpm();
            } else if (data instanceof TTFullScreenVideoAd) {
                MediationBaseManager manager = ((TTFullScreenVideoAd) data).getMediationManager();
                ecpmInfo = manager.getShowEcpm();
            } else if (data instanceof TTRewardVideoAd) {
                MediationBaseManager manager = ((TTRewardVideoAd) data).getMediationManager();
                ecpmInfo = manager.getShowEcpm();
            } else if (data instanceof TTNativeExpressAd) {
                MediationBaseManager manager = ((TTNativeExpressAd) data).getMediationManager();
                ecpmInfo = manager.getShowEcpm();
            } else if (data instanceof TTFeedAd) {
                MediationBaseManager manager = ((TTFeedAd) data).getMediationManager();
                ecpmInfo = manager.getShowEcpm();
            }

            if (null == info) {
                info = new HashMap<>(8);
            }

            if (null != ecpmInfo) {
                info.put("network_name", ecpmInfo.getSdkName());
                info.put("network_unit_id", ecpmInfo.getSlotId());
                info.put("network_ecpm", ecpmInfo.getEcpm());
                info.put("request_id", ecpmInfo.getRequestId());
                info.put("bidding_type", ecpmInfo.getReqBiddingType());
            }
            return info;
        } catch (Throwable ignored) {

        }
        return null;
    }

    /**
     * Copies extras' "transId" into info as a string when both are present, and returns the same
     * info map in every case.
     */
    static public Map<String, Object> putTransId(Map<String, Object> info, Bundle extras) {
        if (null == extras) {
            return info;
        }
        Object data = extras.get("transId");
        if (null != info && null != data) {
            info.put("transId", data.toString());
        }

        return info;
    }

    /**
     * Collections are handed to addAll in one call. Other iterables are added one element at a
     * time, and the result is true if any add changed the target.
     */
    static public final <T> boolean addAllFrom(@NotNull Collection<? super T> collection, @NotNull Iterable<? extends T> elements) {
        if (elements instanceof Collection) {
            return collection.addAll((Collection) elements);
        }
        boolean changed = false;
        for (T element : elements) {
            if (collection.add(element)) {
                changed = true;
            }
        }
        return changed;
    }

    @HidesMembers
    @SinceKotlin(version = "1.1")
    static public final void addSuppressed(@NotNull Throwable throwable, @NotNull Throwable exception) {
        // Skips self-suppression, because Throwable.addSuppressed throws IllegalArgumentException
        // when an exception is passed to itself.
        if (throwable != exception) {
            throwable.addSuppressed(exception);
        }
    }

    /**
     * Uses transform when it is given. Otherwise a Character is appended as a single char, other
     * non-text objects go through String.valueOf, and text or null is appended directly;
     * Appendable writes "null" for a null sequence.
     */
    static public final <T> void appendElement(@NotNull Appendable appendable, T element, @Nullable Function1<? super T, ? extends CharSequence> transform) throws IOException {
        CharSequence cs;
        if (transform != null) {
            cs = transform.invoke(element);
        } else if (element != null && !(element instanceof CharSequence)) {
            if (element instanceof Character) {
                appendable.append(((Character) element).charValue());
                return;
            }
            cs = String.valueOf(element);
        } else {
            cs = (CharSequence) element;
        }

        appendable.append(cs);
    }

    @PublishedApi
    @SinceKotlin(version = "1.1")
    static public final void closeFinally(@Nullable Closeable closeable, @Nullable Throwable cause) {
        try {
            if (null != closeable) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        addSuppressed(cause, closeException);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the real size for collections and defaultSize for other iterables, for use as a
     * capacity hint.
     */
    @PublishedApi
    static public final <T> int collectionSizeOr(@NotNull Iterable<? extends T> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    /**
     * Checks only the upper bound; a negative toIndex passes.
     */
    @SinceKotlin(version = "1.3")
    static public final void checkIndexRange(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /**
     * Compares upper-case forms first and then the lower case of those, because some characters
     * match only after both mappings.
     */
    static public final boolean equalsIgnoreCaseChar(char a, char b, boolean ignoreCase) {
        if (a == b) {
            return true;
        } else if (!ignoreCase) {
            return false;
        } else {
            char aCapital = Character.toUpperCase(a);
            char bCapital = Character.toUpperCase(b);
            return aCapital == bCapital || Character.toLowerCase(aCapital) == Character.toLowerCase(bCapital);
        }
    }

    /**
     * Rounds to the nearest unit and right-aligns the result in six characters. For example,
     * 999,499 ns gives "999 µs", 999,500 ns gives "1 ms", and 1,500,000,000 ns gives "2 s ".
     * Negative values round away from zero in the same way, for example -1,500,000 ns gives "-2
     * ms".
     */
    @NotNull
    static public final String formatDuration(long nanos) {
        StringBuilder builder;

        if (nanos > -999500000) {
            if (nanos <= -999500) {
                builder = new StringBuilder();
                builder.append((nanos - 500000) / 1000000);
                builder.append(" ms");
            } else if (nanos <= 0) {
                builder = new StringBuilder();
                builder.append((nanos - 500) / 1000);
                builder.append(" µs");
            } else if (nanos >= 999500) {
                if (nanos < 999500000) {
                    builder = new StringBuilder();
                    builder.append((nanos + 500000) / 1000000);
                    builder.append(" ms");
                } else {
                    builder = new StringBuilder();
                    builder.append((nanos + 500000000) / 1000000000);
                    builder.append(" s ");
                }
            } else {
                builder = new StringBuilder();
                builder.append((nanos + 500) / 1000);
                builder.append(" µs");
            }
        } else {
            builder = new StringBuilder();
            builder.append((nanos - 500000000) / 1000000000);
            builder.append(" s ");
        }

        return String.format("%6s", builder.toString());
    }

    /**
     * Runs "stat /cache" and returns the text after the first colon of the last line that starts
     * with "Modify". Leading spaces are kept, and any later colons stay in the result. It returns
     * "" when no such line exists or the command fails.
     */
    static public String getCacheModifyTime() {
        StringBuilder result = new StringBuilder();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("stat /cache");
            String value = null;
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.startsWith("Modify")) {
                    value = line.split(":", 2)[1];
                }
                result.append(line).append('\n');
            }
            bufferedReader.close();
            Log.i("Device", "result: " + result.toString());
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

        return "";
    }

    /**
     * Inflates against parent so its layout parameters apply, but does not attach the view; the
     * caller must add it.
     */
    @NotNull
    static public final View inflateView(@NotNull ViewGroup parent, @LayoutRes int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /**
     * Keeps the result's sign equal to y. For example, floorMod(-7, 3) gives -1 + 3 = 2.
     */
    static public final int floorMod(int x, int y) {
        int m = x % y;
        return m < 0 ? m + y : m;
    }

    /**
     * Sends the visit report asynchronously on the IO scheduler. Both result callbacks are empty,
     * so the outcome is ignored.
     */
    static public void reportVisitRequest(String requestId) {
        buildRetrofit()
                .create(ApiService.class)
                .reportVisit(requestId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JSONObject>(null){
                    @Override
                    public void onSuccess(BaseBean baseBean) {

                    }

                    @Override
                    public void handleFailure(BaseBean<JSONObject> baseBean) {

                    }
                });
    }

    /**
     * Returns the only element, and throws when the array is empty or holds more than one element.
     */
    public static final char singleChar(@NotNull char[] array) {
        switch (array.length) {
            case 0:
                throw new NoSuchElementException("Array is empty.");
            case 1:
                return array[0];
            default:
                throw new IllegalArgumentException("Array has more than one element.");
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T makes the compiler treat T as an unchecked type at call sites,
        // so checked throwables pass through without a throws clause. The RuntimeException return
        // type lets callers write "throw rethrow(x)".
        throw (T) thrown;
    }

}

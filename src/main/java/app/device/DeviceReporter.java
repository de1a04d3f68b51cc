package app.device;

import android.text.TextUtils;
import android.util.Base64;

import app.api.ApiService;
import app.api.callback.EmptyJsonCallback;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;

import device.ToastUtils;

import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * Uploads the cache state of a reward-video placement (called when the auto ad has loaded)
 * through report_media_ad, Base64-encoded as App does for loaded ads.
 */
public class DeviceReporter {

    public DeviceReporter() {
    }

    public void uploadAdCache(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        try {
            ATAdStatusInfo status = ATRewardVideoAutoAd.checkAdStatus(placementId);
            JSONObject cache = new JSONObject();
            cache.put("placement_id", placementId);
            cache.put("ready", status != null && status.isReady());
            cache.put("loading", status != null && status.isLoading());
            String data = Base64.encodeToString(cache.toString().getBytes(), Base64.NO_WRAP);
            ToastUtils.buildRetrofit().create(ApiService.class)
                    .reportMediaAd(data)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new EmptyJsonCallback(null));
        } catch (Throwable ignored) {
        }
    }
}

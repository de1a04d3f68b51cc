package app.ads;

import android.content.Context;
import android.text.TextUtils;

import app.api.ApiService;
import app.device.AppUtils;
import app.device.MmkvStore;
import app.listener.AdCallback;
import app.listener.AdEventListener;
import app.manager.AdFilter;
import device.ToastUtils;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrilio.base.bean.AppConfigBean;
import com.norrilio.base.bean.CodeBean;
import com.norrilio.base.bean.CodeConfigBean;
import com.norrilio.vertain.bean.AdLogger;
import com.norrilio.vertain.bean.PlayerResult;
import com.norrilio.vertain.bean.Tips;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ad codes from the app config, native (feed) ad loading, and ad event reporting.
 */
public class NativeAdManager {

    public static NativeAdManager instance;

    // One-shot reward callback (set by AdManager.startRewardActivity, cleared by RewardActivity)
    public AdCallback callback;
    // Optional global hook for ad impressions; nothing sets it by default
    public AdCallback adCallback;
    public AdEventListener adListener;
    // Text laid over the reward video (html)
    public String tipsText;
    public AppConfigBean config;

    public static synchronized NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    /**
     * Takes a newly received app config: keeps it, takes the reward tips text and registers the ad
     * filter for the reward and insert codes.
     */
    public void setConfig(AppConfigBean config) {
        this.config = config;
        if (config == null) {
            return;
        }
        Tips tips = config.getConversion_tips();
        if (tips != null && !TextUtils.isEmpty(tips.getActivity_txt())) {
            tipsText = tips.getActivity_txt();
        }
        List<String> ids = new ArrayList<>();
        String rewardId = getRewardAdCode();
        if (!TextUtils.isEmpty(rewardId)) {
            ids.add(rewardId);
        }
        String insertId = getInsertAdCode();
        if (!TextUtils.isEmpty(insertId)) {
            ids.add(insertId);
        }
        if (!ids.isEmpty()) {
            ATSDK.setATAdFilter(ids.toArray(new String[0]), new AdFilter());
        }
    }

    /**
     * The ad codes of the current config; before the config request finishes, those cached in
     * MMKV "splash"; never null.
     */
    public CodeConfigBean getConfig() {
        AppConfigBean appConfig = AppUtils.appConfig != null ? AppUtils.appConfig : config;
        CodeConfigBean codeConfig = appConfig != null ? appConfig.getAd_code_config() : null;
        if (codeConfig == null) {
            codeConfig = getCachedConfig();
        }
        return codeConfig != null ? codeConfig : new CodeConfigBean();
    }

    // The ad codes that AppConfigCallback cached as JSON at the last start
    public CodeConfigBean getCachedConfig() {
        try {
            MmkvStore.getInstance();
            return new Gson().fromJson(MmkvStore.instance.getMmkv().getString("splash", null), CodeConfigBean.class);
        } catch (Throwable e) {
            return null;
        }
    }

    public String getRewardAdCode() {
        return firstAdCode(getConfig().getAd_reward());
    }

    public String getInsertAdCode() {
        return firstAdCode(getConfig().getAd_insert());
    }

    public String firstAdCode(List<CodeBean> codes) {
        if (codes != null) {
            for (CodeBean code : codes) {
                if (code != null && !TextUtils.isEmpty(code.getAd_code())) {
                    return code.getAd_code();
                }
            }
        }
        return "";
    }

    /**
     * Loads a native ad; the callback (null for a preload) gets the ad, or a failed result.
     */
    public void loadNativeAd(Context context, String id, int widthPx, final AdCallback callback) {
        if (TextUtils.isEmpty(id)) {
            if (callback != null) {
                callback.onRewardResult(new PlayerResult("id empty"));
            }
            return;
        }
        final ATNative[] atNative = new ATNative[1];
        atNative[0] = new ATNative(context, id, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                if (callback != null) {
                    callback.onNativeAdReady(atNative[0].getNativeAd());
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                if (callback != null) {
                    callback.onRewardResult(new PlayerResult(adError.getFullErrorInfo()));
                }
            }
        });
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", widthPx);
        atNative[0].setLocalExtra(localExtra);
        atNative[0].makeAdRequest();
    }

    /**
     * Reports an ad event (1 loaded, 2 load failed, 3 play start, 4 play failed) to the listener
     * and to the server.
     */
    public void reportEvent(String id, int networkFirmId, int event, int errorCode, String info) {
        if (adListener != null) {
            adListener.onAdStatus(id, networkFirmId, event, errorCode, info);
        }
        AdLogger logger = new AdLogger();
        logger.setAd_code(id);
        logger.setAd_source(String.valueOf(networkFirmId));
        logger.setEvent(String.valueOf(event));
        logger.setError_code(String.valueOf(errorCode));
        logger.setAd_status(info);
        findAdCode(logger, id);
        try {
            Gson gson = new Gson();
            Map<String, Object> map = gson.fromJson(gson.toJson(logger), new TypeToken<Map<String, Object>>() {
            }.getType());
            ToastUtils.buildRetrofit().create(ApiService.class).report(map)
                    .subscribeOn(Schedulers.io())
                    .subscribe(bean -> {
                    }, Throwable::printStackTrace);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Fills the position (config list) and type of the ad code
    public void findAdCode(AdLogger logger, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        CodeConfigBean config = getConfig();
        String[] names = {"ad_reward", "ad_insert", "ad_splash", "ad_stream", "ad_banner", "ad_full", "ad_insert_3_2"};
        List[] lists = {config.getAd_reward(), config.getAd_insert(), config.getAd_splash(), config.getAd_stream(),
                config.getAd_banner(), config.getAd_full(), config.getAd_insert_3_2()};
        for (int i = 0; i < names.length; i++) {
            if (lists[i] == null) {
                continue;
            }
            for (Object item : lists[i]) {
                CodeBean code = (CodeBean) item;
                if (code != null && id.equals(code.getAd_code())) {
                    logger.setAd_position(names[i]);
                    logger.setAd_type(code.getAd_type());
                    return;
                }
            }
        }
    }
}

/*
 * Static entry point for the ad SDK: it starts the SDK, preloads rewarded and interstitial ads,
 * opens the reward screen and keeps the ad-source blocklists. initAdSdk is expected to run before
 * the init and filter methods, which all read ad codes from the NativeAdManager singleton and
 * return quietly when a code is empty. The rewarded path is gated by RiskDetector's result and
 * UserSession's showVideoAd flag, and setRewardExtra attaches the user id and a hashed code to
 * each rewarded placement. The three static lists are shared with AdFilter, and each setter
 * replaces its whole list before handing it to the SDK.
 */
package app.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.ads.NativeAdManager;
import app.api.ApiService;
import app.api.callback.PlayAdTypeCallback;
import app.device.Md5Util;
import app.device.ScreenUtils;
import app.listener.AdCallback;
import app.util.strings.StringHelper;

import device.ToastUtils;

import com.anythink.core.api.ATCommonConfig;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.norrilio.base.App;
import com.norrilio.base.bean.CodeConfigBean;
import com.norrilio.vertain.view.RewardActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager {

    /**
     * Network firm ids kept as strings, compared in AdFilter against the firm id of each ad.
     */
    public static List<String> networkFirmFilter = new ArrayList<>();//想要过滤的平台
    /**
     * Blocked ad-source ids for the rewarded placement.
     */
    public static List<String> rewardAdSourceFilter = new ArrayList<>();//激励视频广告
    /**
     * Blocked ad-source ids for the interstitial placement.
     */
    public static List<String> interstitialAdSourceFilter = new ArrayList<>();//插屏广告 广告ID，用于做过滤的黑名单

    public static void reportAdError(AdError errorInfo) {
        String code = errorInfo.getPlatformCode();
        String msg = errorInfo.getFullErrorInfo();
        // Only errors whose full text contains this marker are sent to the risk-ad endpoint, and
        // any other error is dropped here.
        if (msg.contains("228")) {
            Map<String, String> map = new HashMap<>();
            map.put("ad_code", code);
            map.put("ad_error", msg);
            // Fire-and-forget: the network call runs on the io scheduler, and its result is
            // delivered on the main thread to a PlayAdTypeCallback that the caller never sees.
            ToastUtils.buildRetrofit().create(ApiService.class).reportRiskAd(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PlayAdTypeCallback());
        }
    }

    public static void initInterstitial(Activity activity) {
        String id = NativeAdManager.getInstance().getInsertAdCode();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Order matters, because the placement must exist before the user flag is checked, and
        // when either test fails no auto-loading starts.
        if (!UserSession.getInstance().showVideoAd) {
            return;
        }
        ATInterstitialAutoAd.init(activity, new String[]{id}, new InterstitialLoadListener());
    }

    public static void initAdSdk(Context context) {

        // The channel name is read before init, but it is passed to the SDK only once init has
        // been called.
        String channel = ToastUtils.getChannel().getName();
        //初始化时SDK不弹出初始化失败的提示。
        ATCommonConfig.isShowInitErrorTips = false;
        //是否打开SDK日志
        ATSDK.setNetworkLogDebug(false);
        //是否隐藏SDK的"广告"Icon。
        ATSDK.setAdLogoVisible(false);

        // The app id is the value found under the "app_top_id" manifest meta-data key, read
        // through ToastUtils.
        ATSDK.init(context, ToastUtils.getMetaData(context, "app_top_id"), "YOUR_APP_KEY");
        ATSDK.setChannel(channel);
        ATSDK.start();
    }

    public static void loadSplashAd(Activity activity) {
        NativeAdManager manager = NativeAdManager.getInstance();
        CodeConfigBean config = manager.getConfig();
        // Loads a native ad, sized to the screen's short side, from the first code in the
        // ad-stream config.
        String spaceId = manager.firstAdCode(config.getAd_stream());
        manager.loadNativeAd(activity, spaceId, ScreenUtils.getScreenShortSide(), null);
    }

    public static void initRewardVideo(Activity activity) {
        String id = NativeAdManager.getInstance().getRewardAdCode();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The first value of the risk result is treated as a block flag, so a flagged device never
        // preloads rewarded video.
        if (RiskDetector.getResult().first) {
            return;
        }
        if (!UserSession.getInstance().showVideoAd) {
            return;
        }
        // The extras are set before auto-loading starts, so the first load already carries the
        // user data.
        AdManager.setRewardExtra(id);
        ATRewardVideoAutoAd.init(activity, new String[]{id}, new RewardVideoLoadListener());
    }

    /**
     * Sends nothing when either the placement id or the logged-in user id is empty.
     */
    public static void setRewardExtra(String id) {
        String userId = UserSession.getInstance().loginUserId;
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(userId)) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        Map<String, Object> serverExtra = new HashMap<>();
        serverExtra.put("user_id", userId);
        // The hash input is the millisecond time joined as text with the user id, so time 1000 and
        // user "42" hash "100042", and the code changes on every call.
        String customData = "{\"code\":\"" + Md5Util.md5(currentTime + UserSession.getInstance().loginUserId) + "\"}";
        serverExtra.put("user_custom_data", customData);
        ATRewardVideoAutoAd.setLocalExtra(id, serverExtra);
    }


    public static void startRewardActivity(AdCallback listener) {
        String id = NativeAdManager.getInstance().getRewardAdCode();
        // On a flagged device the user gets a toast made of the fixed warning and the risk detail,
        // and the listener is never stored.
        if (RiskDetector.getResult().first) {
            StringBuilder sb = StringHelper.newBuilderFrom("您的设备存在风险");
            sb.append(RiskDetector.getResult().second);
            ToastUtils.showToast(sb.toString(), Toast.LENGTH_SHORT);
        } else {
            // The listener is left on the NativeAdManager singleton before the activity starts,
            // and it replaces any earlier one.
            NativeAdManager.getInstance().callback = listener;
            Context context = App.instance.getContext();
            Intent intent = new Intent(context, RewardActivity.class);
            intent.putExtra("id", id);
            // Needed because an activity started from a context that is not an Activity must open
            // in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    //设置网络过滤
    public static void setNetworkFirmFilter(List<String> networkFirmFilter) {
        // Network filters are applied to the rewarded placement only, and without one the stored
        // list is left unchanged.
        String id = NativeAdManager.getInstance().getRewardAdCode();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Clearing before adding makes each call a full replacement, and passing null empties the
        // blocklist.
        AdManager.networkFirmFilter.clear();
        if (networkFirmFilter != null) {
            AdManager.networkFirmFilter.addAll(networkFirmFilter);
        }
        // The same list object is given to the SDK and read by AdFilter, so both see the same
        // contents.
        ATSDK.setFilterNetworkFirmIdList(id, AdManager.networkFirmFilter);
    }

    //设置广告类型过滤-非激励
    public static void setInterstitialAdSourceFilter(List<String> interstitialAdSourceFilter) {
        // Interstitial filters are skipped when there is no interstitial code, and the old list is
        // then kept.
        String id = NativeAdManager.getInstance().getInsertAdCode();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        AdManager.interstitialAdSourceFilter.clear();
        if (interstitialAdSourceFilter != null) {
            AdManager.interstitialAdSourceFilter.addAll(interstitialAdSourceFilter);
        }
        ATSDK.setFilterAdSourceIdList(id, AdManager.interstitialAdSourceFilter);
    }

    //设置广告类型过滤-激励
    public static void setRewardAdSourceFilter(List<String> rewardAdSourceFilter) {
        // Works like the interstitial setter, but it is keyed by the rewarded placement and the
        // rewarded list.
        String id = NativeAdManager.getInstance().getRewardAdCode();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        AdManager.rewardAdSourceFilter.clear();
        if (rewardAdSourceFilter != null) {
            AdManager.rewardAdSourceFilter.addAll(rewardAdSourceFilter);
        }
        ATSDK.setFilterAdSourceIdList(id, AdManager.rewardAdSourceFilter);
    }
}

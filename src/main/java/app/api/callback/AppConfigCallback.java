package app.api.callback;

import android.content.Context;

import com.google.gson.Gson;
import com.norrilio.base.bean.AppConfigBean;
import com.norrilio.base.bean.BaseBean;

import app.ads.NativeAdManager;
import app.device.AppUtils;
import app.device.MmkvStore;
import app.reward.callback.ReceiveCallback;

public class AppConfigCallback extends ForwardCallback<AppConfigBean> {

    public AppConfigCallback(Context context, ReceiveCallback callback) {
        super(context, null, callback);
    }

    @Override
    public void onSuccess(BaseBean<AppConfigBean> baseBean) {
        AppConfigBean config = baseBean.getData();
        AppUtils.appConfig = config;
        if (config != null) {
            NativeAdManager.getInstance().setConfig(config);
            // Kept for the next start, so that the splash ad can load before the config arrives
            MmkvStore.getInstance();
            MmkvStore.instance.getMmkv().putString("splash", config.getAd_code_config() == null ? "" : new Gson().toJson(config.getAd_code_config()));
        }
        callback.onSuccess(config);
    }
}

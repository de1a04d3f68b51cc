package app.ui.handlers;

import com.norrilio.vertain.bean.PlayerResult;
import com.norrilio.vertain.ui.SplashActivity;

import app.listener.AdCallback;

/**
 * @brief 开屏广告回调
 * @see SplashActivity
 * @see AdvSplashView
 */
public class SplashPlayerCallback extends AdCallback {

    public final SplashActivity activity;

    /**
     * @brief 回调广告加载状态
     * @param activity 启动页可见窗口
     */
    public SplashPlayerCallback(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * @brief 广告结束后进入下一页
     * @param result 播放结果
     */
    @Override
    public void onRewardResult(PlayerResult result) {
        activity.permissionsChecked = true;
        activity.goToNextPage();
    }
}

package app.ui.handlers;

import android.content.DialogInterface;

import app.ads.InterstitialAdController;

import com.norrilio.vertain.ui.LuckyBagFragment;

/**
 * @brief 福袋加载插屏
 * @see BagBoxDialog
 */
public class LuckyBagShowListener implements DialogInterface.OnShowListener {

    public final LuckyBagFragment fragment;

    /**
     * @brief 福袋加载插屏
     * @param fragment 福袋页可见碎片
     */
    public LuckyBagShowListener(LuckyBagFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @brief 实现插屏回调监听
     * @param dialog 显示的对话框
     * @see InterstitialAdController
     */
    @Override
    public void onShow(DialogInterface dialog) {
        new InterstitialAdController().loadInterstitial(fragment.getActivity(), 900L);
    }
}

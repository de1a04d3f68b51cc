/*
 * Runs after the lucky bag dialog closes. It may show a top game recommendation built from the
 * claimed RewardCoin, then reloads the fragment's express ad view. The two steps are independent,
 * so either can happen without the other.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.norrilio.vertain.bean.RewardCoin;
import com.norrilio.vertain.ui.LuckyBagFragment;
import com.norrilio.vertain.ui.dialog.TopRecommendDialog;
import com.norrilio.vertain.view.AdvStreamView;

/**
 * @brief 福袋关闭事件
 * @see RewardCoin
 */
public class LuckyBagDismissListener implements DialogInterface.OnDismissListener {

    public final LuckyBagFragment fragment;
    public final RewardCoin coin;

    /**
     * @brief 福袋关闭事件
     * @param fragment 福袋页可见碎片
     * @param coin     领取的奖励
     */
    public LuckyBagDismissListener(LuckyBagFragment fragment, RewardCoin coin) {
        this.fragment = fragment;
        this.coin = coin;
    }

    /**
     * @brief 关闭后弹出推荐并刷新广告
     * @param dialog 弹出对话框
     * @see TopRecommendDialog
     * @see AdvStreamView
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The recommendation appears only when the coin carries non-empty popup text. Null or
        // empty text skips it.
        if (!TextUtils.isEmpty(coin.getTop_game_popup_txt())) {
            new TopRecommendDialog(fragment.getContext())
                    .showRecommend(coin.getTop_game(), coin.getTop_game_popup_txt());
        }
        // When expressView is null, the ad reload is skipped.
        if (fragment.expressView != null) {
            fragment.expressView.loadAd(null);
        }
    }
}

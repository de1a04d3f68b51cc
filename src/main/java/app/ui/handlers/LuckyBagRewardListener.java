package app.ui.handlers;

import com.norrilio.base.BaseReward;
import com.norrilio.vertain.ui.LuckyBagFragment;

/**
 * @brief 福袋奖励回调
 * @see LuckyBagFragment
 */
public class LuckyBagRewardListener implements BaseReward.RewardCallback {

    public final LuckyBagFragment fragment;

    /**
     * @brief 福袋奖励回调
     * @param fragment 福袋页可见碎片
     */
    public LuckyBagRewardListener(LuckyBagFragment fragment) {
        this.fragment = fragment;
    }
}

package app.ui.handlers;

import android.view.View;

import com.norrilio.vertain.ui.LuckyBagFragment;
import com.norrilio.vertain.ui.dialog.BagBoxDialog;

/**
 * @brief 福袋点击事件
 * @see LuckyBagFragment
 */
public final class LuckyBagClickListener implements View.OnClickListener {

    public final LuckyBagFragment fragment;

    /**
     * @brief 福袋点击事件
     * @param fragment 福袋页可见碎片
     */
    public LuckyBagClickListener(LuckyBagFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @brief 回调点击事件
     * @param view 触发奖励的控件对象
     * @see BagBoxDialog
     * @see LuckyBagRewardListener
     * @see LuckyBagShowListener
     */
    @Override
    public final void onClick(View view) {
        BagBoxDialog dialog = new BagBoxDialog(fragment.getContext());
        dialog.rewardListener = new LuckyBagRewardListener(fragment);
        dialog.setOnShowListener(new LuckyBagShowListener(fragment));
        dialog.show();
    }
}

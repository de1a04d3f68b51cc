/*
 * Binds reward rule entries into item_share_rule rows showing level, condition and award.
 */
package com.norrilio.vertain.ui.adapter;

import app.device.AppUtils;

import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.SharePageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class RulesAdapter extends BaseQuickAdapter<SharePageBean.RewardRuleBean, BaseViewHolder> {

    public RulesAdapter() {        super(R.layout.item_share_rule, null);
    }

    @Override    public void convert(@NotNull BaseViewHolder holder, SharePageBean.RewardRuleBean item) {
        // Level and condition are set as plain strings, while the award text is first passed
        // through AppUtils.toHtmlSpanned before display.
        holder.setText(R.id.item_level, item.getLevel())
                .setText(R.id.item_rule, item.getCondition())
                .setText(R.id.item_reward, AppUtils.toHtmlSpanned(item.getAward()));
    }
}

/*
 * Binds invite income records into item_invite_income rows with the user id, time, amount and
 * reward. A public keyword field, when set, colors the first match inside the user id, and rows
 * get alternating backgrounds.
 */
package com.norrilio.vertain.ui.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.InviteRevenueBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class InviteIncomeAdapter extends BaseQuickAdapter<InviteRevenueBean.ListBean, BaseViewHolder> {

    /**
     * Null or empty means no highlighting. It is read on every bind, so a new value shows only on
     * rows bound after it is set.
     */
    public String keyword;

    public InviteIncomeAdapter() {        super(R.layout.item_invite_income, null);
    }

    @Override    public void convert(@NotNull BaseViewHolder holder, InviteRevenueBean.ListBean item) {
        String source;
        if (TextUtils.isEmpty(keyword)) {
            source = item.getUserid();
            holder.setText(R.id.user_id, source);
        } else {
            source = item.getUserid();
            if (source.contains(keyword)) {
                // Only the first occurrence is colored: for id 1023456 and keyword 234, start is 2
                // and end is 5, so characters 2 to 4 turn #FF5032.
                int start = source.indexOf(keyword);
                int end = start + keyword.length();
                SpannableString spannableString = new SpannableString(source);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5032")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.user_id, spannableString);
            } else {
                holder.setText(R.id.user_id, source);
            }
        }
        holder.setText(R.id.income_time, item.getAddtime())
                .setText(R.id.with_amount, item.getMoney())
                .setText(R.id.reward_amount, item.getReward_money());
        // Even layout positions get #FAFAFA and odd ones #FFFFFF, giving striped rows.
        holder.itemView.setBackgroundColor(Color.parseColor(holder.getLayoutPosition() % 2 == 0 ? "#FAFAFA" : "#FFFFFF"));

    }
}

/*
 * Binds invited users into item_invite_user rows with the same keyword highlight and striped
 * backgrounds as the income list, plus a badge marking each user valid or invalid.
 */
package com.norrilio.vertain.ui.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.InviteUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class InviteUserAdapter extends BaseQuickAdapter<InviteUserBean.ListBean, BaseViewHolder> {

    /**
     * Null or empty disables highlighting, and the value is read on every bind.
     */
    public String keyword;

    public InviteUserAdapter() {        super(R.layout.item_invite_user, null);
    }

    @Override    public void convert(@NotNull BaseViewHolder holder, InviteUserBean.ListBean item) {
        String source;
        if (TextUtils.isEmpty(keyword)) {
            source = item.getUserid();
            holder.setText(R.id.user_id, source);
        } else {
            source = item.getUserid();
            if (source.contains(keyword)) {
                // indexOf takes the first match only: id 5512 with keyword 5 gives start 0 and end
                // 1, coloring the first 5 but not the second.
                int start = source.indexOf(keyword);
                int end = start + keyword.length();
                SpannableString spannableString = new SpannableString(source);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5032")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.user_id, spannableString);
            } else {
                holder.setText(R.id.user_id, source);
            }
        }
        holder.setText(R.id.user_time, item.getAddtime());
        TextView validTv = holder.getView(R.id.valid_tv);
        // Only the exact string "0" marks the user 无效 with the unvalid background, and any other
        // value, null included, shows 有效.
        if ("0".equals(item.getIs_withdraw())) {
            validTv.setText("无效");
            validTv.setBackgroundResource(R.drawable.bg_invite_unvalid);
        } else {
            validTv.setText("有效");
            validTv.setBackgroundResource(R.drawable.bg_invite_valid);
        }
        // Even layout positions get #FAFAFA, odd ones #FFFFFF.
        holder.itemView.setBackgroundColor(Color.parseColor(holder.getLayoutPosition() % 2 == 0 ? "#FAFAFA" : "#FFFFFF"));
    }
}

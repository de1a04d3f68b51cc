/*
 * Lists withdrawal records grouped under date headers. The base section adapter uses
 * item_coin_date for header entries, bound by convertHeader, and item_coin_notes for records,
 * bound by convert. Each record row shows amount, account, date, review status and, for two
 * withdraw types, a source badge.
 */
package com.norrilio.vertain.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.NotesBean;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class WithdrawNotesAdapter extends BaseSectionQuickAdapter<NotesBean.ListBean, BaseViewHolder> {

    public WithdrawNotesAdapter() {
        super(R.layout.item_coin_date, R.layout.item_coin_notes, null);
    }

    @Override    public void convertHeader(BaseViewHolder holder, NotesBean.ListBean data) {
        if (data != null) {
            holder.setText(R.id.item_label, data.getHeader());
        }
    }

    @Override    public void convert(BaseViewHolder holder, NotesBean.ListBean data) {
        if (data != null) {
            // The record is stored as the row's tag for code that has only the view.
            holder.itemView.setTag(data);
            holder.setText(R.id.item_money, "¥" + data.getAmount())
                    .setText(R.id.item_account, data.getAccount())
                    .setText(R.id.item_date, data.getDate());

            TextView itemStatus = holder.getView(R.id.item_status);
            // Passed records read 审核通过 in #333333, and others read 审核中 in #28C445.
            itemStatus.setText(data.isPass() ? "审核通过" : "审核中");
            itemStatus.setTextColor(Color.parseColor(data.isPass() ? "#333333" : "#28C445"));

            TextView itemSource = holder.getView(R.id.item_source);
            // Type "15" shows 游戏收入 and "16" shows 邀请收入, each with its own background. Any other
            // type hides the badge, so recycled rows do not keep a stale one.
            if ("15".equals(data.getWithdraw_type())) {
                itemSource.setVisibility(View.VISIBLE);
                itemSource.setText("游戏收入");
                itemSource.setBackgroundResource(R.drawable.bg_notes_game);
            } else if ("16".equals(data.getWithdraw_type())) {
                itemSource.setVisibility(View.VISIBLE);
                itemSource.setText("邀请收入");
                itemSource.setBackgroundResource(R.drawable.bg_notes_share);
            } else {
                itemSource.setVisibility(View.GONE);
            }
        }
    }
}

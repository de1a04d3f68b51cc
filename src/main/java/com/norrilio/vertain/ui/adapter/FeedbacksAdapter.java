/*
 * Binds feedback strings into item_feedback rows, hiding the divider below the last row.
 */
package com.norrilio.vertain.ui.adapter;

import android.view.View;

import com.norrilio.versatile.fountain.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FeedbacksAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.item_content, item);
        // With three entries, position 2 equals size minus one and hides its divider, while
        // positions 0 and 1 show it.
        holder.getView(R.id.item_line)
                .setVisibility(holder.getAbsoluteAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }

    public FeedbacksAdapter(List<String> data) {        super(R.layout.item_feedback, data);
    }
}

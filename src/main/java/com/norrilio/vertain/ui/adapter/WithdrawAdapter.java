/*
 * Shows withdrawal amount options and tracks one selected position. The adapter registers itself
 * as its own item click listener. A click on an available option moves the selection, redraws
 * every row and notifies the fragment passed in as listener, while convert colors each row by
 * availability and selection.
 */
package com.norrilio.vertain.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import device.ToastUtils;
import app.api.GenericMarker;

import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.WithdrawalBean;
import com.norrilio.vertain.ui.MineFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawalBean.NormalBean, BaseViewHolder>
        implements OnItemClickListener {

    /**
     * Starts at 0, so the first option is the selection until another is clicked.
     */
    public int selectedPosition;
    /**
     * When not null it must be a MineFragment, because onItemClick casts it before calling
     * onItemSelected.
     */
    public final GenericMarker listener;

    public WithdrawAdapter(GenericMarker listener) {
        super(R.layout.item_withdraw, null);
        this.listener = listener;
        setOnItemClickListener(this);
    }

    @Override    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Clicking the already selected row does nothing, and clicking an unavailable one shows a
        // toast and leaves the selection unchanged.
        if (selectedPosition != position) {
            boolean available = getData().get(position).isAvailable();
            if (!available) {                ToastUtils.showToast("请明日再来", Toast.LENGTH_LONG);
                return;
            }
            this.selectedPosition = position;
            // A full refresh is needed so both the old and the new selected rows rebind with their
            // new colors.
            notifyDataSetChanged();
            if (listener != null) {
                MineFragment fragment = (MineFragment) listener;
                fragment.onItemSelected();
            }
        }
    }

    @Override    public void convert(BaseViewHolder holder, WithdrawalBean.NormalBean bean) {
        if (bean != null) {
            boolean selected = holder.getAbsoluteAdapterPosition() == selectedPosition;
            // An unavailable option never shows as selected, even when its position matches.
            holder.getView(R.id.item_root).setSelected(bean.isAvailable() && selected);
            TextView itemMoney = holder.getView(R.id.item_money);
            TextView itemUnit = holder.getView(R.id.item_unit);
            TextView itemDesc = holder.getView(R.id.item_desc);
            itemMoney.setText(bean.getMoney());
            itemDesc.setText(bean.getDescribe());
            String descColor;
            if (bean.isAvailable()) {
                itemMoney.setTextColor(Color.parseColor(selected ? "#FF5032" : "#333333"));
                itemUnit.setTextColor(Color.parseColor(selected ? "#FF5032" : "#333333"));
                descColor = selected ? "#B8523A" : "#666666";
            } else {
                itemMoney.setTextColor(Color.parseColor("#BBBBBB"));
                itemUnit.setTextColor(Color.parseColor("#BBBBBB"));
                descColor = "#BBBBBB";
            }
            itemDesc.setTextColor(Color.parseColor(descColor));
        }
    }
}

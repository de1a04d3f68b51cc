/*
 * A share row that inflates view_share_item into itself. The XML attributes set the value text
 * color, which defaults to the title color, and the label text; setData fills in the value at
 * runtime.
 */
package com.norrilio.vertain.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norrilio.versatile.fountain.R;

public class ViewShareItem extends LinearLayout {

    public ViewShareItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.view_share_item, this);
        // Without attributes, neither the color nor the label is applied and the layout defaults
        // stay.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewShareItem);
            // 默认使用 title 颜色，可在xml修改
            int defaultColor = ContextCompat.getColor(getContext(), R.color.title);
            int color = a.getColor(R.styleable.ViewShareItem_shareValueColor, defaultColor);
            TextView item_text1 = findViewById(R.id.item_tv1);
            item_text1.setTextColor(color);
            TextView item_text2 = findViewById(R.id.item_tv2);
            String label = a.getString(R.styleable.ViewShareItem_shareLabel);// 默认可为空
            item_text2.setText(label);
            // The typed array is released once both attributes have been read.
            a.recycle();
        }
    }

    public void setData(String value) {
        // The value view is looked up again on each call, not cached.
        TextView item_text1 = findViewById(R.id.item_tv1);
        item_text1.setText(value);
    }
}

/*
 * Draws text filled with a two-colour linear gradient instead of a flat colour, and uses a second
 * colour pair while a selected flag is set. The colours, the flag and the direction come from
 * styled XML attributes in the constructor or from the setters. Each onDraw builds a fresh
 * gradient over the measured width or height and sets it as the paint's shader before normal text
 * drawing. Only setTextColorSelected forces a redraw; the other setters take effect at the next
 * draw.
 */
package com.norrilio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.norrilio.versatile.fountain.R;

public class GradientTextView extends AppCompatTextView {
    /**
     * Field initializers run before the constructor body, so these white defaults stay only when
     * no attributes are given.
     */
    public int selectedStartColor = ContextCompat.getColor(getContext(), R.color.white);
    public int selectedEndColor = ContextCompat.getColor(getContext(), R.color.white);
    public int startColor = ContextCompat.getColor(getContext(), R.color.white);
    public int endColor = ContextCompat.getColor(getContext(), R.color.white);
    // 渐变的方向：0:横向渐变；1:垂直渐变
    public int orientation = 0;
    /**
     * Chooses between the selected pair and the normal pair at each draw.
     */
    public boolean textColorSelected;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);

            textColorSelected = typedArray.getBoolean(R.styleable.GradientTextView_textColorSelected, false);
            // When attributes exist but a colour is absent, the fallback is color_1/color_2 rather
            // than the white field default.
            startColor = typedArray.getColor(R.styleable.GradientTextView_startColor, ContextCompat.getColor(getContext(), R.color.color_1));
            endColor = typedArray.getColor(R.styleable.GradientTextView_endColor, ContextCompat.getColor(getContext(), R.color.color_2));

            selectedStartColor = typedArray.getColor(R.styleable.GradientTextView_selectedStartColor, ContextCompat.getColor(getContext(), R.color.color_1));
            selectedEndColor = typedArray.getColor(R.styleable.GradientTextView_selectedEndColor, ContextCompat.getColor(getContext(), R.color.color_2));

            // Any value other than 0 draws a vertical gradient.
            orientation = typedArray.getInt(R.styleable.GradientTextView_orientation, 0);

            typedArray.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();

        // 创建渐变器
        LinearGradient linearGradient;
        if (orientation == 0) {
            // The gradient runs from x 0 to the measured width in view coordinates, so in a 200 px
            // wide view a glyph at x 100 gets about the midpoint colour.
            linearGradient = new LinearGradient(0, 0,
                    getMeasuredWidth(), 0,
                    textColorSelected ? selectedStartColor : startColor,
                    textColorSelected ? selectedEndColor : endColor,
                    Shader.TileMode.REPEAT);
        } else {
            linearGradient = new LinearGradient(0, 0,
                    0, getMeasuredHeight(),
                    textColorSelected ? selectedStartColor : startColor,
                    textColorSelected ? selectedEndColor : endColor,
                    Shader.TileMode.REPEAT);

        }
        // 给 Paint 设置渐变器
        textPaint.setShader(linearGradient);

        // The shader must be on the paint before this call, because TextView draws the text with
        // that same paint.
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Like the other colour and orientation setters, this one does not invalidate the view, so the
     * change appears on the next redraw.
     */
    public void setSelectedStartColor(int selectedStartColor) {
        this.selectedStartColor = selectedStartColor;
    }

    public void setSelectedEndColor(int selectedEndColor) {
        this.selectedEndColor = selectedEndColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setTextColorSelected(boolean textColorSelected) {
        this.textColorSelected = textColorSelected;

        invalidate(); // 会调用onDraw方法
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}

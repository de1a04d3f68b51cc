/*
 * A FrameLayout that reports single taps to a ClickTouchListener, passing how long the finger was
 * down and whether the touch came while the window was obscured. onTouch timestamps down and up,
 * and the security filter sets the obscured flag. The gesture detector then decides whether a
 * single tap happened, and nothing is reported while prohibited is set.
 */
package com.norrilio.vertain.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 用来处理点击事件
 */
public class TouchView extends FrameLayout implements View.OnTouchListener {

    public GestureDetector gestureDetector;
    public ClickTouchListener clickListener;
    public long downTime;
    public long pressDuration;
    /**
     * Cleared on each ACTION_DOWN and set if any event in the gesture carries a non-zero flag.
     */
    public boolean obscured;
    public boolean prohibited = false;

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 创建并初始化手势侦测器
        gestureDetector = new GestureDetector(getContext(), new TapGestureListener());
        setOnTouchListener(this);
    }

    @Override public boolean onFilterTouchEventForSecurity(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 每次按下重新判断
            obscured = false;
        }
        // Any non-zero flag counts, including MotionEvent.FLAG_WINDOW_IS_OBSCURED.
        if (event.getFlags() != 0) {
            // 事件带有标记（如窗口被遮挡），记录下来
            obscured = true;
        }
        return super.onFilterTouchEventForSecurity(event);
    }

    @SuppressLint("ClickableViewAccessibility") @Override public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: down at 1,000 ms and up at 1,180 ms gives 180. This runs before the
                // detector sees the up event, so onSingleTapUp reads this tap's duration.
                pressDuration = System.currentTimeMillis() - downTime;
                break;
            default:
                break;
        }
        return gestureDetector != null && gestureDetector.onTouchEvent(event);
    }

    public void setOnClickTouchListener(ClickTouchListener listener) {
        this.clickListener = listener;
    }

    public void setProhibit(boolean prohibit) {
        this.prohibited = prohibit;
    }

    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true here keeps the detector receiving the rest of the gesture, so
            // onSingleTapUp can fire.
            return true;
        }

        @Override public boolean onSingleTapUp(MotionEvent e) {
            // While prohibited, taps still reach the detector but the listener is not called.
            if (prohibited) {
                return false;
            }

            if (clickListener != null) {
                clickListener.onTouch(pressDuration, obscured);
            }
            return super.onSingleTapUp(e);
        }
    }

    public interface ClickTouchListener {
        void onTouch(long pressDuration, boolean obscured);
    }
}

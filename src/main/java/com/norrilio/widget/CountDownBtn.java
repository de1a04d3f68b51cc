/*
 * Turns a text view into a countdown button that shows the remaining seconds and then a finish
 * text. startCountDown disables the view and starts a CountDownTimer; each tick rewrites the text,
 * and the finish callback re-enables the view and notifies the listener. The enabled flag doubles
 * as the "running" marker, and detaching from the window cancels the timer and re-enables the
 * view.
 */
package com.norrilio.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CountDownBtn extends AppCompatTextView {

    public CountDownTimer timer;
    public FinishListener listener;

    public String tickFormat = "立即领取 (%ss)";
    public String finishText = "立即领取";

    public CountDownBtn(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            setEnabled(true);
        }
    }

    public void setFinishText(String finishText) {
        this.finishText = finishText;
    }

    public void setTickFormat(String tickFormat) {
        this.tickFormat = tickFormat;
    }

    public void startCountDown(long millis) {
        // The extra 500 ms keeps the first display on whole seconds: for 3000 ms the first tick
        // sees about 3500 ms, and 3500 / 1000 shows 3 rather than 2.
        long time = millis + 500;
        // Zero or negative time notifies the listener and shows the finish text at once, with no
        // timer and no change to the enabled state.
        if (millis <= 0) {
            if (listener != null) {
                listener.finish();
            }
            // 时间已经结束
            setText(finishText);
            return;
        }
        // A disabled view means a countdown is already running or the caller disabled it, so
        // repeated calls start no second timer.
        if (!isEnabled()) {
            return;
        }
        setEnabled(false);
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setEnabled(false);
                // Integer division floors the remaining time, which is a long formatted through
                // %s.
                setText(String.format(tickFormat, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                if (listener != null) {
                    listener.finish();
                }
                setText(finishText);
            }
        };
        timer.start();
    }

    public void setListener(FinishListener listener) {
        this.listener = listener;
    }

    public interface FinishListener {
        void finish();
    }

}

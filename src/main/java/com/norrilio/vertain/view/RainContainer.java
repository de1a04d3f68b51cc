/*
 * Container view holding the settings and timing objects for a coin-rain effect. It keeps a cap on
 * concurrent items, an active counter, a duration, start and end points, a Handler, and a Timer
 * with its task. stopAll cancels the task and timer, drops every pending handler message and
 * resets the counter. Detaching runs stopAll and also clears the points and the children.
 */
package com.norrilio.vertain.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.api.AnimationEndListener;

import java.util.Timer;
import java.util.TimerTask;

public class RainContainer extends FrameLayout {

  public static final int defaultCode = 0;
  public AnimationEndListener listener;
  public int maxCount = 3, activeCount;
  public Handler handler;
  public Timer timer;
  public TimerTask task;

  public long duration = 1000;
  //图片起点坐标
  public int[] startPoint = null;
  //图片终点坐标
  public int[] endPoint = null;

  public RainContainer(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    // Bound to the looper of the constructing thread; getViewHandler rebuilds it the same way if
    // it has been set to null.
    handler = new Handler(Looper.myLooper());
  }

  public static Handler handlerOf(RainContainer container) {
    return container.getViewHandler();
  }

  private Handler getViewHandler() {
    if (null == handler) {
      handler = new Handler(Looper.myLooper());
    }
    return handler;
  }

  public final void notifyAnimationEnd() {
    if (null != listener) {
      listener.onAnimationEnd(this);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopAll();
    startPoint = null;
    endPoint = null;
    removeAllViews();
  }

  public final void stopAll() {
    if (null != task) {
      task.cancel();
    }
    if (null != timer) {
      timer.cancel();
    }
    if (null != handler) {
      handler.removeCallbacksAndMessages(null);
    }
    task = null;
    timer = null;
    // Reset to zero so a restart counts active items from scratch.
    activeCount = defaultCode;
  }

  public void setDuration(long duration){
    this.duration = duration;
  }

  public void setMaxCount(int maxCount) {
    this.maxCount = maxCount;
  }

  public void setOnRainAnimationListener(AnimationEndListener listener) {
    this.listener = listener;
  }
}

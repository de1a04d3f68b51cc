/*
 * Coin image that flies from a start point to an end point along a curve built by BezierEvaluator.
 * It shrinks as it moves left and tells its listener when done, so the owner can remove it.
 * Callers set the positions and duration, then call startAnimation; each animator frame moves and
 * scales the view in onAnimationUpdate. Missing points or any exception end the animation at once
 * through the same listener.
 */
package com.norrilio.vertain.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import app.device.ScreenUtils;
import app.api.AnimationEndListener;
import app.rain.BezierEvaluator;

import com.norrilio.versatile.fountain.R;

import java.util.Random;

/**
 * 下雨动画的ImageView，动画执行完成后会发送结束通知，可在监听器里进行移除操作
 */

public class RainImageView extends AppCompatImageView implements ValueAnimator.AnimatorUpdateListener {

  public static final int defaultCode = 0;
  /**
   * Sizes are in dp and are converted to pixels in onMeasure.
   */
  public float iconWidth = 32, iconHeight = 35;
  public float startX;
  public Point startPoint, endPoint;
  public Paint paint;
  public AnimationEndListener listener;
  public long duration = 1000;


  public RainImageView(Context context) {
    super(context, null, 0);
    paint = new Paint();
    paint.setColor(Color.TRANSPARENT);
    paint.setAntiAlias(true);

    setScaleType(ScaleType.FIT_XY);
    setAdjustViewBounds(true);
    setImageResource(R.mipmap.ic_wcba_rain_yjzxsb_coin);
  }

  public final void notifyAnimationEnd() {
    if (null != listener) {
      listener.onAnimationEnd(this);
    }
  }

  public void startAnimation() {
    if (null == startPoint || null == endPoint) {
      notifyAnimationEnd();
      return;
    }
    try {
      Point point = new Point();
      Random random = new Random();
      int offset = 80;
      int length = 111;
      // Control point: nextInt(111) minus 80 shifts x by -80 to +30, so a start x of 500 gives 420
      // to 530; y sits 50 dp above the start.
      point.x = startPoint.x + (random.nextInt(length) - offset);
      point.y = startPoint.y - ScreenUtils.dipToPx(getContext(), 50.0f);
      startX = startPoint.x;
      ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(point), startPoint, endPoint);
      animator.addUpdateListener(this);
      animator.setDuration(duration);
      animator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          notifyAnimationEnd();
        }
      });
      animator.setInterpolator(new AccelerateDecelerateInterpolator());
      animator.start();
    } catch (Throwable e) {
      e.printStackTrace();
      notifyAnimationEnd();
    }
  }

  public void setIconWidth(float iconWidth) {
    this.iconWidth = iconWidth;
  }

  public void setIconHeight(float iconHeight) {
    this.iconHeight = iconHeight;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    Point point = (Point) animator.getAnimatedValue();
    setX(point.x);
    setY(point.y);
    //因为抛物线是近大远小
    float per = point.x / startX;//在X距离中的百分比、float够用了
    if (per <= 0.5f) {
      per = 0.5f;//固定最小的尺寸
    }
    setScaleX(per);
    setScaleY(per);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    paint = null;
    startPoint = endPoint = null;
    // Cleared so that an animator still running after detach sends no end notice.
    listener = null;
  }

  // 是用来计算自身需要的大小
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Ignores the parent's measure specs and always takes the icon size.
    setMeasuredDimension(
        ScreenUtils.dipToPx(getContext(), iconWidth),
        ScreenUtils.dipToPx(getContext(), iconHeight));
  }

  public void setStartPosition(Point point) {
    // Shifts the caller's Point itself up by 10 px and keeps that same object as the start.
    point.y -= 10;// 做偏移量调整
    startPoint = point;
  }

  public void setEndPosition(Point point) {
    endPoint = point;
  }

  public void setOnRainAnimationListener(AnimationEndListener listener) {
    this.listener = listener;
  }

}

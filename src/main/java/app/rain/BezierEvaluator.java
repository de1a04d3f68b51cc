/*
 * Lets a property animator move a point along a quadratic Bézier curve from the animated start
 * value to the end value, bent toward the fixed control point.
 */
package app.rain;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class BezierEvaluator implements TypeEvaluator {

    public final Point controlPoint;

     public BezierEvaluator(Point controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        Point startPoint = (Point) startValue;
        Point endPoint = (Point) endValue;
        Point point = new Point();
        float u = 1.0F - t;
        // B(t)=u²·start+2tu·control+t²·end; at t=0.5 with x values 0, 100, 200 this gives
        // 0.25·0+0.5·100+0.25·200=100, and the int cast truncates toward zero.
        point.x = (int) (u * u * startPoint.x + 2.0F * t * u * controlPoint.x + t * t * endPoint.x);
        point.y = (int) (u * u * startPoint.y + 2.0F * t * u * controlPoint.y + t * t * endPoint.y);
        return point;
    }
}

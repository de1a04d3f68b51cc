/*
 * Spawns one rain drop per timer tick. The work is posted to the container's handler rather than
 * run on the Timer thread. There a new RainImageView is added and animated from the container's
 * start point to its end point over the container's duration. Each drop ends through
 * RainAnimationEndListener. The startPoint and endPoint arrays hold x at index 0 and y at index 1.
 */
package app.rain;

import android.graphics.Point;

import com.norrilio.vertain.view.RainContainer;
import com.norrilio.vertain.view.RainImageView;

import java.util.TimerTask;

public class RainTask extends TimerTask {

    public final RainContainer container;

    public RainTask(RainContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        RainContainer.handlerOf(container).post(new Runnable() {
            @Override
            public void run() {
                try {
                    RainImageView rainImageView = new RainImageView(container.getContext());
                    container.addView(rainImageView);
                    Point startPoint = new Point(container.startPoint[0], container.startPoint[1]);
                    rainImageView.setStartPosition(startPoint);
                    Point endPoint = new Point(container.endPoint[0], container.endPoint[1]);
                    rainImageView.setEndPosition(endPoint);
                    rainImageView.setOnRainAnimationListener(new RainAnimationEndListener(container));
                    rainImageView.setDuration(container.duration);
                    rainImageView.startAnimation();
                } catch (Throwable e) {
                    // A drop that failed to start still counts as finished, or activeCount could
                    // never reach maxCount; here completion is signalled at once, unlike the 500
                    // ms delay in the end listener.
                    e.printStackTrace();
                    container.activeCount+=1;
                    if (container.activeCount >= container.maxCount) {
                        container.stopAll();
                        container.notifyAnimationEnd();
                    }
                }
            }
        });
    }
}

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
                RainContainer container1=container;
                try {
                    RainImageView rainImageView = new RainImageView(container1.getContext());
                    container1.addView(rainImageView);
                    Point startPoint = new Point(container1.xCoords[0], container1.xCoords[1]);
                    rainImageView.setStartPosition(startPoint);
                    Point endPoint = new Point(container1.yCoords[0], container1.yCoords[1]);
                    rainImageView.setEndPosition(endPoint);
                    rainImageView.setOnRainAnimationListener(new RainAnimationEndListener(container1));
                    rainImageView.setDuration(container1.duration);
                    rainImageView.startAnimation();
                } catch (Throwable e) {
                    e.printStackTrace();
                    container1.activeCount+=1;
                    if (container1.activeCount >= container1.maxCount) {
                        container1.stopAll();
                        container1.notifyAnimationEnd();
                    }
                }
            }
        });
    }
}

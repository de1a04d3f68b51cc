/*
 * Cleans up after each falling rain view finishes: the view is detached from its parent, and the
 * container's finished count goes up. Once that count reaches maxCount, the container stops
 * everything and signals completion 500 ms later through its handler.
 */
package app.rain;

import android.view.View;
import android.view.ViewGroup;

import app.api.AnimationEndListener;

import com.norrilio.vertain.view.RainContainer;

public class RainAnimationEndListener implements AnimationEndListener {

    public final RainContainer container;

    public RainAnimationEndListener(RainContainer container) {
        this.container = container;
    }

    @Override
    public void onAnimationEnd(View view) {
        try {
            if (view.getParent() != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Counted even when detaching threw, so a failed removal cannot keep the total from
        // reaching maxCount.
        container.activeCount += 1;
        if (container.activeCount >= container.maxCount) {
            container.stopAll();
            RainContainer.handlerOf(container).postDelayed(new Runnable() {
                @Override
                public void run() {
                    container.notifyAnimationEnd();
                }
            }, 500);
        }
    }

}

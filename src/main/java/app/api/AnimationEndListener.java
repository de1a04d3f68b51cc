/*
 * Callback that receives the view whose animation has ended.
 */
package app.api;

import android.view.View;

public interface AnimationEndListener {
    void onAnimationEnd(View view);
}

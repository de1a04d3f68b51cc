/*
 * Base class for ad callbacks, where only the reward result must be handled.
 */
package app.listener;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.NativeAd;
import com.norrilio.vertain.bean.PlayerResult;

public abstract class AdCallback {
    public void onNativeAdReady(NativeAd ad) {
    }

    public void onAdInfoReceived(ATAdInfo adInfo) {
    }

    /**
     * Subclasses must implement this, while the other two hooks do nothing unless overridden.
     */
    public abstract void onRewardResult(PlayerResult result);
}

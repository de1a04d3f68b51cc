// Stand-in for the Pangle/CSJ (GroMore) SDK interface com.bytedance.sdk.openadsdk.TTDrawFeedAd: a full-screen ("draw") video feed ad.
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;

public interface TTDrawFeedAd extends TTFeedAd {
    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setPauseIcon(Bitmap bitmap, int size);
}

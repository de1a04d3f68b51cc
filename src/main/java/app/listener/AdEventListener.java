/*
 * Callback for ad load results and for numeric status events tied to a placement.
 */
package app.listener;

import com.anythink.core.api.ATAdInfo;

public interface AdEventListener {
    void onAdLoaded(ATAdInfo adInfo);

    void onAdStatus(String placementId, int networkFirmId, int eventCode, int errorCode, String info);
}

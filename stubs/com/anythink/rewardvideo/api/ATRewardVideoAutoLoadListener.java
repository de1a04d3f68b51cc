// Stand-in for the AnyThink (TopOn) SDK interface
// com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener: load results of the auto reward video.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.AdError;

public interface ATRewardVideoAutoLoadListener {
    void onRewardVideoAutoLoaded(String placementId);

    void onRewardVideoAutoLoadFail(String placementId, AdError adError);
}

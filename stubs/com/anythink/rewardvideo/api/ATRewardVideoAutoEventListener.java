// Stand-in for the AnyThink (TopOn) SDK class
// com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener: events of one reward-video showing.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public abstract class ATRewardVideoAutoEventListener {
    public abstract void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo);

    public abstract void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo);

    public abstract void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo);

    public abstract void onRewardedVideoAdClosed(ATAdInfo atAdInfo);

    public abstract void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo);

    public abstract void onReward(ATAdInfo atAdInfo);
}

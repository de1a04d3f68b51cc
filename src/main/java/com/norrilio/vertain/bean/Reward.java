/*
 * Pairs a Tips object with a RewardCoin object; each is null until its setter is called.
 */
package com.norrilio.vertain.bean;

public class Reward {

    private Tips conversion_tips;
    private RewardCoin reward_coin;

    public Tips getConversion_tips() {
        return conversion_tips;
    }

    public RewardCoin getReward_coin() {
        return reward_coin;
    }

    public void setConversion_tips(Tips conversion_tips) {
        this.conversion_tips = conversion_tips;
    }

    public void setReward_coin(RewardCoin reward_coin) {
        this.reward_coin = reward_coin;
    }


}

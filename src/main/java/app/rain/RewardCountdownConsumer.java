/*
 * Runs on each emission of the activity's polling timer. Each tick is counted. After 30 ticks the
 * subscription is disposed and an error shown. Before that, each tick asks the ad SDK whether the
 * placement's reward video is ready and calls checkAndShow once it is.
 */
package app.rain;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.norrilio.vertain.view.RewardActivity;

import io.reactivex.functions.Consumer;

public class RewardCountdownConsumer implements Consumer<Long> {

    public final RewardActivity activity;

     public RewardCountdownConsumer(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long sec) {
        // The emitted value sec is ignored; the activity's own pollCount drives the limit, so the
        // 30th call gives up before checking the ad.
        activity.pollCount += 1;
        if (activity.pollCount >= 30) {
            if (activity.timerSubscription != null) {
                activity.timerSubscription.dispose();
            }
            activity.showError("暂无广告返回");
            return;
        }

        // 检查广告是否已就绪
        ATAdStatusInfo status = ATRewardVideoAutoAd.checkAdStatus(activity.placementId);
        if (status != null && status.isReady()) {
            activity.checkAndShow();
        }
    }
}

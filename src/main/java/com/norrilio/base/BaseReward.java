/*
 * Dialog base, with no layout of its own, for reward-video flows. requestReward starts the reward
 * ad. When a valid result comes back, it builds ReceiveParams, shows a loading indicator and posts
 * a RewardReceiveTask to run one second later. An invalid result dismisses the dialog and reports
 * failure once to the lucky bag page. dismiss() cancels any pending task and hides the loading
 * indicator before the base dismiss logic runs.
 */
package com.norrilio.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.device.AppUtils;
import app.ui.handlers.LuckyBagRewardListener;
import app.listener.AdCallback;
import app.manager.AdManager;
import app.reward.ui.RewardReceiveTask;

import com.anythink.core.api.ATAdInfo;
import com.norrilio.vertain.bean.PlayerResult;
import com.norrilio.vertain.bean.ReceiveParams;
import com.norrilio.widget.LoadingProgress;

public abstract class BaseReward extends BaseDialog {

    /**
     * Must be a LuckyBagRewardListener when set, since notifyRewardFailed casts it
     * unconditionally.
     */
    public RewardCallback rewardListener;
    public Handler timeoutHandler;

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        // A zero id makes the BaseDialog constructor skip setContentView.
        return 0;
    }

    public interface RewardCallback {

    }

    public BaseReward(Context context) {
        super(context);
    }

    // Dismisses the dialog and tells the lucky bag page that no reward was granted
    public void notifyRewardFailed() {
        if (rewardListener != null) {
            dismiss();
            // Cleared before notifying, so repeated failures report at most once.
            RewardCallback listener = rewardListener;
            rewardListener = null;
            ((LuckyBagRewardListener) listener).fragment.onRewardFailed();
        }
    }

    public void requestReward(final boolean existFloat, final long clickTime) {
        AdManager.startRewardActivity(new AdCallback() {

            @Override
            public void onAdInfoReceived(ATAdInfo adInfo) {

            }

            @Override
            public void onRewardResult(PlayerResult result) {
                if (!result.isValid()){
                    notifyRewardFailed();
                    return;
                }
                ReceiveParams params = new ReceiveParams();
                params.setTrans_id(result.getTrans_id());
                params.setVideo_code(result.getTrans_code());
                params.setCpm(result.getPrice());
                int adnPlatform = result.getAdnPlatform();
                String primeRit;
                // Maps the result's ad network code to the prime_rit string. For example, 28 sends
                // "5", and any code not listed sends "0".
                if (15 == adnPlatform) {
                    primeRit = "1";
                } else if (28 == adnPlatform) {
                    primeRit = "5";
                } else if (8 == adnPlatform) {
                    primeRit = "3";
                } else {
                    primeRit = "0";
                }
                params.setPrime_rit(primeRit);
                params.setPreview_time(result.getPreview_time());
                params.setClick_time(clickTime);
                params.setExistFloat(existFloat);
                params.setReward_click_note("0");
                params.setClick(result.isClick());
                String message = AppUtils.getStrings().getCoin_reward();
                // Created lazily and reused, so repeated results update one indicator instead of
                // stacking new ones.
                if (loadingProgress == null) {
                    loadingProgress = new LoadingProgress(getContext());
                }
                loadingProgress.showMessage(message);
                loadingProgress.show();
                if (timeoutHandler == null) {
                    // Bound to the looper of the thread delivering the result, and reused
                    // afterwards.
                    timeoutHandler = new Handler(Looper.myLooper());
                }
                // Clears any earlier pending task, so only the latest result is received; each new
                // result restarts the one-second delay.
                timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler.postDelayed(new RewardReceiveTask(BaseReward.this, params), 1000);
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Cancels a queued RewardReceiveTask, so dismissing within the one-second window means
        // that task never runs.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        hideLoading();
        super.dismiss();
    }
}

package app.reward.ui;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ApiService;
import app.manager.UserSession;
import app.api.callback.RewardCallback;
import app.ui.handlers.LuckyBagDismissListener;
import app.ui.handlers.LuckyBagRewardListener;
import app.reward.callback.ReceiveCallback;

import device.ToastUtils;

import com.norrilio.base.BaseReward;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.ReceiveParams;
import com.norrilio.vertain.bean.Reward;
import com.norrilio.vertain.bean.RewardCoin;
import com.norrilio.vertain.ui.LuckyBagFragment;
import com.norrilio.vertain.ui.dialog.BagResultDialog;
import com.norrilio.vertain.view.AdvStreamView;
import com.norrilio.widget.CountDownBtn;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RewardReceiveTask implements Runnable {
    public final BaseReward reward;
    public final ReceiveParams params;

    @Override
    public void run() {
        ReceiveCallback callback = new ReceiveCallback() {
            @Override
            public void onSuccess(Object data) {
                reward.hideLoading();
                Reward result = (Reward) data;
                if (reward.rewardListener != null) {
                    reward.dismiss();
                    BaseReward.RewardCallback listener = reward.rewardListener;
                    reward.rewardListener = null;
                    LuckyBagFragment fragment = ((LuckyBagRewardListener) listener).fragment;
                    RewardCoin rewardCoin = result.getReward_coin();
                    fragment.updateProgress(rewardCoin.getMax_video_num(), rewardCoin.getPlay_video_num());
                    BagResultDialog dialog = new BagResultDialog(fragment.getContext());
                    dialog.setOnDismissListener(new LuckyBagDismissListener(fragment, rewardCoin));
                    // 福袋在屏幕上的位置，供结果弹窗使用
                    int[] location = new int[2];
                    fragment.luckyBagView.getLocationOnScreen(location);
                    String rewardCoinText = rewardCoin.getReward_coin();
                    String totalEarnCoin = rewardCoin.getTotal_earn_coin();
                    ((TextView) dialog.findViewById(R.id.dialog_reward)).setText(String.format("+%s", rewardCoinText));
                    ((TextView) dialog.findViewById(R.id.total_coin))
                            .setText(String.format("累计赚取：%s", totalEarnCoin));
                    ((AdvStreamView) dialog.findViewById(R.id.express_view)).loadAd(null);
                    CountDownBtn countDownBtn = dialog.countDownButton;
                    String closeDelay = UserSession.getInstance().closeDelay;
                    int seconds = 0;
                    try {
                        if (!TextUtils.isEmpty(closeDelay)) {
                            try {
                                seconds = Integer.parseInt(closeDelay);
                            } catch (RuntimeException e) {
                            }
                        }
                        countDownBtn.startCountDown(seconds * 1000 + 500);
                    } catch (Throwable e) {
                        countDownBtn.startCountDown(0L);
                    }
                    dialog.startPosition = location;
                    dialog.show();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                reward.hideLoading();
                reward.notifyRewardFailed();
                ToastUtils.showToast(message, Toast.LENGTH_LONG);
            }
        };

        if (TextUtils.isEmpty(params.getTrans_id())) {
            callback.onFailure(0, "无效播放");
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("trans_id", params.getTrans_id());
        parameters.put("video_code", params.getVideo_code());
        parameters.put("cpm", params.getCpm() + "");
        parameters.put("ad_source", params.getAd_source());
        parameters.put("prime_rit", params.getPrime_rit());
        parameters.put("preview_time", params.getPreview_time() + "");
        parameters.put("click_time", params.getClick_time() + "");
        parameters.put("suspension", params.existFloat());
        parameters.put("reward_click_note", params.getReward_click_note());
        parameters.put("click_adv", params.isClick());
        ToastUtils.buildRetrofit().create(ApiService.class).receiveCoin(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RewardCallback(callback));
    }

    public RewardReceiveTask(BaseReward reward, ReceiveParams params) {
        this.reward = reward;
        this.params = params;
    }
}

/*
 * Shows a reward dialog in which a countdown, a pulsing light animation and an ad view start on
 * every show, while the central reward button stays blocked. When the five-second countdown
 * finishes, the dialog becomes cancellable and the button is unblocked. A touch on the button then
 * passes its press duration and obscured flag to the inherited requestReward. show builds the
 * light animation only when none exists, and dismiss clears it, so each show after a dismiss
 * builds and starts a new one.
 */
package com.norrilio.vertain.ui.dialog;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import app.device.AppUtils;

import com.norrilio.base.BaseReward;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.view.AdvStreamView;
import com.norrilio.vertain.view.TouchView;
import com.norrilio.widget.CountDownBtn;
import com.norrilio.widget.GradientTextView;

public class BagBoxDialog extends BaseReward {
    public TouchView rewardButton;
    public AnimationSet animationSet;
    public ImageView lightView;

    public BagBoxDialog(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_bag_box;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the animation and nulling the set makes the next show build and start a fresh
        // animation. lightView is assigned in initViews, so it is set whenever a set exists.
        if (null != animationSet) {
            lightView.clearAnimation();
            animationSet = null;
        }
    }

    @Override
    public void initViews() {
        setBackgroundAlpha(0.25f);

        GradientTextView dialogTitle = findViewById(R.id.dialog_title);
        dialogTitle.setText(AppUtils.getStrings().getDialog_title());

        //奖励展示按钮
        rewardButton = findViewById(R.id.reward_btn);
        // The button starts blocked; only the countdown's finish callback in show unblocks it.
        rewardButton.setProhibit(true);
        // 点击福袋请求激励视频
        rewardButton.setOnClickTouchListener(new TouchView.ClickTouchListener() {
            @Override
            public void onTouch(long pressDuration, boolean obscured) {
                // Both touch details go to the inherited requestReward, with the obscured flag
                // first and the press duration second.
                requestReward(obscured, pressDuration);
            }
        });
        lightView = findViewById(R.id.light_view);

    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show on every show, so a dialog shown again is locked until its
        // countdown finishes again.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        if (null == animationSet) {
            animationSet = new AnimationSet(true);
            // Scales from 20% to 120% around the view's centre while alpha fades from 1 to 0; both
            // repeat forever, so every 1200 ms the light grows and fades.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.2f, 1.2f, 0.2f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setDuration(1200);
            lightView.startAnimation(animationSet);
        }

        AdvStreamView advStreamView = findViewById(R.id.express_view);
        advStreamView.loadAd(null);


        CountDownBtn countDownBtn = findViewById(R.id.tv_btn);
        // The tick text has one %s placeholder, and the finish text replaces it when the count
        // ends.
        countDownBtn.setTickFormat("立即拆福袋 (%ss)");
        countDownBtn.setFinishText("立即拆福袋");
        countDownBtn.setListener(new CountDownBtn.FinishListener() {
            @Override
            public void finish() {

                setCancelable(true);
                setCanceledOnTouchOutside(true);
                rewardButton.setProhibit(false);
            }
        });
        countDownBtn.startCountDown(5000L);
    }
}

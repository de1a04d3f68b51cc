/*
 * Drives the lucky-bag tab: initData binds the views, builds an endless light-rotation animation
 * and starts loadAccountInfo, which fetches index data off the main thread and handles the reply
 * on it. A successful reply posts the "money_changed" string through EventBus, and this fragment's
 * own onMoneyChanged subscriber turns that into the balance label; the reply also updates the
 * progress bar and may open one popup. A failed reply opens a non-cancelable dialog whose
 * dismissal re-runs the request. onVisibleChanged starts the animation and the feed ad, onPause
 * cancels the animation, and onDestroyView releases the EventBus registration made in initData.
 */
package com.norrilio.vertain.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import device.ToastUtils;
import app.device.AppUtils;
import app.device.MmkvStore;
import app.device.ScreenUtils;
import app.api.ApiService;
import app.api.callback.IndexInfoCallback;
import app.ui.handlers.LuckyBagClickListener;
import app.manager.AdManager;
import app.manager.UserSession;
import app.reward.callback.ReceiveCallback;

import com.norrilio.base.App;
import com.norrilio.base.BaseFragment;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.IndexInfo;
import com.norrilio.vertain.ui.dialog.NoticeDialog;
import com.norrilio.vertain.ui.dialog.TestInviteDialog;
import com.norrilio.vertain.ui.dialog.TopRecommendDialog;
import com.norrilio.vertain.view.AdvStreamView;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 福袋
 */
public class LuckyBagFragment extends BaseFragment {

    public TextView amountTv;
    public AdvStreamView expressView;
    public View luckyBagView;
    public TextView degreeTv;
    public ProgressBar progressBar;

    /**
     * Turns the light image one full circle every 2000 ms with a linear interpolator and repeats
     * without end; it is started on each visibility change and cancelled in onPause.
     */
    public ObjectAnimator rotateAnimator;
    /**
     * Per-instance flag that limits the notice dialog to once for this fragment object; it is not
     * persisted, so a new fragment instance can show the notice again.
     */
    public boolean noticeShown;

    /**
     * Stores the tab index in the inherited tabPosition field.
     */
    public LuckyBagFragment(int position) {
        this.tabPosition = position;
    }

    /**
     * Public no-arg constructor that the framework needs to recreate the fragment from saved
     * state; tabPosition keeps its default here.
     */
    public LuckyBagFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_luckybag;
    }

    @Override
    public void initData() {
        // 1. 注册EventBus
        EventBus.getDefault().register(this);

        // 2. 调整状态栏高度
        View statusBar = findView(R.id.status_bar);
        // Sizes the placeholder view to the real status bar height so the content below it starts
        // under the status bar.
        statusBar.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getContext());

        // 3. 初始化控件
        ImageView lightView = (ImageView) findView(R.id.light_iv);

        amountTv = (TextView) findView(R.id.tv_amount);
        // Tapping the balance switches the host's bottom navigation to the game tab; if the host
        // is not MainActivity the tap does nothing.
        amountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 返回游戏列表
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).navigationView.setSelectedItemId(R.id.navigation_game);
                }
            }
        });
        TextView idTv = (TextView) findView(R.id.tv_id);
        idTv.setText(String.format("ID:%s", UserSession.getInstance().loginUserId));
        // Only a shareVip value of exactly "2" adds the VIP icon to the left of the ID; null or
        // any other value leaves the text plain.
        if ("2".equals(UserSession.getInstance().shareVip)) {
            idTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_xmyxz_jrxr_vip, 0, 0, 0);
        }
        idTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the login ID as it is at tap time, not as it was when the listener was
                // set.
                AppUtils.copyToClipboard(getContext(), UserSession.getInstance().loginUserId);
                ToastUtils.showToast("ID复制成功", Toast.LENGTH_SHORT);
            }
        });

        (luckyBagView = findView(R.id.btn_lucky)).setOnClickListener(new LuckyBagClickListener(this));
        TextView versionTv = (TextView) findView(R.id.version_tv);
        Context context = App.instance.getContext();
        String versionName;
        // Any failure while reading the package info falls back to "0", so the label then reads
        // "v0".
        try {
            versionName = context.getPackageManager().getPackageInfo(ToastUtils.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            e.printStackTrace();
            versionName = "0";
        }
        versionTv.setText(String.format("v%s", versionName));

        // 4. 灯旋转动画
        rotateAnimator = ObjectAnimator.ofFloat(lightView, "rotation", 0f, 360f);
        rotateAnimator.setDuration(2000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // 5. 获取账户信息
        loadAccountInfo();

        // 6. 广告视图
        expressView = (AdvStreamView) findView(R.id.express_view);

        // 7. 游戏进度
        degreeTv = (TextView) findView(R.id.index_degree);
        progressBar = (ProgressBar) findView(R.id.index_progress);
    }

    /**
     * Fetches the index data and wires the reply into the UI; on failure it keeps retrying through
     * the dialog below until a request succeeds, and each success may open at most one popup.
     */
    public final void loadAccountInfo() {
        ReceiveCallback callback = new ReceiveCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The posted string reaches onMoneyChanged on the main thread, which rewrites the
                // balance label from UserSession.
                EventBus.getDefault().post("money_changed");
                // 显示用户数据
                IndexInfo indexInfo = (IndexInfo) obj;
                // Progress is played videos out of the maximum, e.g. 7 of 20 gives 35%.
                updateProgress(indexInfo.getMax_video_num(), indexInfo.getPlay_video_num());

                // The notice wins when it has not been shown yet, the app config is loaded,
                // showVideoAd is false and the config tips are non-empty; in that case no other
                // popup opens on this load.
                if (!noticeShown && AppUtils.appConfig != null
                        && !UserSession.getInstance().showVideoAd
                        && !(TextUtils.isEmpty(AppUtils.appConfig.getAd_code_config_tips()))) { // 展示公告
                    noticeShown = true;
                    new NoticeDialog(getActivity()).showNotice(AppUtils.appConfig.getAd_code_config_tips());
                } else {
                    if (indexInfo.getInternal_testing_popup() != null
                            && !TextUtils.isEmpty(indexInfo.getInternal_testing_popup().getContent())) { // 推荐公测
                        MmkvStore.getInstance();
                        // The test invite appears once per install: the "test_invite" flag is
                        // stored in MMKV right after showing it, and the return skips the top
                        // recommendation on that load.
                        if (!MmkvStore.instance.getMmkv().getBoolean("test_invite", false)) {
                            new TestInviteDialog(getActivity()).showInvite(indexInfo.getInternal_testing_popup());
                            MmkvStore.getInstance();
                            MmkvStore.instance.getMmkv().putBoolean("test_invite", true);
                            return;
                        }
                    }
                    // Reached when no notice was shown and the invite was absent or already seen;
                    // this popup repeats on every load that carries non-empty text.
                    if (!TextUtils.isEmpty(indexInfo.getTop_game_popup_txt())) { // 置顶推荐
                        new TopRecommendDialog(getContext()).showRecommend(
                                indexInfo.getTop_game(),
                                indexInfo.getTop_game_popup_txt());
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
                ToastUtils.showToast("账户信息获取失败", Toast.LENGTH_LONG);
                // The dialog cannot be cancelled by back or an outside touch, so the retry button
                // is its exit, and the dismiss listener turns that dismissal into a fresh
                // loadAccountInfo call.
                Dialog dialog = new AlertDialog.Builder(getContext())
                        .setTitle("账户信息获取失败")
                        .setMessage("失败code：" + code + "，error：" + error)
                        .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setNegativeButton(null, null)
                        .create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Re-runs the whole request with a new callback; each further failure
                        // opens a new dialog.
                        loadAccountInfo();
                    }
                });
                dialog.show();
            }
        };
        // The request is subscribed on the IO scheduler and observed on the main thread, so both
        // callback methods can touch views directly.
        ToastUtils.buildRetrofit().create(ApiService.class)
                .getShortVideoIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IndexInfoCallback(App.instance.getApplicationContext(), callback));
    }

    /**
     * EventBus delivers every posted String to this method, so the event text is checked before
     * acting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoneyChanged(String event) {
        if ("money_changed".equals(event)) {
            amountTv.setText(String.format("%s元", UserSession.getInstance().moneyAmount));
        }
    }

    /**
     * Runs on every visibility change whatever the resumed flag says: it restarts the light
     * rotation and reloads the feed ad, and the null checks cover calls made before initData has
     * set the fields.
     */
    @Override
    public void onVisibleChanged(boolean resumed) {
        if (rotateAnimator != null) {
            rotateAnimator.start();
        }
        if (expressView != null) {
            expressView.loadAd(null);
        }
    }

    /**
     * Re-initialises the reward video for the host activity, the same call updateProgress makes
     * after each successful load.
     */
    public void onRewardFailed() {
        AdManager.initRewardVideo(getActivity());
    }

    /**
     * Turns raw counts into a whole percentage with integer division, which truncates: 7 of 30
     * gives 700 / 30 = 23. A total of zero or less gives 0 instead of dividing by zero.
     */
    public final void updateProgress(int total, int progress) {
        int percent = 0;
        if (total > 0) {
            percent = (progress * 100 / total);
        }
        degreeTv.setText(String.format(Locale.CHINA, "游戏进度：%d%%", percent));
        progressBar.setProgress(percent);
        // Each progress update also re-initialises the reward video, so every successful account
        // load prepares it again.
        AdManager.initRewardVideo(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData; EventBus throws when an already registered
        // subscriber registers again, so a recreated view relies on this unregister.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the rotation while paused; onVisibleChanged starts it again.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }
}

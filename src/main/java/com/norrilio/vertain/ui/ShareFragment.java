/*
 * Shows the invite and share page: the user's invite code, four action buttons, ten statistic
 * tiles and a list of reward rules. initData wires the views once and starts the first load.
 * Pull-to-refresh and refreshData start later loads. loadShareInfo fetches the share index off the
 * main thread, then on the main thread either fills the tiles and rules or covers the page with a
 * tappable error overlay. The errorView field carries that overlay from one load to the next, so a
 * later success can remove it.
 */
package com.norrilio.vertain.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import device.ToastUtils;
import app.reward.ui.FragmentClickListener;
import app.reward.callback.ReceiveCallback;
import app.api.ApiService;
import app.manager.UserSession;
import app.api.callback.SharePageCallback;
import app.ui.handlers.ShareClickListener;

import com.norrilio.base.BaseFragment;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.SharePageBean;
import com.norrilio.vertain.ui.adapter.RulesAdapter;
import com.norrilio.vertain.view.ViewShareItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShareFragment extends BaseFragment {

    public Bitmap shareBitmap;
    public RulesAdapter rulesAdapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Holds the down_path value from the last successful load, and stays null until one succeeds.
     */
    public String downloadPath;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    public void initData() {
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A user-started refresh passes true, so a failure also shows a toast.
                loadShareInfo(true);
            }
        });

        TextView idTv = (TextView) findView(R.id.tv_id);
        // The login user id from UserSession is the invite code shown in the label.
        idTv.setText(String.format("我的邀请码：%s", UserSession.getInstance().loginUserId));

        View copy = findView(R.id.btn_copy);
        // Each of the four buttons gets its own ShareClickListener bound to this fragment.
        copy.setOnClickListener(new ShareClickListener(this));

        View incomeDetail = findView(R.id.income_detail);
        incomeDetail.setOnClickListener(new ShareClickListener(this));

        View countDetail = findView(R.id.count_detail);
        countDetail.setOnClickListener(new ShareClickListener(this));

        View shareBtn = findView(R.id.share_btn);
        shareBtn.setOnClickListener(new ShareClickListener(this));

        RecyclerView rulesView = (RecyclerView) findView(R.id.rules_view);
        rulesView.setLayoutManager(new LinearLayoutManager(getContext()));
        rulesAdapter = new RulesAdapter();
        rulesView.setAdapter(rulesAdapter);

        // The first load passes false, so a failure shows only the overlay and no toast.
        loadShareInfo(false);
    }

    @Override
    public void refreshData() {
        loadShareInfo(true);
    }

    /**
     * showTip decides whether a failure toasts, and it is also handed to SharePageCallback.
     */
    public final void loadShareInfo(final boolean showTip) {
        ReceiveCallback callback = new ReceiveCallback() {
            @Override
            public void onSuccess(Object data) {
                // The response can arrive after the fragment's view is gone; returning here keeps
                // findView and refreshLayout off a destroyed hierarchy.
                if (getView() == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                // Drops the overlay left by an earlier failure so the freshly loaded content shows
                // again.
                if (errorView != null) {
                    FrameLayout frameLayout = (FrameLayout) findView(R.id.base_container);
                    frameLayout.removeView(errorView);
                    errorView = null;
                }
                // The cast expects SharePageCallback to deliver a SharePageBean; any other type
                // throws ClassCastException.
                SharePageBean shareIndexData = (SharePageBean) data;
                downloadPath = shareIndexData.getDown_path();

                // The tiles are looked up on every success rather than cached in fields.
                ViewShareItem item1 = (ViewShareItem) findView(R.id.item1);
                ViewShareItem item2 = (ViewShareItem) findView(R.id.item2);
                ViewShareItem item3 = (ViewShareItem) findView(R.id.item3);
                ViewShareItem item4 = (ViewShareItem) findView(R.id.item4);
                ViewShareItem userItem1 = (ViewShareItem) findView(R.id.user_item1);
                ViewShareItem userItem2 = (ViewShareItem) findView(R.id.user_item2);
                ViewShareItem userItem3 = (ViewShareItem) findView(R.id.user_item3);
                ViewShareItem userItem4 = (ViewShareItem) findView(R.id.user_item4);
                ViewShareItem userItem5 = (ViewShareItem) findView(R.id.user_item5);
                ViewShareItem userItem6 = (ViewShareItem) findView(R.id.user_item6);

                // The first four tiles show amounts (award total and invited revenue, today and
                // all time), and the six user tiles below show counts.
                item1.setData(shareIndexData.getAward_total_today());
                item2.setData(shareIndexData.getInvited_revenue_today());
                item3.setData(shareIndexData.getAward_total());
                item4.setData(shareIndexData.getInvited_revenue());
                
                userItem1.setData(shareIndexData.getInvited_num_today());
                userItem2.setData(shareIndexData.getWithdraw_num_today());
                userItem3.setData(shareIndexData.getUn_withdraw_num_today());
                userItem4.setData(shareIndexData.getInvited_num());
                userItem5.setData(shareIndexData.getWithdraw_num());
                userItem6.setData(shareIndexData.getUn_withdraw_num());

                // Replaces the rules list with the rules from this response.
                rulesAdapter.setList(shareIndexData.getReward_rule());
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (getView() == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                // Any earlier overlay is removed before a new one is added, so repeated failures
                // leave one overlay and not a stack.
                FrameLayout frameLayout = (FrameLayout) findView(R.id.base_container);
                frameLayout.removeView(errorView);
                errorView = new TextView(getContext());
                errorView.setOnClickListener(new FragmentClickListener(ShareFragment.this));
                errorView.setBackgroundColor(getResources().getColor(R.color.white));
                errorView.setGravity(Gravity.CENTER);
                errorView.setText(message);
                errorView.setTextColor(getResources().getColor(R.color.color_99));
                errorView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                // MATCH_PARENT in both directions makes the overlay cover all of base_container,
                // hiding the stale content.
                errorView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                frameLayout.addView(errorView);

                if (showTip) {
                    ToastUtils.showToast(message, Toast.LENGTH_SHORT);
                }
            }
        };

        Context ctx = getContext();
        // A Retrofit client is built for each load. The request runs on the io scheduler and
        // results come back on the main thread, which the callback needs because it touches views.
        ApiService apiService = ToastUtils.buildRetrofit().create(ApiService.class);
        apiService.getShareIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SharePageCallback(ctx, showTip, callback));
    }
}

/*
 * Shows the account page: balance, tips, a QQ group line and a three-column grid of withdrawal
 * amounts. loadWithdrawals is both the refresh path (null amount and id) and the withdrawal
 * request (amount and id of the chosen item). Its success handler refreshes the feed ad, balance,
 * tips and list, preselects the first available amount and, for a withdrawal, opens the result
 * dialog. Pull-to-refresh and onVisibleChanged call it to refresh, and the withdraw button calls
 * it, sometimes after a one-time QQ group dialog; withdrawAdapter.selectedPosition is the state
 * shared between the list reload and that button.
 */
package com.norrilio.vertain.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import device.ToastUtils;
import app.device.AppUtils;
import app.device.MmkvStore;
import app.device.ScreenUtils;
import app.api.ApiService;
import app.api.GenericMarker;
import app.api.callback.WithdrawalCallback;
import app.ui.handlers.MineWithdrawalDialogListener;
import app.manager.UserSession;
import app.reward.callback.ReceiveCallback;

import com.norrilio.base.BaseFragment;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.WithdrawalBean;
import com.norrilio.vertain.ui.adapter.WithdrawAdapter;
import com.norrilio.vertain.ui.dialog.QQGroupDialog;
import com.norrilio.vertain.ui.dialog.WithdrawDialog;
import com.norrilio.vertain.view.AdvStreamView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, GenericMarker<WithdrawalBean.NormalBean> {

    /**
     * Holds the amount list and selectedPosition, which the success handler sets and the withdraw
     * button reads; -1 means nothing is selected.
     */
    public WithdrawAdapter withdrawAdapter;
    /**
     * Its spinner is stopped on both success and failure of loadWithdrawals.
     */
    public SwipeRefreshLayout swipeLayout;

    /**
     * Stores the tab index in the inherited tabPosition field.
     */
    public MineFragment(int position) {
        this.tabPosition = position;
    }

    /**
     * Public no-arg constructor the framework needs to recreate the fragment; tabPosition keeps
     * its default.
     */
    public MineFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        // SwipeRefreshLayout
        swipeLayout = (SwipeRefreshLayout) findView(R.id.swiper_layout);
        swipeLayout.setOnRefreshListener(this);

        // 金币兑换 RecyclerView
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view);
        // Three columns, scrolling vertically, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        // The adapter is handed this fragment, which also implements GenericMarker for the item
        // type.
        WithdrawAdapter adapter = new WithdrawAdapter(this);
        recyclerView.setAdapter(adapter);
        withdrawAdapter = adapter;

        // All four buttons share this fragment's onClick, which dispatches on the view id.
        findView(R.id.btn_add_group).setOnClickListener(this);
        findView(R.id.btn_feedback).setOnClickListener(this);
        findView(R.id.btn_withdraw).setOnClickListener(this);
        findView(R.id.btn_notes).setOnClickListener(this);

        View statusBar = findView(R.id.status_bar);
        statusBar.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getContext());

        ((TextView) findView(R.id.tv_tips_title)).setText(AppUtils.getStrings().getWithdraw_subtitle2());

        TextView idTv = (TextView) findView(R.id.tv_userid);
        idTv.setText(String.format("ID:%s", UserSession.getInstance().loginUserId));
        // Only a shareVip value of exactly "2" shows the VIP icon.
        if ("2".equals(UserSession.getInstance().shareVip)) {
            idTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_xmyxz_jrxr_vip, 0, 0, 0);
        }
        idTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.copyToClipboard(getContext(), UserSession.getInstance().loginUserId);
                ToastUtils.showToast("ID复制成功", Toast.LENGTH_SHORT);
            }
        });
        // Fills the balance from the cached UserSession values before any request returns.
        refreshBalance();
    }

    @Override
    public void onVisibleChanged(boolean resumed) {
        // Refreshes the list only when called with resumed false; a true value does nothing here.
        if (!resumed) {
            loadWithdrawals(null, null);
        }
    }

    // 刷新用户余额
    public final void refreshBalance() {
        // The coin amount is shown as stored, while the money amount gets a "≈" prefix and a yuan
        // suffix, e.g. "≈1.5元".
        TextView goldTv = (TextView) findView(R.id.tv_gold);
        goldTv.setText(UserSession.getInstance().coinAmount);
        TextView moneyTv = (TextView) findView(R.id.tv_money_unit);
        moneyTv.setText(String.format("≈%s元", UserSession.getInstance().moneyAmount));
    }

    /**
     * With both arguments null or empty this is a plain refresh that sends an empty id; with a
     * chosen item's money and id it submits that withdrawal and, on success, shows the result
     * dialog. The first request argument is always "1".
     */
    public final void loadWithdrawals(final String moneyAmount, final String withdrawId) {
        ReceiveCallback callback = new ReceiveCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The reply arrives later on the main thread, so a detached or finishing host
                // stops the update before any view is touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                WithdrawalBean bean = (WithdrawalBean) obj;
                // 刷新信息流广告
                AdvStreamView expressView = (AdvStreamView) findView(R.id.express_view);
                // Clears the old feed ad before loading a new one.
                expressView.removeAllViews();
                expressView.loadAd(null);

                // 用户余额刷新
                refreshBalance();

                AppUtils.parseDoubleOr(bean.getShare_coupon(), 0.0);
                // Tips are rendered as HTML only when the response flags them so; otherwise they
                // are set as plain text.
                if (bean.isHtmlTips()) {
                    TextView tv = (TextView) findView(R.id.tv_tips);
                    AppUtils.setHtmlText(tv, bean.getTips());
                } else {
                    TextView tv = (TextView) findView(R.id.tv_tips);
                    tv.setText(bean.getTips());
                }
                if (bean.getService_qq() != null) {
                    WithdrawalBean.ServiceQqBean serviceQqBean = bean.getService_qq();
                    TextView tv = (TextView) findView(R.id.tv_group);
                    String name = "官方QQ群：<font color='#333333'>" + serviceQqBean.getQq() + "</font>";
                    AppUtils.setHtmlText(tv, name);
                    View btn = findView(R.id.btn_add_group);
                    // The group key is kept on the button's tag for its click handler; until a
                    // reply sets it the tag is null and the click does nothing.
                    btn.setTag(serviceQqBean.getKey());
                }
                if (withdrawAdapter != null) {
                    List<WithdrawalBean.NormalBean> list = bean.getNormal();
                    // Reset first so a null list, or one with no available item, leaves nothing
                    // selected.
                    withdrawAdapter.selectedPosition = -1;
                    if (list != null) {
                        // Picks the first available item, e.g. [unavailable, available, available]
                        // selects index 1.
                        for (int idx = 0; idx <list.size(); idx++) {
                            WithdrawalBean.NormalBean item = list.get(idx);
                            if (item.isAvailable()) {
                                withdrawAdapter.selectedPosition = idx;
                                break;
                            }
                        }
                    }
                    withdrawAdapter.setList(list);
                    if (withdrawAdapter.selectedPosition > -1 && withdrawAdapter.listener != null) {
                        onItemSelected();
                    }
                }
                // Only a withdrawal call (non-empty id) opens the result dialog, showing the
                // requested amount and the server's title.
                if (!TextUtils.isEmpty(withdrawId)) {
                    WithdrawDialog withdrawDialog = new WithdrawDialog(getContext());
                    withdrawDialog.showWithdraw(moneyAmount, bean.getWithdraw_title());
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // On a plain refresh the tips area shows the error text; a failed withdrawal
                // leaves the tips unchanged, and the toast appears in both cases.
                if (TextUtils.isEmpty(moneyAmount)) {
                    TextView tv = getView().findViewById(R.id.tv_tips);
                    tv.setText(error);
                }
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                ToastUtils.showToast(error, Toast.LENGTH_LONG);
            }
        };
        // Network work runs on IO and the reply is handled on the main thread, as in the account
        // request.
        ToastUtils.buildRetrofit().create(ApiService.class)
                .withdrawCoin("1", TextUtils.isEmpty(withdrawId) ? "" : withdrawId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WithdrawalCallback(getContext(), true, callback));
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_withdraw:
                WithdrawalBean.NormalBean bean = null;
                // The index is checked against the current data size, so a selection beyond the
                // list yields no item and the click does nothing.
                if (-1 != withdrawAdapter.selectedPosition
                        && withdrawAdapter.getData().size() > withdrawAdapter.selectedPosition) {
                    bean = withdrawAdapter.getData().get(withdrawAdapter.selectedPosition);
                }
                // Nothing happens unless an item is selected and allows withdrawal.
                if (bean != null && bean.isAllowedWithdraw()) {
                    // 检测有没有进群
                    String groupKey = "group_" + bean.getMoney();
                    MmkvStore.getInstance();
                    boolean isGroupChecked = MmkvStore.instance.getBoolean(groupKey, false);
                    // The group dialog shows once per amount: the key is "group_" plus the money
                    // value, and the flag is stored as true before the dialog opens, so a second
                    // tap goes straight to the request even if the dialog was dismissed. The item
                    // must also carry a non-empty group key.
                    if (!isGroupChecked && bean.getService_qq() != null
                            && !TextUtils.isEmpty(bean.getService_qq().getKey())) {
                        MmkvStore.getInstance();
                        MmkvStore.instance.putBoolean(groupKey, true);
                        QQGroupDialog dialog = new QQGroupDialog(getContext());
                        // The listener receives this fragment and the chosen item, so the dialog's
                        // outcome can act on both.
                        dialog.callback = new MineWithdrawalDialogListener(this, bean);
                        dialog.show();
                    } else {
                        // Submits the withdrawal for the chosen amount and id.
                        loadWithdrawals(bean.getMoney(), bean.getId());
                    }
                }
                return;
            case R.id.btn_add_group:
                if (view.getTag() != null) {
                    String key = (String) view.getTag();
                    AppUtils.openServiceQq(getContext(), key);
                }
                return;
            // Feedback and notes set an intent and break to the shared startActivity below; every
            // other case returns before reaching it.
            case R.id.btn_feedback:
                intent = new Intent(getContext(), FeedBackActivity.class);
                break;
            case R.id.btn_notes:
                intent = new Intent(getContext(), CoinNotesActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        loadWithdrawals(null, null);
    }

    /**
     * Empty; the success handler calls it when an item is preselected and the adapter has a
     * listener.
     */
    public void onItemSelected() {
    }
}

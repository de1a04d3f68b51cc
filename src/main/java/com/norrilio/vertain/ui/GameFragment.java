/*
 * Shows recommended games in a pull-to-refresh list, with an ad view on the same screen. initData
 * sizes the status bar spacer, wires the refresh layout and the adapter, then loads the games.
 * Each refresh triggers another load, and each onResume triggers another ad request. Empty or
 * failed loads go through showEmpty, which swaps the list for a clickable empty view.
 */
package com.norrilio.vertain.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import device.ToastUtils;
import app.api.ApiService;
import app.api.callback.GameCallback;
import app.ui.handlers.GameClickListener;
import app.device.ScreenUtils;
import app.reward.callback.ReceiveCallback;

import com.norrilio.base.BaseFragment;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.GameBean;
import com.norrilio.vertain.ui.adapter.GameAdapter;
import com.norrilio.vertain.view.AdvStreamView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GameFragment extends BaseFragment {
    public GameAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public AdvStreamView advView;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; that path
     * leaves tabPosition at its default.
     */
    public GameFragment() {
    }

    public GameFragment(int position) {
        this.tabPosition = position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    public void initData() {
        ViewGroup.LayoutParams layoutParams = findView(R.id.status_bar).getLayoutParams();
        // The spacer takes the real status bar height, so the content starts below the status bar.
        layoutParams.height = ScreenUtils.getStatusBarHeight(getContext());
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGames();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GameAdapter();
        recyclerView.setAdapter(adapter);
        advView = (AdvStreamView) findView(R.id.express_view);
        loadGames();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (advView != null) {
            // The ad reloads every time the fragment resumes, not only on first display.
            advView.loadAd(null);
        }
    }

    public final void loadGames() {
        ReceiveCallback callback = new ReceiveCallback() {
            @Override
            public void onSuccess(Object response) {
                // The spinner is stopped first, in both branches, whether the list is filled or
                // replaced.
                refreshLayout.setRefreshing(false);
                GameBean bean = (GameBean) response;
                // A null bean, a null list and an empty list all show the same fixed message.
                if (bean == null || bean.getList() == null || bean.getList().isEmpty()) {
                    showEmpty(GameFragment.this, "暂无游戏推荐");
                } else {
                    adapter.setList(bean.getList());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                refreshLayout.setRefreshing(false);
                // On failure, the server message becomes the empty view's text.
                showEmpty(GameFragment.this, msg);
            }
        };
        ApiService service = ToastUtils.buildRetrofit().create(ApiService.class);
        service.getTopGame().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GameCallback(null, callback));
    }

    public static void showEmpty(GameFragment fragment, String msg) {
        // A detached fragment has no context to inflate with, so nothing is changed.
        if (fragment.getContext() == null) {
            return;
        }
        // Clearing the list and enabling the empty view makes the adapter display the new view,
        // with the icon above the text.
        fragment.adapter.setList(null);
        fragment.adapter.setUseEmpty(true);
        View empty = View.inflate(fragment.getContext(), R.layout.view_layout_empty, null);
        TextView emptyView = empty.findViewById(R.id.tv_empty);
        emptyView.setText(msg);
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_lhaaq_ntadh_empty, 0, 0);
        empty.setOnClickListener(new GameClickListener(fragment));
        fragment.adapter.setEmptyView(empty);
    }

}

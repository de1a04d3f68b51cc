/*
 * Shows a pull-to-refresh list of withdrawal records. initView wires the title bar, the refresh
 * layout and the adapter with its empty view, then calls loadNotes. Each swipe calls loadNotes
 * again. loadNotes requests the records on the IO scheduler and, back on the main thread, stops
 * the spinner and hands the list to the adapter.
 */
package com.norrilio.vertain.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import device.ToastUtils;
import app.api.ApiService;
import app.api.callback.NotesCallback;
import app.manager.UserSession;
import app.device.AppUtils;
import app.reward.callback.ReceiveCallback;

import com.norrilio.base.BaseActivity;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.ui.adapter.WithdrawNotesAdapter;
import com.norrilio.widget.TitleBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CoinNotesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshLayout refreshLayout;
    public WithdrawNotesAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coin_notes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is assigned before super.onCreate, so it is already set while the base class's
        // onCreate runs.
        fullScreen = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.swiper_layout);
        refreshLayout.setOnRefreshListener(this);

        TitleBarView titleBarView = findViewById(R.id.title_view);
        titleBarView.setTitle(AppUtils.getStrings().getWithdraw_subtitle1());
        titleBarView.adjustStatusBar(this);
        titleBarView.setToolBarListener(new TitleBarView.ToolBarListener() {
            @Override
            public void onBack() {
                CoinNotesActivity.this.onBackPressed();
            }
        });

        TextView viewMore = titleBarView.findViewById(R.id.view_more);
        viewMore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // The header's second line shows the session token, or the channel name when the token is
        // null or empty. For example, an empty token yields the app name, a newline, then the
        // channel name.
        String sub = UserSession.getInstance().token;
        if (TextUtils.isEmpty(sub)) {
            sub = ToastUtils.getChannel().getName();
        }
        viewMore.setText(String.format("%s\n%s", ToastUtils.getAppName(), sub));
        RecyclerView view = findViewById(R.id.recycler_view);
        view.setLayoutManager(new LinearLayoutManager(this));

        adapter = new WithdrawNotesAdapter();
        View empty = View.inflate(getContext(), R.layout.view_layout_empty, null);
        TextView emptyView = empty.findViewById(R.id.tv_empty);
        emptyView.setText(AppUtils.getStrings().getWithdraw_empty());
        // The adapter shows this view whenever its list is empty, which covers an empty server
        // result.
        adapter.setEmptyView(empty);

        view.setAdapter(adapter);
        loadNotes();
    }

    public final void loadNotes() {
        ReceiveCallback callback = new ReceiveCallback() {
            @Override
            public void onSuccess(Object response) {
                // A response can arrive after the screen has closed; returning early then avoids
                // touching the views of a finishing activity.
                if (isFinishing()) return;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // This is a raw cast: the response must be a List of the adapter's item type, or a
                // ClassCastException is thrown here.
                List list = (List) response;
                if (adapter != null) {
                    adapter.setList(list);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isFinishing()) return;
                // On failure the list already shown is kept and only the spinner stops.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        };
        ApiService service = ToastUtils.buildRetrofit().create(ApiService.class);
        // "-1" is passed as-is as the request argument. The request runs on IO and the result is
        // delivered on the main thread through NotesCallback, which forwards it to the callback
        // above.
        service.getWithdrawalsRecord("-1").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NotesCallback(this, true, callback));
    }

    @Override
    public void onRefresh() {
        // The swipe gesture reloads the whole list. The spinner the layout started is stopped in
        // either callback branch.
        loadNotes();
    }
}

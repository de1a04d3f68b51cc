/*
 * Lists the users invited by the current user, with a search box that filters by keyword. The
 * first load runs with an empty keyword and isFirst true. After that, every edit stores the
 * trimmed search text in keyword and reloads with isFirst false. loadUsers' callback either fills
 * the adapter and tags it with the keyword, or swaps the list for an empty view with an action
 * button or for an error text.
 */
package com.norrilio.vertain.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import device.ToastUtils;
import app.api.ApiService;
import app.api.callback.InviteUserCallback;
import app.ui.handlers.InviteUserBackListener;
import app.ui.handlers.InviteUserClickListener;
import app.device.ScreenUtils;
import app.reward.callback.ReceiveCallback;

import com.norrilio.base.BaseActivity;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.InviteUserBean;
import com.norrilio.vertain.ui.adapter.InviteUserAdapter;
import com.norrilio.widget.TitleBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 邀请的好友明细
 **/
public class InviteUserActivity extends BaseActivity {
    public InviteUserAdapter adapter;
    /**
     * Holds the latest trimmed search text. loadUsers' parameter of the same name shadows it, so
     * the callbacks use the value the request was sent with.
     */
    public String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        fullScreen = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_user;
    }

    @Override
    public void initView() {
        TitleBarView titleBarView = findViewById(R.id.title_view);
        titleBarView.setTitle("好友明细");
        titleBarView.adjustStatusBar(this);
        titleBarView.setToolBarListener(new TitleBarView.ToolBarListener() {
            @Override
            public void onBack() {
                InviteUserActivity.this.onBackPressed();
            }
        });

        RecyclerView userView = findViewById(R.id.user_recycler);
        userView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteUserAdapter();
        userView.setAdapter(adapter);

        EditText searchView = findViewById(R.id.invite_search);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged for the same edit, so the reload
                // below sees the updated keyword; for example, typing " ab " sends "ab".
                keyword = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a new request, with no delay between keystrokes.
                loadUsers(keyword, false);
            }
        });
        // isFirst is true only here, and it is passed through to InviteUserCallback.
        loadUsers("", true);
    }

    public final void loadUsers(final String keyword, boolean isFirst) {
        ReceiveCallback callback = new ReceiveCallback() {
            @Override
            public void onSuccess(Object response) {
                InviteUserBean bean = (InviteUserBean) response;
                // A null bean, a null list and an empty list are treated alike. Unlike the income
                // screen, the message and icon do not depend on the keyword.
                if (bean == null || bean.getList() == null || bean.getList().isEmpty()) {
                    findViewById(R.id.list_label).setVisibility(View.GONE);
                    adapter.setList(null);
                    adapter.setUseEmpty(true);
                    View empty = View.inflate(InviteUserActivity.this, R.layout.view_layout_empty, null);
                    // The minimum height keeps the empty view at least 398 dp tall inside the
                    // list.
                    empty.setMinimumHeight(ScreenUtils.dipToPx(InviteUserActivity.this, 398));
                    TextView emptyView = empty.findViewById(R.id.tv_empty);
                    emptyView.setText("暂无粉丝，快去邀请吧");
                    emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_gvg_invite_zeshit_empty, 0, 0);
                    TextView textView = empty.findViewById(R.id.btn_empty);
                    // The empty layout's button is made visible only in this branch, and its click
                    // goes to InviteUserBackListener.
                    textView.setVisibility(View.VISIBLE);
                    textView.setOnClickListener(new InviteUserBackListener(InviteUserActivity.this));
                    adapter.setEmptyView(empty);
                } else {
                    findViewById(R.id.list_label).setVisibility(View.VISIBLE);
                    // The keyword is set before setList, so the rows bound during setList already
                    // see it.
                    adapter.keyword = keyword;
                    adapter.setList(bean.getList());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure replaces the list with a centered text, 320 dp tall, showing the
                // server message.
                adapter.setList(null);
                adapter.setUseEmpty(true);
                TextView emptyView = new TextView(InviteUserActivity.this);
                emptyView.setHeight(ScreenUtils.dipToPx(InviteUserActivity.this, 320));
                emptyView.setText(msg);
                emptyView.setGravity(Gravity.CENTER);
                // The listener gets the same keyword as the request that failed.
                emptyView.setOnClickListener(new InviteUserClickListener(InviteUserActivity.this, keyword));
                adapter.setEmptyView(emptyView);
            }
        };
        ApiService service = ToastUtils.buildRetrofit().create(ApiService.class);
        // The request runs on IO and its result is delivered on the main thread through
        // InviteUserCallback.
        service.getPrenticeDetail(keyword).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InviteUserCallback(InviteUserActivity.this, isFirst, callback));
    }
}

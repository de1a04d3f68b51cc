/*
 * Lists the current user's invite earnings, with a search box that filters by keyword. The first
 * load runs with an empty keyword and isFirst true. After that, every edit stores the trimmed
 * search text in keyword and reloads with isFirst false. loadIncome's callback either fills the
 * adapter and tags it with the keyword, or replaces the list with an empty or error view chosen
 * from that keyword.
 */
package com.norrilio.vertain.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import device.ToastUtils;
import app.api.ApiService;
import app.api.callback.InviteRevenueCallback;
import app.ui.handlers.InviteIncomeClickListener;
import app.device.ScreenUtils;
import app.reward.callback.ReceiveCallback;

import com.norrilio.base.BaseActivity;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.bean.InviteRevenueBean;
import com.norrilio.vertain.ui.adapter.InviteIncomeAdapter;
import com.norrilio.widget.TitleBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 邀请者收益
 **/
public class InviteIncomeActivity extends BaseActivity {
    public InviteIncomeAdapter adapter;
    /**
     * Holds the latest trimmed search text. loadIncome's parameter of the same name shadows it, so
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
        return R.layout.activity_invite_income;
    }

    @Override
    public void initView() {
        TitleBarView titleBarView = findViewById(R.id.title_view);
        titleBarView.setTitle("邀请收益明细");
        titleBarView.adjustStatusBar(this);
        titleBarView.setToolBarListener(new TitleBarView.ToolBarListener() {
            @Override
            public void onBack() {
                InviteIncomeActivity.this.onBackPressed();
            }
        });

        RecyclerView userView = findViewById(R.id.user_recycler);
        userView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteIncomeAdapter();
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
                loadIncome(keyword, false);
            }
        });
        // isFirst is true only here, and it is passed through to InviteRevenueCallback.
        loadIncome("", true);
    }

    public final void loadIncome(final String keyword, boolean isFirst) {
        ReceiveCallback callback = new ReceiveCallback() {
            @Override
            public void onSuccess(Object response) {
                InviteRevenueBean bean = (InviteRevenueBean) response;
                // A null bean, a null list and an empty list are treated alike, and the column
                // label is hidden so it doesn't sit above the empty view.
                if (bean == null || bean.getList() == null || bean.getList().isEmpty()) {
                    findViewById(R.id.list_label).setVisibility(View.GONE);
                    adapter.setList(null);
                    adapter.setUseEmpty(true);
                    View empty = View.inflate(InviteIncomeActivity.this, R.layout.view_layout_empty, null);
                    TextView emptyView = empty.findViewById(R.id.tv_empty);
                    int iconRes;
                    // An empty keyword means the user has no income at all; a non-empty one means
                    // the search matched no follower, so the text and icon differ.
                    if (TextUtils.isEmpty(keyword)) {
                        emptyView.setText("暂无邀请收益");
                        iconRes = R.mipmap.ic_lhaaq_ntadh_empty;
                    } else {
                        emptyView.setText("该用户不存在你的粉丝明细中");
                        iconRes = R.mipmap.ic_xcc_unvalid_pidcvx_empty;
                    }
                    emptyView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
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
                TextView emptyView = new TextView(InviteIncomeActivity.this);
                emptyView.setHeight(ScreenUtils.dipToPx(InviteIncomeActivity.this, 320));
                emptyView.setText(msg);
                emptyView.setGravity(Gravity.CENTER);
                // The listener gets the same keyword as the request that failed.
                emptyView.setOnClickListener(new InviteIncomeClickListener(InviteIncomeActivity.this, keyword));
                adapter.setEmptyView(emptyView);
            }
        };
        ApiService service = ToastUtils.buildRetrofit().create(ApiService.class);
        // The request runs on IO and its result is delivered on the main thread through
        // InviteRevenueCallback.
        service.getRevenueDetail(keyword).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InviteRevenueCallback(InviteIncomeActivity.this, isFirst, callback));
    }
}

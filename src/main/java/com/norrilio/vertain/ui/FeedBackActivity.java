/*
 * Collects feedback text and a reason chosen on FeedBackSelectedActivity, then posts both to the
 * server. The reason arrives through onActivityResult with request code 101 and result code 102;
 * it is kept in reason and shown in the title. The text watcher keeps a typed-length counter up to
 * date. Posting is refused with a toast until both the text and the reason are non-empty.
 */
package com.norrilio.vertain.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import device.ToastUtils;
import app.api.ApiService;
import app.api.callback.KeyedJsonCallback;
import app.ui.handlers.FeedBackCallback;
import app.device.AppUtils;
import app.util.strings.StringHelper;

import com.norrilio.base.BaseActivity;
import com.norrilio.versatile.fountain.R;
import com.norrilio.widget.TitleBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    /**
     * This is only the counter's denominator; nothing in this class cuts input at this length.
     */
    public int maxLength = 200;
    /**
     * Stays null until a reason is picked; the post button checks it before submitting.
     */
    public String reason;
    public TextView countView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        fullScreen = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        TitleBarView titleBarView = findViewById(R.id.title_view);
        titleBarView.setTitle(AppUtils.getStrings().getMine_feedback());
        titleBarView.setBackRes(R.mipmap.ic_qvdx_pfe_close);
        titleBarView.adjustStatusBar(this);
        titleBarView.setToolBarListener(new TitleBarView.ToolBarListener() {
            @Override
            public void onBack() {
                FeedBackActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.btn_post).setOnClickListener(this);
        findViewById(R.id.btn_selected).setOnClickListener(this);
        EditText editText = findViewById(R.id.input_text);
        editText.addTextChangedListener(this);
        countView = findViewById(R.id.input_count);
        // The counter starts at "0/200" before any text is typed.
        String countText = StringHelper.newBuilderFrom("0/")
                .append(maxLength)
                .toString();
        countView.setText(countText);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_post) {
            String text = ((EditText) findViewById(R.id.input_text)).getText().toString();
            // The text is checked first, so when both are missing only the text prompt is shown.
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast(AppUtils.getStrings().getFeed_tips1(), Toast.LENGTH_LONG);
            } else if (TextUtils.isEmpty(reason)) {
                ToastUtils.showToast(AppUtils.getStrings().getFeed_title(), Toast.LENGTH_LONG);
            } else {
                Context context = getContext();
                FeedBackCallback callback = new FeedBackCallback(FeedBackActivity.this);
                ApiService service = ToastUtils.buildRetrofit().create(ApiService.class);
                // The request is submitted on IO and its result arrives on the main thread.
                // KeyedJsonCallback gets the context and a progress message, and routes the
                // outcome to a FeedBackCallback bound to this activity.
                service.submitFeedback(reason, text).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new KeyedJsonCallback(context, "反馈提交中…", callback));
            }
        } else if (id == R.id.btn_selected) {
            // Request code 101 is matched in onActivityResult; the picker answers with 102.
            startActivityForResult(new Intent(getContext(), FeedBackSelectedActivity.class), 101);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. A back press from the picker returns RESULT_CANCELED, which
        // leaves reason unchanged.
        if (101 == requestCode && 102 == resultCode) {
            String result = data.getStringExtra("result");
            reason = result;
            TextView titleView = findViewById(R.id.tv_title);
            // The chosen reason is concatenated straight into an HTML string and rendered bold
            // after a fixed label.
            AppUtils.setHtmlText(titleView, "诱导原因：<font><strong>" + result + "</strong></font>");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts the characters of the whole current text; for example, after 15 characters are
        // typed the counter reads "15/200".
        if (s == null) {
            countView.setText(StringHelper.newBuilderFrom("0/")
                    .append(maxLength)
                    .toString());
        } else {
            countView.setText(s.length() + "/" + maxLength);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}

/*
 * Lets the user pick one reason from a list and returns it to the caller. The list comes from a
 * JSON string array in the app strings, parsed with Gson. Tapping an item sets result code 102
 * with the text under "result", then finishes the activity.
 */
package com.norrilio.vertain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.AppUtils;

import com.norrilio.base.BaseActivity;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.ui.adapter.FeedbacksAdapter;
import com.norrilio.widget.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FeedBackSelectedActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        fullScreen = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_selected;
    }

    @Override
    public void initView() {
        TitleBarView titleBarView = findViewById(R.id.title_view);
        titleBarView.setTitle("投诉");
        titleBarView.setBackRes(R.mipmap.ic_qvdx_pfe_close);
        titleBarView.adjustStatusBar(this);
        titleBarView.setToolBarListener(new TitleBarView.ToolBarListener() {
            @Override
            public void onBack() {
                FeedBackSelectedActivity.this.onBackPressed();
            }
        });

        RecyclerView view = findViewById(R.id.recycler_view);
        String reasonsJson = AppUtils.getStrings().getFeed_content();
        // The TypeToken keeps the generic type List<String> at runtime, so Gson builds strings;
        // for example, ["A","B"] becomes a two-item list.
        List<String> reasons = new Gson().fromJson(reasonsJson, new TypeToken<List<String>>() {
        }.getType());
        view.setLayoutManager(new LinearLayoutManager(this));
        FeedbacksAdapter adapter = new FeedbacksAdapter(reasons);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The position indexes the adapter's data, which is the parsed list; with the
                // example above, tapping position 1 returns "B".
                String result = (String) baseQuickAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("result", result);
                // Result code 102 and the "result" key must stay in step with
                // FeedBackActivity.onActivityResult.
                setResult(102, intent);
                finish();
            }
        });
        view.setAdapter(adapter);
    }

}

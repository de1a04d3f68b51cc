package app.reward.ui;

import android.view.View;

import com.norrilio.base.BaseFragment;

public class FragmentClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.handleClick();
    }

    public FragmentClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }
}

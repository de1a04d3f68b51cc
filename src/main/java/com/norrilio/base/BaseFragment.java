/*
 * Base fragment that wraps the subclass layout inside a shared container layout. It tracks
 * visibility from two sources: setUserVisibleHint, used by pagers, and the pause/resume lifecycle.
 * It reports visibility through the onVisibleChanged and onInvisible hooks. isViewCreated gates
 * the hooks, so hint changes before the view exists are only recorded. The fragment at tabPosition
 * 0 is treated as visible from the start, because it may never receive a visible hint.
 */
package com.norrilio.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrilio.versatile.fountain.R;

public abstract class BaseFragment extends Fragment {

    public boolean isVisibleToUser = false;
    public boolean isViewCreated = false;
    /**
     * Defaults to 0, so any fragment whose position is never set counts as the first tab and
     * starts visible.
     */
    public int tabPosition;

    public TextView errorView;
    public View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the XML root are dropped. That is why
        // explicit MATCH_PARENT params are given to contentView below.
        View root = inflater.inflate(R.layout.fragment_base, null);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            contentView = getActivity().getLayoutInflater().inflate(layoutId, null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            contentView.setLayoutParams(layoutParams);
            // base_container must exist in fragment_base, or addView fails with a
            // NullPointerException.
            FrameLayout frameLayout = root.findViewById(R.id.base_container);
            frameLayout.addView(contentView);
        }
        return root;
    }

    /**
     * Finds a View in this fragment's view hierarchy.
     *
     * @param id
     *            View id
     * @return View
     */
    public View findView(int id) {
        // Valid only between onCreateView and onDestroyView, because getView() returns null
        // outside that window.
        return getView().findViewById(id);
    }

    /**
     * The layout to be set in onCreateView
     *
     * @return the corresponding layout Id
     */
    public abstract int getLayoutId();

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment currently marked visible is told it became invisible. This avoids extra
        // onInvisible calls for off-screen tabs.
        if (isVisibleToUser) {
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isViewCreated && isVisibleToUser) {
            // Passes true to mark a return from pause. setUserVisibleHint passes false for a tab
            // switch.
            onVisibleChanged(true);
        }
    }

    /**
     * Called when the page becomes visible
     */
    public void onVisibleChanged(boolean resumed){

    }

    /**
     * Called when the page becomes invisible
     */
    public void onInvisible(){
        
    }

    /**
     * Called once the view has been created
     */
    public abstract void initData();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initData so that hint changes made from initData already reach the hooks.
        isViewCreated = true;
        if (tabPosition == 0) {
            isVisibleToUser = true;
        }
        initData();
    }

    /**
     * Reloads the page's data; the error view's click calls it
     */
    public void refreshData() {
    }

    public void handleClick() {
        refreshData();
    }

    /**
     * Empty hook for subclasses
     */
    public void onFirstVisible(){
        
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, the hint is only stored. onResume later fires
        // onVisibleChanged(true) if it is still visible.
        if (isViewCreated) {
            if (isVisibleToUser) {
                this.isVisibleToUser = true;
                onVisibleChanged(false);
            } else {
                this.isVisibleToUser = false;
                onInvisible();
            }
        } else {
            this.isVisibleToUser = isVisibleToUser;
        }
    }
}

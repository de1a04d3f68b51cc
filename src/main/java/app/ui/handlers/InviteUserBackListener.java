package app.ui.handlers;

import android.view.View;

import com.norrilio.vertain.ui.InviteUserActivity;

/**
 * @brief 邀请好友返回监听事件
 * @see InviteUserActivity
 */
public class InviteUserBackListener implements View.OnClickListener {

    public final InviteUserActivity activity;

    /**
     * @brief 回调返回监听事件
     * @param activity 邀请好友可见窗口
     */
    public InviteUserBackListener(InviteUserActivity activity) {
        this.activity = activity;
    }

    /**
     * @brief 直接返回上页
     * @param v UI控件触发器
     * @see InviteUserActivity#onBackPressed()
     */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

package app.ui.handlers;

import android.view.View;

import com.norrilio.vertain.ui.InviteUserActivity;

/**
 * @brief 邀请好友点击事件
 * @see InviteUserActivity
 */
public class InviteUserClickListener implements View.OnClickListener {

    public final String text;
    public final InviteUserActivity activity;

    /**
     * @brief 回调邀请好友状态
     * @param activity 邀请好友可见窗口
     * @param text     加载参数
     */
    public InviteUserClickListener(InviteUserActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    /**
     * @brief 重新加载好友
     * @param v UI控件触发器
     * @see InviteUserActivity#loadUsers(String, boolean)
     */
    @Override
    public void onClick(View v) {
        activity.loadUsers(text, true);
    }
}

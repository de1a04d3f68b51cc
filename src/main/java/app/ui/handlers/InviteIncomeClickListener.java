package app.ui.handlers;

import android.view.View;

import com.norrilio.vertain.ui.InviteIncomeActivity;

/**
 * @brief 邀请收益点击事件
 * @see InviteIncomeActivity
 */
public class InviteIncomeClickListener implements View.OnClickListener {

    public final String text;
    public final InviteIncomeActivity activity;

    /**
     * @brief 回调点击事件
     * @param activity 邀请收益可见窗口
     * @param text     加载参数
     */
    public InviteIncomeClickListener(InviteIncomeActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    /**
     * @brief 重新加载收益
     * @param v UI控件触发器
     * @see InviteIncomeActivity#loadIncome(String, boolean)
     */
    @Override
    public void onClick(View v) {
        activity.loadIncome(text, true);
    }
}

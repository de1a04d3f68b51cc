package app.ui.handlers;

import com.norrilio.base.BaseDialog;
import com.norrilio.vertain.bean.WithdrawalBean;
import com.norrilio.vertain.ui.MineFragment;

/**
 * @brief 提现弹窗回调
 * @see MineFragment
 */
public class MineWithdrawalDialogListener implements BaseDialog.DismissListener {

    public final WithdrawalBean.NormalBean bean;
    public final MineFragment fragment;

    /**
     * @brief 回调提现弹窗事件
     * @param fragment 用户中心可见碎片
     * @param bean     提现项
     * @see MineFragment
     */
    public MineWithdrawalDialogListener(MineFragment fragment, WithdrawalBean.NormalBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }
}

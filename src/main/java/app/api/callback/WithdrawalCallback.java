package app.api.callback;

import android.content.Context;
import android.text.TextUtils;

import app.manager.UserSession;
import app.reward.callback.ReceiveCallback;

import com.norrilio.base.bean.BaseBean;
import com.norrilio.vertain.bean.WithdrawalBean;

/**
 * Forwards the WithdrawalBean of coin_video/with_draw_coin to its ReceiveCallback and records the
 * money the user may withdraw (checked by WithdrawalBean.NormalBean.isAllowedWithdraw) and the balance.
 */
public class WithdrawalCallback extends ForwardCallback<WithdrawalBean> {

    public WithdrawalCallback(Context context, boolean showLoading, ReceiveCallback callback) {
        super(context, loading(showLoading), callback);
    }

    @Override
    public void onSuccess(BaseBean<WithdrawalBean> baseBean) {
        WithdrawalBean bean = baseBean.getData();
        UserSession session = UserSession.getInstance();
        session.withdrawableMoney = bean != null && !TextUtils.isEmpty(bean.getLimit_amount())
                ? bean.getLimit_amount() : session.moneyAmount;
        if (bean != null && !TextUtils.isEmpty(bean.getLimit_coin())) { // the balance, as the index and reward answers give it
            session.coinAmount = bean.getLimit_coin();
            session.moneyAmount = bean.getLimit_amount();
        }
        if (callback != null) {
            callback.onSuccess(bean);
        }
    }
}

package app.api.callback;

import android.content.Context;

import app.reward.callback.ReceiveCallback;

import com.norrilio.base.bean.BaseBean;
import com.norrilio.vertain.bean.NotesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens the date groups of coin_video/withdrawals_record into one list (a header row per date,
 * then its records) for the section adapter, and forwards it to its ReceiveCallback.
 */
public class NotesCallback extends ForwardCallback<List<NotesBean>> {

    public NotesCallback(Context context, boolean showLoading, ReceiveCallback callback) {
        super(context, loading(showLoading), callback);
    }

    @Override
    public void onSuccess(BaseBean<List<NotesBean>> baseBean) {
        List<NotesBean.ListBean> rows = new ArrayList<>();
        if (baseBean.getData() != null) {
            for (NotesBean group : baseBean.getData()) {
                if (group == null || group.getList() == null || group.getList().isEmpty()) continue;
                rows.add(new NotesBean.ListBean(group.getDate()));
                rows.addAll(group.getList());
            }
        }
        if (callback != null) {
            callback.onSuccess(rows);
        }
    }
}

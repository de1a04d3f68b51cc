/*
 * Handles a version request: on success it stores the VersionBean in the given VersionHolder and,
 * if the bean has a non-empty download URL, opens NewVersionActivity with it as the "version_info"
 * extra.
 */
package app.manager;

import android.content.Intent;
import android.text.TextUtils;

import app.reward.callback.ReceiveCallback;

import com.norrilio.vertain.bean.VersionBean;
import com.norrilio.vertain.ui.NewVersionActivity;

public class VersionCallback implements ReceiveCallback {
    public final VersionHolder holder;
    public VersionCallback(VersionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object obj) {
        holder.versionInfo = (VersionBean) obj;
        synchronized (holder) {
            if(holder.versionInfo != null && !TextUtils.isEmpty(holder.versionInfo.getDown_url())) {
                synchronized (holder) {
                    Intent it = new Intent(com.norrilio.base.App.instance, NewVersionActivity.class);
                    it.putExtra("version_info", holder.versionInfo);
                    // Required because the activity is started from the application object, not
                    // from an activity.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    com.norrilio.base.App.instance.startActivity(it);
                }
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}

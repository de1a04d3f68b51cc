/*
 * Process-wide holder of the current user's profile, tokens and balances, created lazily by
 * getInstance with double-checked locking on a volatile field.
 */
package app.manager;

import android.text.TextUtils;

import device.ToastUtils;

import com.norrilio.base.App;
import com.norrilio.vertain.bean.UserInfo;

public class UserSession {
    public static volatile UserSession instance;

    public String userId;

    public String nickname = "";
    public String loginUserId = "";
    public String loginToken = "";
    public String shareVip = "";
    public String email;
    public String coinAmount = "0";
    public String moneyAmount = "0";

    public String phone;

    public boolean isBound;

    public UserInfo.BindWxBean bindWxInfo;

    public boolean showVideoAd = true;

    public String token;

    public String closeDelay;

    public String withdrawableMoney;

    /**
     * An empty userId is filled from the manifest meta-data "share_userid", with "share_default"
     * turned into an empty string. Because empty triggers the lookup, that case rereads the
     * meta-data on every call.
     */
    public String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = ToastUtils.getMetaData(App.instance, "share_userid");
            if (userId.equals("share_default")) userId = "";
        }
        return userId;
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }
}

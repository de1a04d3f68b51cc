/*
 * Holds a bind result: two string flags and a nested ChangeData record with user and token values.
 * Only getIs_bind does more than return a field; it substitutes "0" for a missing value.
 */
package com.norrilio.vertain.bean;

import android.text.TextUtils;

public class WxBindBean {

    private String is_change;
    private String is_bind;
    private ChangeData change_data;

    public ChangeData getChange_data() {
        return change_data;
    }

    /**
     * A null or empty is_bind is overwritten with "0" and stored, so this getter mutates the bean
     * and every later call returns "0" until setIs_bind changes it. is_change gets no such default
     * and can come back null.
     */
    public String getIs_bind() {
        if (TextUtils.isEmpty(is_bind)) {
            is_bind = "0";
        }
        return is_bind;
    }

    public String getIs_change() {
        return is_change;
    }

    public void setChange_data(ChangeData change_data) {
        this.change_data = change_data;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public void setIs_change(String is_change) {
        this.is_change = is_change;
    }

    /**
     * Static nested record of five strings. The token expiry is kept as a string, and nothing here
     * parses or checks it.
     */
    public static class ChangeData {

        private String usertoken;
        private String token_expire_time;
        private String nickname;
        private String userid;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getToken_expire_time() {
            return token_expire_time;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsertoken() {
            return usertoken;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setToken_expire_time(String token_expire_time) {
            this.token_expire_time = token_expire_time;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsertoken(String usertoken) {
            this.usertoken = usertoken;
        }
    }
}

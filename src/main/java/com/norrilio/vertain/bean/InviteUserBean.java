/*
 * Holds a list of user rows, each with a user id, an is_withdraw value and an add time, all
 * strings with no checks; the list is null until setList runs.
 */
package com.norrilio.vertain.bean;

import java.util.List;

public class InviteUserBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String userid;
        /**
         * A string rather than a boolean, so callers compare its text; nothing here maps it to
         * true or false.
         */
        private String is_withdraw;
        private String addtime;

        public String getAddtime() {
            return addtime;
        }

        public String getIs_withdraw() {
            return is_withdraw;
        }

        public String getUserid() {
            return userid;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setIs_withdraw(String is_withdraw) {
            this.is_withdraw = is_withdraw;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}

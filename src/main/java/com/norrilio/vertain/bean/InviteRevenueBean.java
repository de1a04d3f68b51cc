/*
 * Holds a list of revenue rows. Each row has a user id, money and reward_money values and an add
 * time, all as strings, so no arithmetic or date parsing happens here. The list is null until
 * setList runs and is returned as stored.
 */
package com.norrilio.vertain.bean;

import java.util.List;

public class InviteRevenueBean {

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
         * Kept as a string, like reward_money, so summing rows means parsing each value first.
         */
        private String money;
        private String reward_money;
        private String addtime;

        public String getAddtime() {
            return addtime;
        }

        public String getMoney() {
            return money;
        }

        public String getReward_money() {
            return reward_money;
        }

        public String getUserid() {
            return userid;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setReward_money(String reward_money) {
            this.reward_money = reward_money;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}

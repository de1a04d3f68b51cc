/*
 * Holds the data for a share page as plain string fields plus a list of nested reward rule
 * entries, each read and written through a getter and setter spelled like the field. No method
 * computes anything: values arrive through the setters or through whatever fills the fields by
 * name, and the getters hand them back unchanged. Counts and amounts are kept as strings, so any
 * arithmetic on them needs parsing by the caller. Every field is null until set.
 */
package com.norrilio.vertain.bean;

import java.util.List;

public class SharePageBean {
    /**
     * Totals and their _today counterparts come in pairs: award, invited count, invited revenue,
     * withdraw and un-withdraw counts. Each field is stored independently, so nothing here keeps a
     * daily value consistent with its total.
     */
    private String award_total;
    private String award_total_today;
    private String down_path;
    private String invited_num;
    private String invited_num_today;
    private String invited_revenue;
    private String invited_revenue_today;
    private String mentor_id;
    /**
     * Null until setReward_rule is called; the getter returns the same list instance that was
     * stored, so changes made through it are visible to every holder of this bean.
     */
    private List<RewardRuleBean> reward_rule;
    private String share_bind;
    private String share_code;
    private String un_withdraw_num;
    private String un_withdraw_num_today;
    private String withdraw_num;
    private String withdraw_num_today;

    public String getAward_total() {
        return award_total;
    }

    public String getAward_total_today() {
        return award_total_today;
    }

    public String getDown_path() {
        return down_path;
    }

    public String getInvited_num() {
        return invited_num;
    }

    public String getInvited_num_today() {
        return invited_num_today;
    }

    public String getInvited_revenue() {
        return invited_revenue;
    }

    public String getInvited_revenue_today() {
        return invited_revenue_today;
    }

    public String getMentor_id() {
        return mentor_id;
    }

    public List<RewardRuleBean> getReward_rule() {
        return reward_rule;
    }

    public String getShare_bind() {
        return share_bind;
    }

    public String getShare_code() {
        return share_code;
    }

    public String getUn_withdraw_num() {
        return un_withdraw_num;
    }

    public String getUn_withdraw_num_today() {
        return un_withdraw_num_today;
    }

    public String getWithdraw_num() {
        return withdraw_num;
    }

    public String getWithdraw_num_today() {
        return withdraw_num_today;
    }

    public void setAward_total(String award_total) {
        this.award_total = award_total;
    }

    public void setAward_total_today(String award_total_today) {
        this.award_total_today = award_total_today;
    }

    public void setDown_path(String down_path) {
        this.down_path = down_path;
    }

    public void setInvited_num(String invited_num) {
        this.invited_num = invited_num;
    }

    public void setInvited_num_today(String invited_num_today) {
        this.invited_num_today = invited_num_today;
    }

    public void setInvited_revenue(String invited_revenue) {
        this.invited_revenue = invited_revenue;
    }

    public void setInvited_revenue_today(String invited_revenue_today) {
        this.invited_revenue_today = invited_revenue_today;
    }

    public void setMentor_id(String mentor_id) {
        this.mentor_id = mentor_id;
    }

    /**
     * Stores the reference as given, without copying it, so passing null clears the rule list back
     * to null.
     */
    public void setReward_rule(List<RewardRuleBean> reward_rule) {
        this.reward_rule = reward_rule;
    }

    public void setShare_bind(String share_bind) {
        this.share_bind = share_bind;
    }

    public void setShare_code(String share_code) {
        this.share_code = share_code;
    }

    public void setUn_withdraw_num(String un_withdraw_num) {
        this.un_withdraw_num = un_withdraw_num;
    }

    public void setUn_withdraw_num_today(String un_withdraw_num_today) {
        this.un_withdraw_num_today = un_withdraw_num_today;
    }

    public void setWithdraw_num(String withdraw_num) {
        this.withdraw_num = withdraw_num;
    }

    public void setWithdraw_num_today(String withdraw_num_today) {
        this.withdraw_num_today = withdraw_num_today;
    }

    /**
     * One entry of reward_rule: four string fields with no behaviour, declared static so it can be
     * created without an enclosing SharePageBean instance.
     */
    public static class RewardRuleBean {
        private String award;
        private String condition;
        private String level;
        private String mentor_type;

        public String getAward() {
            return award;
        }

        public String getCondition() {
            return condition;
        }

        public String getLevel() {
            return level;
        }

        public String getMentor_type() {
            return mentor_type;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setMentor_type(String mentor_type) {
            this.mentor_type = mentor_type;
        }
    }
}

/*
 * Models a withdrawal page: text and limit fields, the chosen account, a list of withdrawal ways,
 * a binding record, a service contact record, and a list of withdrawal options held as NormalBean.
 * Most members are accessors, but three methods hold logic. isHtmlTips checks whether the tips
 * text contains a line-break tag, NormalBean.isAvailable tests the status flag, and
 * NormalBean.isAllowedWithdraw compares an option's required money with the amount held in
 * UserSession, showing a toast when it falls short. The list and nested-object fields are declared
 * after the getters that return them, which Java permits.
 */
package com.norrilio.vertain.bean;

import android.text.TextUtils;
import android.widget.Toast;

import device.ToastUtils;
import app.device.AppUtils;
import app.manager.UserSession;

import java.util.List;

public class WithdrawalBean {
    /**
     * tips is the text that isHtmlTips inspects, through getTips, for a <br tag.
     */
    private String tips;

    private String conditions_txt;

    private String limit_coin;

    private String account_name;

    private String limit_amount;

    private String withdraw_account;

    /**
     * Defaults to the string "0" instead of null, so getShare_coupon returns "0" until a value is
     * set; setting null replaces the default.
     */
    private String share_coupon = "0";

    private String withdraw_title;

    public String getAccount_name() {
        return account_name;
    }

    public BindPaymentBean getBind_payment() {
        return bind_payment;
    }

    public String getConditions_txt() {
        return conditions_txt;
    }

    public String getLimit_amount() {
        return limit_amount;
    }

    public String getLimit_coin() {
        return limit_coin;
    }

    public List<NormalBean> getNormal() {
        return normal;
    }

    /**
     * Returns true only when tips is non-empty and contains the substring <br anywhere. For
     * example, "line1<br/>line2" gives true, while "line1\nline2" and null both give false. The
     * empty check comes first, so contains is never called on null.
     */
    public boolean isHtmlTips() {
        if (!TextUtils.isEmpty(getTips())) {
            return getTips().contains("<br");
        }
        return false;
    }

    public ServiceQqBean getService_qq() {
        return service_qq;
    }

    public String getShare_coupon() {
        return share_coupon;
    }

    public String getTips() {
        return tips;
    }

    public String getWithdraw_account() {
        return withdraw_account;
    }

    public String getWithdraw_title() {
        return withdraw_title;
    }

    public List<WithdrawWayListBean> getWithdraw_way_list() {
        return withdraw_way_list;
    }

    /**
     * These four fields are null until set. getWithdraw_way_list and getNormal return the stored
     * list itself, so callers iterating them must handle null.
     */
    private List<WithdrawWayListBean> withdraw_way_list;

    private BindPaymentBean bind_payment;
    private ServiceQqBean service_qq;

    private List<NormalBean> normal;

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setBind_payment(BindPaymentBean bind_payment) {
        this.bind_payment = bind_payment;
    }

    public void setConditions_txt(String conditions_txt) {
        this.conditions_txt = conditions_txt;
    }

    public void setLimit_amount(String limit_amount) {
        this.limit_amount = limit_amount;
    }

    public void setLimit_coin(String limit_coin) {
        this.limit_coin = limit_coin;
    }

    public void setNormal(List<NormalBean> normal) {
        this.normal = normal;
    }

    public void setService_qq(ServiceQqBean service_qq) {
        this.service_qq = service_qq;
    }

    public void setShare_coupon(String share_coupon) {
        this.share_coupon = share_coupon;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setWithdraw_account(String withdraw_account) {
        this.withdraw_account = withdraw_account;
    }

    public void setWithdraw_title(String withdraw_title) {
        this.withdraw_title = withdraw_title;
    }

    public void setWithdraw_way_list(List<WithdrawWayListBean> withdraw_way_list) {
        this.withdraw_way_list = withdraw_way_list;
    }

    /**
     * Holds one string, wx_payment, which is declared below its accessors.
     */
    public static class BindPaymentBean {
        public String getWx_payment() {
            return wx_payment;
        }

        public void setWx_payment(String wx_payment) {
            this.wx_payment = wx_payment;
        }

        private String wx_payment;
    }

    /**
     * Used both at the top level and inside each NormalBean. It is a distinct type from
     * UserInfo.ServiceQqBean even though the fields match.
     */
    public static class ServiceQqBean {
        private String key;
        private String qq;

        public String getKey() {
            return key;
        }

        public String getQq() {
            return qq;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }
    }

    /**
     * One withdrawal option. Apart from its accessors it carries the two checks isAvailable and
     * isAllowedWithdraw; every other field is a raw string.
     */
    public static class NormalBean {

        /**
         * Refers to WithdrawalBean.ServiceQqBean, so each option can carry a contact record
         * separate from the top-level one.
         */
        private ServiceQqBean service_qq;
        private String bind_phone;
        private String describe;
        private String valid_status;

        private String incentive_video;

        private String label_txt;
        private String money;
        private String status;

        private String sort;
        private String type;

        private String audit_type;

        private String is_complete;
        private String id;

        private String intercept_status;

        /**
         * True only when status equals "1" exactly; null, "0", " 1" or any other value gives
         * false. equals is called on the literal, so a null status cannot throw.
         */
        public boolean isAvailable() {
            return "1".equals(getStatus());
        }

        /**
         * @return 判断用户可提现金额是否够这种提现方式提现
         */
        public boolean isAllowedWithdraw() {
            // Both amounts go through AppUtils.parseDoubleOr with 0 as the fallback argument. The
            // comparison reads the shared UserSession singleton at call time, so the result
            // depends on what withdrawableMoney holds when this runs, not when the bean was built.
            double requiredMoney = AppUtils.parseDoubleOr(getMoney(), 0);
            double userCanWithdrawalMoney = AppUtils.parseDoubleOr(UserSession.getInstance().withdrawableMoney, 0);
            //如果用户可提现的金币大于这种提现方式的金额要求就可让用户去提现，否则不让去提现
            if (userCanWithdrawalMoney < requiredMoney) {
                // Showing the toast is a side effect of the check itself, so every false result
                // also puts a long toast on screen. Equal amounts pass: money "10" with
                // withdrawableMoney "10" returns true, while "10" against "9.5" shows the toast
                // and returns false.
                ToastUtils.showToast(AppUtils.getStrings().getWithdraw_tips2(), Toast.LENGTH_LONG);
                return false;
            }
            return true;
        }


        public String getAudit_type() {
            return audit_type;
        }

        public String getBind_phone() {
            return bind_phone;
        }

        public String getDescribe() {
            return describe;
        }

        public String getId() {
            return id;
        }

        public String getIncentive_video() {
            return incentive_video;
        }

        public String getIntercept_status() {
            return intercept_status;
        }

        public String getIs_complete() {
            return is_complete;
        }

        public String getLabel_txt() {
            return label_txt;
        }

        public String getMoney() {
            return money;
        }

        public ServiceQqBean getService_qq() {
            return service_qq;
        }

        public String getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getValid_status() {
            return valid_status;
        }

        public void setAudit_type(String audit_type) {
            this.audit_type = audit_type;
        }

        public void setBind_phone(String bind_phone) {
            this.bind_phone = bind_phone;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIncentive_video(String incentive_video) {
            this.incentive_video = incentive_video;
        }

        public void setIntercept_status(String intercept_status) {
            this.intercept_status = intercept_status;
        }

        public void setIs_complete(String is_complete) {
            this.is_complete = is_complete;
        }

        public void setLabel_txt(String label_txt) {
            this.label_txt = label_txt;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setService_qq(ServiceQqBean service_qq) {
            this.service_qq = service_qq;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValid_status(String valid_status) {
            this.valid_status = valid_status;
        }
    }

    /**
     * One withdrawal way entry with eight string fields, including a bind flag kept as a string.
     * Nothing here interprets pay_type or is_bind.
     */
    public static class WithdrawWayListBean {

        private String appsecret;
        private String name;
        private String withdraw_account;
        private String id;
        private String account_name;
        private String pay_type;
        private String appid;
        private String is_bind;

        public String getAccount_name() {
            return account_name;
        }

        public String getAppid() {
            return appid;
        }

        public String getAppsecret() {
            return appsecret;
        }

        public String getId() {
            return id;
        }

        public String getIs_bind() {
            return is_bind;
        }

        public String getName() {
            return name;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getWithdraw_account() {
            return withdraw_account;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setAppsecret(String appsecret) {
            this.appsecret = appsecret;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_bind(String is_bind) {
            this.is_bind = is_bind;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public void setWithdraw_account(String withdraw_account) {
            this.withdraw_account = withdraw_account;
        }
    }
}

/*
 * Carries a user's profile and session values as strings, along with two nested holders for a
 * binding record and a service contact record. All members are plain field accessors with no
 * validation. Only mentor_id has a starting value; the rest, including the nested objects, stay
 * null until set.
 */
package com.norrilio.vertain.bean;

public class UserInfo {

    private String avatar;

    private String userid;

    private String nickname;

    private String site_id;

    private String usertoken;

    private String novice_bonus;

    /**
     * Starts as an empty string rather than null, so a read before any set returns "";
     * setMentor_id can still store null.
     */
    private String mentor_id = "";

    /**
     * 分享奖励等级中是否有vip
     */
    private String share_vip;

    /**
     * Null until setBind_wx is called, so callers must check it before reading appid, appsecret or
     * wx_bind through it.
     */
    private BindWxBean bind_wx;

    private ServiceQqBean service_qq;

    public String getAvatar() {
        return avatar;
    }

    public BindWxBean getBind_wx() {
        return bind_wx;
    }

    public String getMentor_id() {
        return mentor_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNovice_bonus() {
        return novice_bonus;
    }

    public ServiceQqBean getService_qq() {
        return service_qq;
    }

    public String getShare_vip() {
        return share_vip;
    }

    public String getSite_id() {
        return site_id;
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

    public void setBind_wx(BindWxBean bind_wx) {
        this.bind_wx = bind_wx;
    }

    public void setMentor_id(String mentor_id) {
        this.mentor_id = mentor_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNovice_bonus(String novice_bonus) {
        this.novice_bonus = novice_bonus;
    }

    public void setService_qq(ServiceQqBean service_qq) {
        this.service_qq = service_qq;
    }

    public void setShare_vip(String share_vip) {
        this.share_vip = share_vip;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    /**
     * Static nested holder for three string fields; the getters return them as stored, and null
     * when unset.
     */
    public static class BindWxBean {
        private String appid;
        private String appsecret;
        private String wx_bind;

        public String getAppid() {
            return appid;
        }

        public String getAppsecret() {
            return appsecret;
        }

        public String getWx_bind() {
            return wx_bind;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setAppsecret(String appsecret) {
            this.appsecret = appsecret;
        }

        public void setWx_bind(String wx_bind) {
            this.wx_bind = wx_bind;
        }
    }

    /**
     * A separate class from WithdrawalBean.ServiceQqBean despite the identical fields, so an
     * instance of one cannot be assigned where the other is expected.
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
}

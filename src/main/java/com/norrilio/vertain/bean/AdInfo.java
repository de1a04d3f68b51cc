/*
 * Holds the details of one ad as plain fields, each with a getter and a setter, plus a nested
 * ExtInfoBean for an extra block of values. Nothing validates or converts: each setter stores what
 * it is given, including null, and each getter returns it unchanged. Strings stay null and numbers
 * stay zero until they are set, so ext_info is null until setExt_info runs.
 */
package com.norrilio.vertain.bean;

/**
 * 广告明细
 */
public class AdInfo {

    private String adsource_id;
    private int adsource_index;
    /**
     * The only floating-point field; bid_floor and ecpm_level are ints, so comparing a price with
     * them widens the int.
     */
    private double adsource_price;
    private String adunit_id;
    private int bid_floor;
    private String channel;
    private int ecpm_level;
    /**
     * Null until setExt_info is called, so a chained read such as getExt_info().getToken() needs a
     * null check first.
     */
    private ExtInfoBean ext_info;
    private int network_firm_id;
    private String network_placement_id;
    private String precision;
    private String reward_custom_data;
    private String tp_bid_id;

    public String getAdsource_id() {
        return adsource_id;
    }

    public int getAdsource_index() {
        return adsource_index;
    }

    public double getAdsource_price() {
        return adsource_price;
    }

    public String getAdunit_id() {
        return adunit_id;
    }

    public int getBid_floor() {
        return bid_floor;
    }

    public String getChannel() {
        return channel;
    }

    public int getEcpm_level() {
        return ecpm_level;
    }

    public ExtInfoBean getExt_info() {
        return ext_info;
    }

    public int getNetwork_firm_id() {
        return network_firm_id;
    }

    public String getNetwork_placement_id() {
        return network_placement_id;
    }

    public String getPrecision() {
        return precision;
    }

    public String getReward_custom_data() {
        return reward_custom_data;
    }

    public String getTp_bid_id() {
        return tp_bid_id;
    }

    public void setAdsource_id(String adsource_id) {
        this.adsource_id = adsource_id;
    }

    public void setAdsource_index(int adsource_index) {
        this.adsource_index = adsource_index;
    }

    public void setAdsource_price(double adsource_price) {
        this.adsource_price = adsource_price;
    }

    public void setAdunit_id(String adunit_id) {
        this.adunit_id = adunit_id;
    }

    public void setBid_floor(int bid_floor) {
        this.bid_floor = bid_floor;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setEcpm_level(int ecpm_level) {
        this.ecpm_level = ecpm_level;
    }

    public void setExt_info(ExtInfoBean ext_info) {
        this.ext_info = ext_info;
    }

    public void setNetwork_firm_id(int network_firm_id) {
        this.network_firm_id = network_firm_id;
    }

    public void setNetwork_placement_id(String network_placement_id) {
        this.network_placement_id = network_placement_id;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    public void setReward_custom_data(String reward_custom_data) {
        this.reward_custom_data = reward_custom_data;
    }

    public void setTp_bid_id(String tp_bid_id) {
        this.tp_bid_id = tp_bid_id;
    }

    /**
     * Not static, so every instance holds a reference to an enclosing AdInfo and must be created
     * from one, as in adInfo.new ExtInfoBean().
     */
    public class ExtInfoBean {

        private boolean is_reward_ad;
        private int mp;
        private String request_id;
        private String token;

        public int getMp() {
            return mp;
        }

        public String getRequest_id() {
            return request_id;
        }

        public String getToken() {
            return token;
        }

        /**
         * The boolean getter keeps the is prefix of the field, which gives the name
         * isIs_reward_ad; the matching setter is setIs_reward_ad.
         */
        public boolean isIs_reward_ad() {
            return is_reward_ad;
        }

        public void setIs_reward_ad(boolean is_reward_ad) {
            this.is_reward_ad = is_reward_ad;
        }

        public void setMp(int mp) {
            this.mp = mp;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}

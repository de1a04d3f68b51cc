/*
 * Describes one ad code entry as string fields with getters and setters. ad_source and
 * delayed_second start at "1" and "0" when never set, while the other fields stay null. getProb
 * substitutes "0" for a missing probability.
 */
package com.norrilio.base.bean;

import android.text.TextUtils;

public class CodeBean {

    private String ad_code;
    /**
     * Keeps "1" unless setAd_source replaces it, and a null passed there is stored as null.
     */
    private String ad_source = "1";
    private String delayed_second = "0";
    private String prob;
    private String ad_type;


    private String show_index;
    private String showTips;

    public String getAd_code() {
        return ad_code;
    }

    public String getAd_source() {
        return ad_source;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getDelayed_second() {
        return delayed_second;
    }

    public String getProb() {
        // Null or empty prob is replaced with "0" and written back, so after setProb(null) this
        // returns "0", and the field itself changes on read.
        if (TextUtils.isEmpty(prob)) {
            prob = "0";
        }
        return prob;
    }

    public String getShow_index() {
        return show_index;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setDelayed_second(String delayed_second) {
        this.delayed_second = delayed_second;
    }

    public void setProb(String prob) {
        this.prob = prob;
    }

    public void setShow_index(String show_index) {
        this.show_index = show_index;
    }

    public String getShowTips() {
        return showTips;
    }

    public void setShowTips(String showTips) {
        this.showTips = showTips;
    }
}

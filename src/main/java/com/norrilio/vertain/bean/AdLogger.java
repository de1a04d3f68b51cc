/*
 * Collects the fields of one ad log record, all held as strings, each with a getter and a setter.
 * site_id and soft_id start as "0" and every other field starts as null, so a record that never
 * sets those two still reports "0" for them. Setters store their argument as given, so passing
 * null replaces the default.
 */
package com.norrilio.vertain.bean;

public class AdLogger {

    /**
     * Fields are declared several to a line, but each one still has its own getter and setter
     * below.
     */
    private String app_version, device_id, package_name;
    private String ad_code, error_code, ad_source, ad_type;
    private String ad_position, ad_status, event, userid;
    /**
     * site_id and soft_id are the only initialised fields; game_version on the same line has no
     * default and stays null until set.
     */
    private String site_id = "0", game_version, soft_id = "0";


    public String getAd_code() {
        return ad_code;
    }

    public String getAd_position() {
        return ad_position;
    }

    public String getAd_source() {
        return ad_source;
    }

    public String getAd_status() {
        return ad_status;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getError_code() {
        return error_code;
    }

    public String getEvent() {
        return event;
    }

    public String getGame_version() {
        return game_version;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getSite_id() {
        return site_id;
    }

    public String getSoft_id() {
        return soft_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public void setAd_position(String ad_position) {
        this.ad_position = ad_position;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public void setAd_status(String ad_status) {
        this.ad_status = ad_status;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setGame_version(String game_version) {
        this.game_version = game_version;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    /**
     * Accepts null or any string and overwrites the "0" default without a check.
     */
    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public void setSoft_id(String soft_id) {
        this.soft_id = soft_id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}

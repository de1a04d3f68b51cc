/*
 * Gathers a transaction id, a video code, cpm, an ad source, prime_rit, preview and click times, a
 * reward click note and two flags. Several getters return text forms instead of raw fields: the
 * flags become "1" or "0", ad_source becomes "8" or "9", and a null or empty video_code or
 * reward_click_note becomes an empty string. toString, by contrast, prints the raw fields.
 */
package com.norrilio.vertain.bean;

import android.text.TextUtils;

import app.util.strings.StringHelper;

public class ReceiveParams {
    private String trans_id;
    private String video_code;
    private double cpm;
    private String ad_source;
    private String prime_rit;
    private int preview_time;
    private long click_time;
    private boolean existFloat, isClick;//是否存在悬浮icon,是否点击广告
    private String reward_click_note;

    public ReceiveParams() {
    }

    /**
     * Shares its name with the field and returns "1" when the flag is true and "0" otherwise,
     * never null; isClick() works the same way.
     */
    public String existFloat() {
        return existFloat ? "1" : "0";
    }

    // "9" when an ad source is set, "8" otherwise
    public String getAd_source() {
        return TextUtils.isEmpty(ad_source) ? "8" : "9";
    }

    public long getClick_time() {
        return click_time;
    }

    public double getCpm() {
        return cpm;
    }

    public int getPreview_time() {
        return preview_time;
    }

    public String getPrime_rit() {
        return prime_rit;
    }

    public String getReward_click_note() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so this never returns
        // null; getTrans_id and getPrime_rit have no such guard and may return null.
        return TextUtils.isEmpty(reward_click_note) ? "" : reward_click_note;
    }

    public String getTrans_id() {
        return trans_id;
    }

    public String getVideo_code() {
        return TextUtils.isEmpty(video_code) ? "" : video_code;
    }

    public String isClick() {
        return isClick ? "1" : "0";
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setClick_time(long click_time) {
        this.click_time = click_time;
    }

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public void setExistFloat(boolean existFloat) {
        this.existFloat = existFloat;
    }

    public void setPreview_time(int preview_time) {
        this.preview_time = preview_time;
    }

    public void setPrime_rit(String prime_rit) {
        this.prime_rit = prime_rit;
    }

    public void setReward_click_note(String reward_click_note) {
        this.reward_click_note = reward_click_note;
    }

    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }

    public void setVideo_code(String video_code) {
        this.video_code = video_code;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so ad_source appears as stored, for example null, rather than
        // as the "8" or "9" that getAd_source returns.
        final StringBuilder sb = StringHelper.newBuilderFrom("ReceiveParams{trans_id='");
        StringHelper.appendCharParts(sb, trans_id, '\'', ", video_code='");
        StringHelper.appendCharParts(sb, video_code, '\'', ", cpm=");
        sb.append(cpm);
        sb.append(", ad_source='");
        StringHelper.appendCharParts(sb, ad_source, '\'', ", prime_rit='");
        StringHelper.appendCharParts(sb, prime_rit, '\'', ", preview_time=");
        return StringHelper.appendCharPair(sb.append(preview_time).append(", click_time=").append(click_time)
                .append(", existFloat=").append(existFloat).append(", isClick=")
                .append(isClick).append(", reward_click_note='"), reward_click_note, '\'', '}');
    }

}

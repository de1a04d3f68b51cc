/*
 * Holds a price, valid and click flags, an error text, a platform number, a preview time, and a
 * transaction id and code. The constructors set price, validity, error and click in growing
 * combinations and leave every other field at 0, false or null. trans_id, trans_code, adnPlatform
 * and preview_time can only be set through their setters. toString prints every field.
 */
package com.norrilio.vertain.bean;

import app.util.strings.StringHelper;

public class PlayerResult {
    private String trans_id;
    private String trans_code;
    private double price;
    /**
     * Both flags start false; isValid is set by the constructors that take valid, and isClick only
     * by the four-argument constructor or by setClick.
     */
    private boolean isValid, isClick;
    private String error;
    private int adnPlatform;
    private int preview_time;

    public PlayerResult() {
    }

    public PlayerResult(double price) {
        this.price = price;
    }

    /**
     * Sets only error, so price reads 0.0 and isValid reads false; this constructor alone is
     * enough to build an error result.
     */
    public PlayerResult(String error) {
        this.error = error;
    }

    public PlayerResult(double price, boolean valid) {
        this.price = price;
        isValid = valid;
    }

    public PlayerResult(double price, boolean valid, String error) {
        this.price = price;
        isValid = valid;
        this.error = error;
    }

    public PlayerResult(double price, boolean valid, String error, boolean isClick) {
        this.price = price;
        isValid = valid;
        this.error = error;
        this.isClick = isClick;
    }

    public int getAdnPlatform() {
        return adnPlatform;
    }

    public String getError() {
        return error;
    }

    public int getPreview_time() {
        return preview_time;
    }

    public double getPrice() {
        return price;
    }

    public String getTrans_code() {
        return trans_code;
    }

    public String getTrans_id() {
        return trans_id;
    }

    public boolean isClick() {
        return isClick;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setAdnPlatform(int adnPlatform) {
        this.adnPlatform = adnPlatform;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setPreview_time(int preview_time) {
        this.preview_time = preview_time;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTrans_code(String trans_code) {
        this.trans_code = trans_code;
    }

    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    @Override
    public String toString() {
        // Fields are appended in declaration order. Each StringHelper call gets a field, its
        // closing quote and the label of the next field, so reordering the calls would attach
        // values to the wrong labels.
        final StringBuilder sb = StringHelper.newBuilderFrom("PlayerResult{trans_id='");
        StringHelper.appendCharParts(sb, trans_id, '\'', ", trans_code='");
        StringHelper.appendCharParts(sb, trans_code, '\'', ", price=");
        sb.append(price);
        sb.append(", isValid=");
        sb.append(isValid);
        sb.append(", isClick=");
        sb.append(isClick);
        sb.append(", error='");
        StringHelper.appendCharParts(sb, error, '\'', ", adnPlatform=");
        return StringHelper.appendIntChar(sb.append(adnPlatform).append(", preview_time="), preview_time, '}');
    }

}

// Stand-in for the AnyThink (TopOn) SDK class com.anythink.core.api.AdError: a load or show error.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String platformCode;
    private final String desc;

    AdError(String code, String platformCode, String desc) {
        this.code = code;
        this.platformCode = platformCode;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ]desc:[ " + desc + " ]platformCode:[ " + platformCode + " ]";
    }
}

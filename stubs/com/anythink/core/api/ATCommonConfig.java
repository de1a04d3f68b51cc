// Stand-in for the AnyThink (TopOn) SDK class com.anythink.core.api.ATCommonConfig: common switches.
package com.anythink.core.api;

public class ATCommonConfig {
    public static boolean isShowInitErrorTips = true;
}

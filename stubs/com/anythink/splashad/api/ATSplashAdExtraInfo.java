// Stand-in for the AnyThink (TopOn) SDK class com.anythink.splashad.api.ATSplashAdExtraInfo: extra
// info of a splash dismissal (the app reads nothing from it).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}

// Stand-in for the AnyThink (TopOn) SDK class com.anythink.core.api.BaseAd: the base of ads that a
// custom adapter hands back to the SDK.
package com.anythink.core.api;

public abstract class BaseAd {
}

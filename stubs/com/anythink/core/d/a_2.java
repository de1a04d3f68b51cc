// Stand-in for an internal class of the AnyThink (TopOn) SDK, com.anythink.core.d.a (renamed a_2 in
// this tree): an app's strategy, as b_2.b returns it. It holds only the app id and key.
package com.anythink.core.d;

public class a_2 {
    public final String appId;
    public final String appKey;

    public a_2(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}

// Stand-in for an internal class of the AnyThink (TopOn) SDK, com.anythink.core.common.c.q:
// the SDK's context singleton. Only what StringHelper calls: a() the instance,
// f() the app id and o() the app key given to ATSDK.init.
package com.anythink.core.common.c;

import com.anythink.core.api.StandInAdNetwork;

public class q {
    private static final q INSTANCE = new q();

    public static q a() {
        return INSTANCE;
    }

    public String f() {
        return StandInAdNetwork.getAppId();
    }

    public String o() {
        return StandInAdNetwork.getAppKey();
    }
}

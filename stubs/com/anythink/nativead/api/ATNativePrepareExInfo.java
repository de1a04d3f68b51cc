// Stand-in for the AnyThink (TopOn) SDK class com.anythink.nativead.api.ATNativePrepareExInfo: prepare
// info plus the creative click views.
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {
    protected List<View> creativeClickViewList;

    public List<View> getCreativeClickViewList() {
        return creativeClickViewList;
    }
}

// Stand-in for the AnyThink (TopOn) SDK class com.anythink.basead.ui.SdkBannerATView: the SDK's own banner view.
// Only its view behaviour is used (StringHelper looks views up in it).
package com.anythink.basead.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class SdkBannerATView extends FrameLayout {
    public SdkBannerATView(Context context) {
        super(context);
    }
}

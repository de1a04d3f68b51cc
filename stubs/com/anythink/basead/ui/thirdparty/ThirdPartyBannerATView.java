// Stand-in for the AnyThink (TopOn) SDK class com.anythink.basead.ui.thirdparty.ThirdPartyBannerATView: the banner view of a third-party ad.
// Only its view behaviour is used (StringHelper looks views up in it).
package com.anythink.basead.ui.thirdparty;

import android.content.Context;
import android.widget.FrameLayout;

public class ThirdPartyBannerATView extends FrameLayout {
    public ThirdPartyBannerATView(Context context) {
        super(context);
    }
}

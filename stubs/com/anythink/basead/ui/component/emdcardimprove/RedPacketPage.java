// Stand-in for the AnyThink (TopOn) SDK class com.anythink.basead.ui.component.emdcardimprove.RedPacketPage: the red-packet page of an ad card.
// Only its view behaviour is used (StringHelper looks views up in it).
package com.anythink.basead.ui.component.emdcardimprove;

import android.content.Context;
import android.widget.FrameLayout;

public class RedPacketPage extends FrameLayout {
    public RedPacketPage(Context context) {
        super(context);
    }
}

// Stand-in for an internal class of the AnyThink (TopOn) SDK, com.anythink.core.common.s.j:
// resource look-up by name. a(context, name, type) gives the resource id in the
// app's package, 0 when there is none.
package com.anythink.core.common.s;

import android.content.Context;

public class j {
    public static int a(Context context, String name, String type) {
        if (context == null || name == null || type == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}

// Stand-in for the GDT (Tencent ads) SDK class com.qq.e.ads.ADActivity: the activity in which that SDK
// shows its ads; here the stand-ins' shared ad screen (StandInAdActivity) under this name.
package com.qq.e.ads;

import com.anythink.core.api.StandInAdActivity;

public class ADActivity extends StandInAdActivity {
}

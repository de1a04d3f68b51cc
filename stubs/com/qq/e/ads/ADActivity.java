// Stand-in for the GDT (Tencent ads) SDK class com.qq.e.ads.ADActivity: the activity in which that SDK
// shows its ads (the app only tests for the type).
package com.qq.e.ads;

import android.app.Activity;

public class ADActivity extends Activity {
}

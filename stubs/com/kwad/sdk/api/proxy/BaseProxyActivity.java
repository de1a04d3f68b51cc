// Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.proxy.BaseProxyActivity: the base of the
// activities in which that SDK shows its ads (the app only tests for the type).
package com.kwad.sdk.api.proxy;

import android.app.Activity;

public class BaseProxyActivity extends Activity {
}

// Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.proxy.BaseProxyActivity: the base of the
// activities in which that SDK shows its ads; here the stand-ins' shared ad screen (StandInAdActivity) under this name.
package com.kwad.sdk.api.proxy;

import com.anythink.core.api.StandInAdActivity;

public class BaseProxyActivity extends StandInAdActivity {
}

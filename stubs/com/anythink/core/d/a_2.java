// Stand-in for an internal class of the AnyThink (TopOn) SDK, com.anythink.core.d.a_2:
// an app's strategy, as b_2.b returns it. Nothing here reads it.
package com.anythink.core.d;

public class a_2 {
}

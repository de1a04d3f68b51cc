// Stand-in for the AnyThink (TopOn) SDK interface com.anythink.core.api.ATEventInterface: the
// marker type of event listeners an ad holds (e.g. its download listener).
package com.anythink.core.api;

public interface ATEventInterface {
}

// Stand-in for the AnyThink (TopOn) SDK interface com.anythink.core.api.IATThirdPartyMaterial: the
// creative of a third-party ad, given to IATAdFilter (the stand-in has none and passes null).
package com.anythink.core.api;

public interface IATThirdPartyMaterial {
}

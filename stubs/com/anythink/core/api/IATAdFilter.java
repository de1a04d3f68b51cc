// Stand-in for the AnyThink (TopOn) SDK interface com.anythink.core.api.IATAdFilter: the app's
// filter of ad sources before they show (the stand-in asks it at each load).
package com.anythink.core.api;

public interface IATAdFilter {
    boolean isAdFilter(ATAdInfo atAdInfo, IATThirdPartyMaterial material);
}

/*
 * Ad-source filter for the ad SDK that rejects an ad when it matches any of the three blocklists
 * held statically in AdManager.
 */
package app.manager;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATAdFilter;
import com.anythink.core.api.IATThirdPartyMaterial;

public class AdFilter implements IATAdFilter {
    //判断自定制开发者需要过滤的参与展示的广告源
    @Override
    public boolean isAdFilter(ATAdInfo atAdInfo, IATThirdPartyMaterial iatThirdPartyMaterial) {
        // The network firm id is an int, but the blocklist holds strings, so it is turned into
        // text before the lookup, and a firm id of 8 is matched against "8".
        if (AdManager.networkFirmFilter.contains(atAdInfo.getNetworkFirmId() + "")) {
            return true;
        } else if (AdManager.rewardAdSourceFilter.contains(atAdInfo.getAdsourceId())) {
            return true;
        } else if (AdManager.interstitialAdSourceFilter.contains(atAdInfo.getAdsourceId())) {
            return true;
        }
        return false;
    }
}

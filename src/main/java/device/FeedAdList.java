/*
 * Holds one batch of loaded feed ads and the RenderedAd entries added by render handlers.
 */
package device;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.List;

public class FeedAdList {
    public final List<? extends TTFeedAd> ads;
    public final List<RenderedAd> results;

    public FeedAdList(List<? extends TTFeedAd> ads) {
        this.ads = ads;
        this.results = new ArrayList<>();
    }

    public interface RenderCallback {

    }

    /**
     * An inner class, so instances are made through an owning list, as in adList.new
     * RenderedAd(...).
     */
    public class RenderedAd {
        public TTFeedAd ad;
        public float width, height;

        public RenderedAd(TTFeedAd ad, float width, float height) {
            this.ad = ad;
            this.width = width;
            this.height = height;
        }
    }
}

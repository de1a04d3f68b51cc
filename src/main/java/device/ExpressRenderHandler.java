/*
 * Counts down the express-render results of a batch of feed ads and hands the batch to the
 * adapter's load callback once every ad has reported. Handlers of one batch share pendingCounter
 * and the FeedAdList; a success adds a RenderedAd, a failure only decrements.
 */
package device;

import android.util.Log;
import android.view.View;

import com.alex.AlexGromoreNativeAdapter;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public class ExpressRenderHandler implements MediationExpressRenderListener {
    /**
     * A one-element array so every handler of a batch decrements the same count; each ad must
     * report exactly once or the count skips past zero.
     */
    public final int[] pendingCounter;
    public final FeedAdList adList;
    /**
     * Must be an AlexGromoreNativeAdapter.AdapterLoadCallback, since both render callbacks cast
     * it.
     */
    public final FeedAdList.RenderCallback callback;
    public final TTFeedAd ad;

    public ExpressRenderHandler(FeedAdList adList, int[] pendingCounter, FeedAdList.RenderCallback callback, TTFeedAd ad) {
        this.adList = adList;
        this.pendingCounter = pendingCounter;
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Log.e("AlexGromoreNativeExpressHandler", String.format("onRenderFail, errorCode: %d, errorMsg: %s", code, msg));
        pendingCounter[0]--;
        if (pendingCounter[0] == 0) {
            // If all three ads of a batch fail, only the third failure sees zero, and its own code
            // and message become the load failure.
            if (adList.results.size() == 0) {
                if (callback != null) {
                    ((AlexGromoreNativeAdapter.AdapterLoadCallback) callback).adapter.notifyATLoadFail(String.valueOf(code), msg);
                }
            } else {
                if (callback != null) {
                    ((AlexGromoreNativeAdapter.AdapterLoadCallback) callback).onAdsRendered(adList.results);
                }
                // The callback receives the results list itself, which is cleared right after, so
                // it must copy what it keeps.
                adList.results.clear();
                adList.ads.clear();
            }
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        Log.i("AlexGromoreNativeExpressHandler", "onRenderSuccess()");

        adList.results.add(adList.new RenderedAd(ad, width, height));
        pendingCounter[0]--;
        if (pendingCounter[0] != 0) {
            return;
        }

        if (callback != null) {
            ((AlexGromoreNativeAdapter.AdapterLoadCallback) callback).onAdsRendered(adList.results);
        }

        adList.results.clear();
        adList.ads.clear();
    }
}

/*
 * Opens the ad's dislike dialog when the close view is clicked and passes a chosen reason to the
 * native ad through notifyAdDislikeClick.
 */
package device;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeClickListener implements View.OnClickListener {
    public final GromoreNativeAd nativeAd;
    public final TTAdDislike dislike;

    public DislikeClickListener(GromoreNativeAd nativeAd, TTAdDislike dislike) {
        this.nativeAd = nativeAd;
        this.dislike = dislike;
    }

    @Override
    public void onClick(View v) {
        // The callback is set before showDislikeDialog so a choice made in the dialog reaches it;
        // show and cancel are ignored.
        dislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                nativeAd.notifyAdDislikeClick();
            }

            @Override
            public void onCancel() {

            }
        });
        dislike.showDislikeDialog();
    }
}

// Stand-in helper (no SDK counterpart) behind the ad SDK stand-ins: the one screen in which a full-screen ad
// plays, with a plain "广告" placeholder and a close "×". The GDT (com.qq.e.ads.ADActivity) and Kuaishou
// (com.kwad.sdk.api.proxy.BaseProxyActivity) stand-ins are this screen under their SDKs' names; the other
// networks (Pangle) play in it as it is. The ad that opened it hears when it is up, clicked and closed.
package com.anythink.core.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.sdk.api.proxy.BaseProxyActivity;
import com.qq.e.ads.ADActivity;

public class StandInAdActivity extends Activity {
    /** What the showing ad does when its screen is up, when the user taps the ad and when the screen closes. */
    public interface Playing {
        void shown();

        void clicked();

        void closed();
    }

    private static Playing next;
    private Playing playing;

    /** Opens the screen of the network that plays ({@link StandInAdNetwork#networkFirmId()}) over the activity. */
    public static void open(Activity activity, Playing playing) {
        int firm = StandInAdNetwork.networkFirmId();
        next = playing;
        activity.startActivity(new Intent(activity, firm == 8 ? ADActivity.class
                : firm == 28 ? BaseProxyActivity.class : StandInAdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playing = next;
        next = null;
        FrameLayout root = new FrameLayout(this);
        StandInAdNetwork.addPlaceholder(this, root, ViewGroup.LayoutParams.MATCH_PARENT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing != null) {
                    playing.clicked();
                }
            }
        });
        setContentView(root);
        if (playing != null) {
            StandInAdNetwork.post(new Runnable() {
                @Override
                public void run() {
                    playing.shown();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (playing != null) {
            playing.closed();
            playing = null;
        }
        finish();
    }
}

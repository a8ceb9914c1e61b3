/*
 * Stand-in for the OPPO ad SDK, which no registry serves: a plain ad service that always has an
 * ad and answers on the main looper, as the real SDK answers on the UI thread.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/** Shows a plain placeholder ad above the bottom area, reports it shown, then dismissed. */
public class SplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout layout;

    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        View ad = new View(activity);
        ad.setBackgroundColor(Color.rgb(0x33, 0x66, 0xCC));
        layout.addView(ad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (params.bottomArea != null) {
            layout.addView(params.bottomArea);
        }
        activity.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(listener::onAdShow);
        handler.post(listener::onAdDismissed);
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }
}

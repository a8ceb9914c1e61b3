/*
 * Stand-in for the OPPO ad SDK, which no registry serves: a plain ad service that always has an
 * ad and answers on the main looper, as the real SDK answers on the UI thread.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/** Its view is a plain strip that says "Ad"; a load fills it and reports it ready, then shown. */
public class BannerAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        adView = new TextView(activity);
        adView.setText("Ad");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.BLACK);
        adView.setBackgroundColor(Color.rgb(0xFF, 0x98, 0x00));
        adView.setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        handler.post(listener::onAdReady);
        handler.post(listener::onAdShow);
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
    }
}

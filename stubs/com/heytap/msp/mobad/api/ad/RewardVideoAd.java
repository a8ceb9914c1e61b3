/*
 * Stand-in for the OPPO ad SDK, which no registry serves: a plain ad service that always has an
 * ad and answers on the main looper, as the real SDK answers on the UI thread.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/**
 * A load makes the video ready; a show plays it through (start, complete, reward, close) and uses
 * it up until the next load.
 */
public class RewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        handler.post(() -> {
            ready = true;
            listener.onAdSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        long start = SystemClock.elapsedRealtime();
        handler.post(listener::onVideoPlayStart);
        handler.post(listener::onVideoPlayComplete);
        handler.post(listener::onReward);
        handler.post(() -> listener.onVideoPlayClose(SystemClock.elapsedRealtime() - start));
    }
}

/*
 * Wraps the ad SDK's InterstitialVideoAd with the same load, show and retry cycle as the plain
 * interstitial adapter. The listener is passed to the InterstitialVideoAd constructor. init clears
 * isHasAd and loads, and onAdReady marks the ad available and resets errorTime. show falls back to
 * onAdShowFailed when hasAd is false. Closing reloads at once, and failed loads report
 * onAdLoadError and retry after errorTimeOut seconds while errorTime stays within errotTimeLimit.
 */
package com.sysarix.unity3d.adApter.oppo;

import com.sysarix.unity3d.AppManager;
import com.sysarix.unity3d.adApter.base.CInterstitialAdApter;
import com.sysarix.unity3d.listener.CAdListener;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class COPPOInterstitialVideoAdApter extends CInterstitialAdApter implements IInterstitialVideoAdListener {

    private InterstitialVideoAd mInterstitialAd;

    /**
     * Creates the video ad with this adapter as its listener; the first load waits for init.
     */
    public COPPOInterstitialVideoAdApter(String adid, String type, CAdListener l) {
        super(adid, type, l);
        // OPPO平台
        adApterType = 5;
        // 创建插屏视频广告实例
        mInterstitialAd = new InterstitialVideoAd(AppManager.getInstance().getActivity(), this.adid, this);
    }

    @Override
    public void init() {
        // The flag stays false from here until onAdReady sets it.
        isHasAd = false;
        mInterstitialAd.loadAd();
    }

    @Override
    public void show(String scene, String postion) {
        super.show(scene, postion);
        if (hasAd()) {
            mInterstitialAd.showAd();
        } else {
            listener.onAdShowFailed(adApterType, adPlaceType, scene, postion);
        }

    }

    @Override
    public void onAdReady() {
        listener.onAdLoaded(adApterType, adPlaceType);
        errorTime = 0;
        isHasAd = true;
    }

    @Override
    public void onAdClose() {
        listener.onAdClosed(adApterType, adPlaceType, scene, postion);
        // Reloads right after close, so another interstitial video is fetched for the next show.
        init();
    }

    @Override
    public void onAdShow() {
        listener.onAdShowSuccess(adApterType, adPlaceType, scene, postion);
    }

    @Override
    public void onAdFailed(String msg) {
        isHasAd = false;
        listener.onAdLoadError(adApterType, adPlaceType);
        // errorTime counts consecutive failures; onAdReady puts it back to 0.
        errorTime++;
        if (errorTime <= errotTimeLimit) {
            // The delayed init runs on the scheduler's worker thread. shutdown only blocks new
            // tasks, so the one scheduled reload still fires and the thread then ends.
            ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
            scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    init();
                }
            }, errorTimeOut, TimeUnit.SECONDS);
            scheduler.shutdown();
        }
    }

    @Override
    public void onAdFailed(int i, String s) {
        // Same as the String overload: the flag is cleared, the error is reported, and a bounded
        // delayed retry is scheduled.
        isHasAd = false;
        listener.onAdLoadError(adApterType, adPlaceType);
        errorTime++;
        if (errorTime <= errotTimeLimit) {
            ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
            scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    init();
                }
            }, errorTimeOut, TimeUnit.SECONDS);
            scheduler.shutdown();
        }
    }

    @Override
    public void onAdClick() {
        listener.onAdClicked(adApterType, adPlaceType, scene, postion);
    }

    @Override
    public void onVideoPlayComplete() {

    }
}

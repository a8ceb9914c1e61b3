/*
 * Wraps the ad SDK's InterstitialAd behind the shared interstitial adapter base. init clears
 * isHasAd and starts a load, and onAdReady sets the flag and resets the error count. show displays
 * the ad only when hasAd reports one, and otherwise reports a show failure at once. Closing an ad
 * starts loading the next one, and failed loads retry after errorTimeOut seconds until errorTime
 * passes errotTimeLimit. Each SDK event goes to the CAdListener with adApterType and adPlaceType,
 * plus the inherited scene and postion fields.
 */
package com.sysarix.unity3d.adApter.oppo;

import com.sysarix.unity3d.AppManager;
import com.sysarix.unity3d.adApter.base.CInterstitialAdApter;
import com.sysarix.unity3d.listener.CAdListener;
import com.sysarix.unity3d.util.LogUtils;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class COPPOInterstitialAdApter extends CInterstitialAdApter implements IInterstitialAdListener {

    private static final String TAG = "COPPOInterstitialAdApter";
    private InterstitialAd mInterstitialAd;

    /**
     * Only creates the ad and sets its listener; nothing loads until init is called.
     */
    public COPPOInterstitialAdApter(String adid, String type, CAdListener l) {
        super(adid, type, l);
        LogUtils.d(TAG + " ");
        // OPPO平台
        adApterType = 5;
        // 创建插屏广告实例
        mInterstitialAd = new InterstitialAd(AppManager.getInstance().getActivity(), this.adid);
        mInterstitialAd.setAdListener(this);
    }

    @Override
    public void init() {
        LogUtils.d("init ");
        isHasAd = false;
        // isHasAd is cleared before loading and set again only in onAdReady.
        mInterstitialAd.loadAd();
    }

    @Override
    public void show(String scene, String postion) {
        LogUtils.d("show ");
        super.show(scene, postion);
        if (hasAd()) {
            mInterstitialAd.showAd();
        } else {
            listener.onAdShowFailed(adApterType, adPlaceType, scene, postion);
        }
    }

    @Override
    public void onAdReady() {
        LogUtils.d("onAdReady ");
        isHasAd = true;
        listener.onAdLoaded(adApterType, adPlaceType);
        // A successful load resets the failure count, giving later failures a full round of
        // retries.
        errorTime = 0;
    }

    @Override
    public void onAdClose() {
        listener.onAdClosed(adApterType, adPlaceType, scene, postion);
        // Reloads right after close, so the next show can find an ad ready.
        init();
    }

    @Override
    public void onAdShow() {
        listener.onAdShowSuccess(adApterType, adPlaceType, scene, postion);
    }

    @Override
    public void onAdFailed(String msg) {
        LogUtils.d("onAdFailed "+msg);
        isHasAd = false;
        listener.onAdLoadError(adApterType, adPlaceType);
        errorTime++;
        // Example: with a limit of 3, failures one to three each schedule a reload and the fourth
        // schedules none. Loading then stops until something calls init again.
        if (errorTime <= errotTimeLimit) {
            // A new one-thread scheduler per failure runs init after errorTimeOut seconds on its
            // worker thread, not the UI thread. Calling shutdown right after schedule still lets
            // the delayed task run, and the thread then ends.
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
        // Same handling as the String overload above: the flag is cleared, a load error is
        // reported, and a bounded delayed retry is scheduled.
        LogUtils.d("onAdFailed "+i+" s:"+s);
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
}

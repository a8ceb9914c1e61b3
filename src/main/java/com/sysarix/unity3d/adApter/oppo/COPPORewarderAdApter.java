/*
 * Wraps the ad SDK's RewardVideoAd for the shared rewarded adapter base. init starts a load with a
 * 3000 fetch timeout. show plays the video only when the SDK reports it ready, and otherwise
 * reports a show failure. The SDK's callbacks become the CAdListener's loaded, load error,
 * clicked, show success, show failed, closed and rewarded events. After the video closes a reload
 * starts at once, and after a landing page opened from the ad closes, the close is reported and a
 * reload follows 5 seconds later.
 */
package com.sysarix.unity3d.adApter.oppo;

import com.sysarix.unity3d.AppManager;
import com.sysarix.unity3d.adApter.base.CRewarderAdApter;
import com.sysarix.unity3d.listener.CAdListener;
import com.sysarix.unity3d.util.LogUtils;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class COPPORewarderAdApter extends CRewarderAdApter implements IRewardVideoAdListener {
    private RewardVideoAd mRewardVideoAd;
    /**
     * 仅在打开过落地页后才处理落地页关闭
     */
    private boolean onLandingPageCloseOK = false;

    /**
     * The ad is created with the position id given as adid.
     */
    public COPPORewarderAdApter(String adid, String type, CAdListener l) {
        // Only creates the ad with this adapter as its listener; the first load happens when init
        // is called.
        super(adid, type, l);
        // OPPO平台
        adApterType = 5;
        // 创建激励视频实例
        mRewardVideoAd = new RewardVideoAd(AppManager.getInstance().getActivity(), this.adid, this);
    }

    @Override
    public void init() {
        isHasAd = false;
        RewardVideoAdParams adParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000) // 设置拉去超时时间
                .build();
        // 加载视频广告
        mRewardVideoAd.loadAd(adParams);
    }

    @Override
    public void show(String scene, String postion) {
        super.show(scene, postion);
        if (hasAd()) {
            mRewardVideoAd.showAd();
        } else {
            listener.onAdShowFailed(adApterType, adPlaceType, scene, postion);
        }
    }

    @Override
    public boolean hasAd() {
        super.hasAd();
        // The base hasAd result is discarded: readiness comes from mRewardVideoAd.isReady, so show
        // follows the SDK's own state rather than isHasAd.
        return mRewardVideoAd.isReady();
    }


    @Override
    public void onAdSuccess() {
        LogUtils.d("COPPORewarderAdApter onAdSuccess");
        isHasAd = true;
        listener.onAdLoaded(adApterType, adPlaceType);
        // Resetting errorTime restores the full retry allowance for later failures.
        errorTime = 0;
    }

    @Override
    public void onAdFailed(String msg) {
        // This overload only logs; reporting and retrying happen in the overload with a code
        // below.
        LogUtils.d("COPPORewarderAdApter onAdFailed "+msg);
    }

    @Override
    public void onAdFailed(int i, String s) {
        LogUtils.d("COPPORewarderAdApter onAdFailed i:"+i+" s:"+s);
        isHasAd = false;
        listener.onAdLoadError(adApterType, adPlaceType);
        errorTime++;
        // Retries while errorTime is within errotTimeLimit. A successful load resets the count.
        if (errorTime <= errotTimeLimit) {
            // Each retry uses its own one-thread scheduler. init runs on that thread after
            // errorTimeOut seconds, and shutdown still lets that delayed task run.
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
    public void onAdClick(long l) {
        LogUtils.d("COPPORewarderAdApter onAdClick l:"+l);
        listener.onAdClicked(adApterType, adPlaceType, scene, postion);
    }

    @Override
    public void onVideoPlayStart() {
        LogUtils.d("COPPORewarderAdApter onVideoPlayStart");
        // The start of playback is what this adapter reports as a successful show.
        listener.onAdShowSuccess(adApterType, adPlaceType, scene, postion);
    }

    @Override
    public void onVideoPlayComplete() {
        LogUtils.d("onVideoPlayComplete");
    }

    @Override
    public void onVideoPlayError(String s) {
        LogUtils.d("COPPORewarderAdApter onVideoPlayError s:"+s);
        // A playback error reports a show failure but starts no reload.
        listener.onAdShowFailed(adApterType, adPlaceType, scene, postion);
    }

    @Override
    public void onVideoPlayClose(long l) {
        LogUtils.d("COPPORewarderAdApter onVideoPlayClose l:"+l);
        listener.onAdClosed(adApterType, adPlaceType, scene, postion);
        // A new load starts as soon as the video closes, so another rewarded video can be ready.
        init();
    }

    @Override
    public void onLandingPageOpen() {
        LogUtils.d("COPPORewarderAdApter onLandingPageOpen ");
        onLandingPageCloseOK = true;
    }

    @Override
    public void onLandingPageClose() {
        LogUtils.d("COPPORewarderAdApter onLandingPageClose ");
        if (onLandingPageCloseOK) {
            // Clearing the flag first means repeated close callbacks report at most one close per
            // opened landing page.
            onLandingPageCloseOK = false;
            listener.onAdClosed(adApterType, adPlaceType, scene, postion);
            // The reload here waits a fixed 5 seconds instead of errorTimeOut, on its own
            // scheduler thread.
            ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
            scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    init();
                }
            }, 5, TimeUnit.SECONDS);
            scheduler.shutdown();
        }
    }

    @Override
    public void onReward(Object... objects) {
        LogUtils.d("COPPORewarderAdApter onReward ");
        // The reward is reported with the inherited scene and postion fields, the same values the
        // click and close events carry.
        listener.onAdRewarded(adApterType, adPlaceType, scene, postion);
    }
}

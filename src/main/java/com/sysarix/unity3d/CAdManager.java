/*
 * Routes the game's ad requests to one adapter per kind of ad and relays each adapter callback
 * back to Unity. initGame must run first: it builds a banner adapter, an ordered list of two
 * interstitial adapters and a rewarded adapter, each with this object as its listener. Until then
 * every show, hide and startGame call meets null fields. startGame then calls init on each
 * adapter. Every callback becomes a single UnitySendMessage whose method is the callback's name
 * and whose message joins adPlaceType, scene and postion; adApterType is not passed on.
 */
package com.sysarix.unity3d;

import com.sysarix.unity3d.adApter.base.CBannerAdApter;
import com.sysarix.unity3d.adApter.base.CInterstitialAdApter;
import com.sysarix.unity3d.adApter.base.CRewarderAdApter;
import com.sysarix.unity3d.adApter.oppo.COPPOBannerAdApter;
import com.sysarix.unity3d.adApter.oppo.COPPOInterstitialAdApter;
import com.sysarix.unity3d.adApter.oppo.COPPOInterstitialVideoAdApter;
import com.sysarix.unity3d.adApter.oppo.COPPORewarderAdApter;
import com.sysarix.unity3d.listener.CAdListener;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the ad adapters and hands every result to the game: one UnitySendMessage to UNITY_OBJECT,
 * the method named after the event, the message "adPlaceType,scene,postion".
 */
public class CAdManager implements CAdListener {
    public static final String UNITY_OBJECT = "SysarixAdManager";
    private static CAdManager instance;
    private CBannerAdApter bannerAdApter;
    /**
     * In the order showInterstitial tries them.
     */
    private List<CInterstitialAdApter> interstitialAdApters;
    private CRewarderAdApter rewarderAdApter;

    public static synchronized CAdManager getInstance() {
        if (instance == null) {
            instance = new CAdManager();
        }
        return instance;
    }

    public void initGame() {
        bannerAdApter = new COPPOBannerAdApter("YOUR_BANNER_POS_ID", "banner", this);
        // List order sets preference: the plain interstitial is tried before the video one.
        interstitialAdApters = Arrays.asList(
                new COPPOInterstitialAdApter("YOUR_INTERSTITIAL_POS_ID", "interstitial", this),
                new COPPOInterstitialVideoAdApter("YOUR_INTERSTITIAL_VIDEO_POS_ID", "interstitialVideo", this));
        rewarderAdApter = new COPPORewarderAdApter("YOUR_REWARD_POS_ID", "rewardedVideo", this);
    }

    public void startGame() {
        bannerAdApter.init();
        for (CInterstitialAdApter adApter : interstitialAdApters) {
            adApter.init();
        }
        rewarderAdApter.init();
    }

    public void showBanner(String scene, String postion) {
        bannerAdApter.show(scene, postion);
    }

    public void hidBanner(String scene, String postion) {
        bannerAdApter.close(scene, postion);
    }

    /**
     * Shows through the first adapter, in list order, whose hasAd is true, and stops there.
     */
    public void showInterstitial(String scene, String postion) {
        for (CInterstitialAdApter adApter : interstitialAdApters) {
            if (adApter.hasAd()) {
                adApter.show(scene, postion);
                return;
            }
        }
        // With no adapter ready, the first one is still asked to show, so the game hears that
        // adapter's own result, e.g. onAdShowFailed(interstitial,level,1) before any ad has
        // loaded.
        interstitialAdApters.get(0).show(scene, postion);
    }

    public void showRewardedVideo(String scene, String postion) {
        rewarderAdApter.show(scene, postion);
    }

    /**
     * Parts are joined with commas and not escaped; send("onAdClosed", "interstitial", "level",
     * "1") delivers method onAdClosed with message "interstitial,level,1" to SysarixAdManager.
     */
    private void send(String method, String... parts) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, method, String.join(",", parts));
    }

    @Override
    public void onAdLoaded(int adApterType, String adPlaceType) {
        // Load events carry only the place type, e.g. message "rewardedVideo" with no scene or
        // postion.
        send("onAdLoaded", adPlaceType);
    }

    @Override
    public void onAdLoadError(int adApterType, String adPlaceType) {
        send("onAdLoadError", adPlaceType);
    }

    @Override
    public void onAdShowSuccess(int adApterType, String adPlaceType, String scene, String postion) {
        send("onAdShowSuccess", adPlaceType, scene, postion);
    }

    @Override
    public void onAdShowFailed(int adApterType, String adPlaceType, String scene, String postion) {
        send("onAdShowFailed", adPlaceType, scene, postion);
    }

    @Override
    public void onAdClosed(int adApterType, String adPlaceType, String scene, String postion) {
        send("onAdClosed", adPlaceType, scene, postion);
    }

    @Override
    public void onAdClicked(int adApterType, String adPlaceType, String scene, String postion) {
        send("onAdClicked", adPlaceType, scene, postion);
    }

    @Override
    public void onAdRewarded(int adApterType, String adPlaceType, String scene, String postion) {
        send("onAdRewarded", adPlaceType, scene, postion);
    }
}

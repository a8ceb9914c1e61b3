package com.sysarix.unity3d.listener;

/**
 * What the ad adapters report. adApterType names the ad platform (5 is OPPO), adPlaceType the kind
 * of ad the adapter was created for.
 */
public interface CAdListener {
    void onAdLoaded(int adApterType, String adPlaceType);

    void onAdLoadError(int adApterType, String adPlaceType);

    void onAdShowSuccess(int adApterType, String adPlaceType, String scene, String postion);

    void onAdShowFailed(int adApterType, String adPlaceType, String scene, String postion);

    void onAdClosed(int adApterType, String adPlaceType, String scene, String postion);

    void onAdClicked(int adApterType, String adPlaceType, String scene, String postion);

    void onAdRewarded(int adApterType, String adPlaceType, String scene, String postion);
}

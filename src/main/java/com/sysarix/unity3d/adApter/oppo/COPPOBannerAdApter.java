/*
 * Wraps the ad SDK's BannerAd for the shared banner adapter base. The constructor builds the
 * banner at once and adds its view through addWindow. show then asks that same banner to load, and
 * SDK callbacks are reported to the CAdListener tagged with adApterType and adPlaceType. Once a
 * banner has been shown, a close from either side destroys the BannerAd, removes its view and
 * builds a new one, so a fresh banner view is attached for the next show.
 */
package com.sysarix.unity3d.adApter.oppo;

import android.view.View;

import com.sysarix.unity3d.AppManager;
import com.sysarix.unity3d.adApter.base.CBannerAdApter;
import com.sysarix.unity3d.listener.CAdListener;
import com.sysarix.unity3d.util.LogUtils;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class COPPOBannerAdApter extends CBannerAdApter implements IBannerAdListener {
    private View adView;
    private BannerAd mBannerAd;
    /**
     * Set only by onAdShow, so close rebuilds the banner only after one was actually displayed.
     */
    private Boolean isShowUp = false;

    public COPPOBannerAdApter(String adid, String type, CAdListener l) {
        super(adid, type, l);
        // OPPO平台
        adApterType = 5;
        // Every path in this class sets isHasAd to true and none sets it to false, including the
        // failure callbacks.
        isHasAd = true;
        initBannerView();
    }

    @Override
    public void close(String scene, String postion) {
        LogUtils.d("close");
        super.close(scene, postion);
        if (isShowUp) {
            destroyBannerView();
        }
        isShowUp = false;
        isHasAd = true;
    }

    @Override
    public void show(String scene, String postion) {
        LogUtils.d("show");
        super.show(scene, postion);
        // Each show triggers a fresh load into the view attached at construction; onAdShow then
        // marks it as shown.
        mBannerAd.loadAd();
    }

    @Override
    public void init() {
        isHasAd = true;
    }

    private void initBannerView() {
        isHasAd = true;
        mBannerAd = new BannerAd(AppManager.getInstance().getActivity(), adid);
        mBannerAd.setAdListener(this);
        adView = mBannerAd.getAdView();
        // When no view is returned nothing is attached, though removeWindow still runs when the
        // banner is destroyed.
        if (null != adView) {
            addWindow(adView);
        }
    }

    private void destroyBannerView() {
        mBannerAd.destroyAd();
        removeWindow();
        // Rebuilding right after destroying leaves a new BannerAd and view in place for the next
        // show call.
        initBannerView();
    }


    @Override
    public void onAdReady() {
        LogUtils.d("onAdReady");
        isHasAd = true;
        listener.onAdLoaded(adApterType, adPlaceType);
    }

    @Override
    public void onAdClose() {
        LogUtils.d("onAdClose");
        listener.onAdClosed(adApterType, adPlaceType, scene, postion);
        destroyBannerView();
    }

    @Override
    public void onAdShow() {
        LogUtils.d("onAdShow");
        listener.onAdShowSuccess(adApterType, adPlaceType, scene, postion);
        isShowUp = true;
    }

    @Override
    public void onAdFailed(String msg) {
        // Both failure callbacks only log: no load error goes to the listener and no reload is
        // scheduled.
        LogUtils.d("onAdFailed " + msg);
    }

    @Override
    public void onAdFailed(int i, String s) {
        LogUtils.d("onAdFailed i:" + i + " s:" + s);
    }

    @Override
    public void onAdClick() {
        LogUtils.d("onAdClick");
        listener.onAdClicked(adApterType, adPlaceType, scene, postion);
    }
}

package com.sysarix.unity3d.adApter.base;

import com.sysarix.unity3d.listener.CAdListener;

/**
 * What every ad adapter shares: its ids, its listener, the scene and postion of the last show or
 * close, and the load-retry count.
 */
public abstract class CAdApter {
    public String adid;
    public int adApterType;
    public String adPlaceType;
    public boolean isHasAd = false;
    public CAdListener listener;
    public String scene;
    public String postion;
    /**
     * Failed loads in a row, and how many of them get a retry, errorTimeOut seconds later.
     */
    public int errorTime = 0;
    public int errotTimeLimit = 3;
    public long errorTimeOut = 10;

    public CAdApter(String adid, String type, CAdListener l) {
        this.adid = adid;
        this.adPlaceType = type;
        this.listener = l;
    }

    public abstract void init();

    public void show(String scene, String postion) {
        this.scene = scene;
        this.postion = postion;
    }

    public void close(String scene, String postion) {
        this.scene = scene;
        this.postion = postion;
    }

    public boolean hasAd() {
        return isHasAd;
    }
}

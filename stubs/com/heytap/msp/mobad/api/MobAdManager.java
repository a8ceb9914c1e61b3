/*
 * Stand-in for the OPPO ad SDK, which no registry serves: a plain ad service that always has an
 * ad and answers on the main looper, as the real SDK answers on the UI thread.
 */
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
    private static final MobAdManager instance = new MobAdManager();

    public static MobAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, InitParams params, IInitListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }
}

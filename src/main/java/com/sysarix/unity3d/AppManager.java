/*
 * Gives the plug-in access to the device through the activity Unity currently runs in.
 * UnityPlayer.currentActivity is read afresh on each call, so vibration, sharing and the market
 * page act on whatever activity is live then. The lazily created singleton holds no other state.
 * The ad-event and level methods do nothing but build a debug line for LogUtils, which drops it
 * unless debug is on.
 */
package com.sysarix.unity3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;

import com.sysarix.unity3d.util.LogUtils;
import com.unity3d.player.UnityPlayer;

/**
 * The device side of the plug-in: the activity Unity runs in, vibration, sharing, the app market
 * and the game's event logs.
 */
public class AppManager {
    private static final long VIBRATE_SHORT_MS = 20;
    private static final long VIBRATE_LONG_MS = 400;
    private static AppManager instance;

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Not cached in a field, so a change of Unity activity is picked up by the next call of any
     * method here.
     */
    public Activity getActivity() {
        return UnityPlayer.currentActivity;
    }

    public void vibrateShort() {
        vibrate(VIBRATE_SHORT_MS);
    }

    public void vibrateLong() {
        vibrate(VIBRATE_LONG_MS);
    }

    private void vibrate(long ms) {
        ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(ms);
    }

    private String marketLink() {
        return "market://details?id=" + getActivity().getPackageName();
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the app's label, a space, then the market link; the chooser is given
        // a null title.
        intent.putExtra(Intent.EXTRA_TEXT, getActivity().getApplicationInfo().loadLabel(
                getActivity().getPackageManager()) + " " + marketLink());
        getActivity().startActivity(Intent.createChooser(intent, null));
    }

    public void navigateToMarket() {
        getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink())));
    }

    public void adLogSent(String postion, String adplatformName, String adPlacementName) {
        LogUtils.d("adLogSent postion:" + postion + " adplatformName:" + adplatformName
                + " adPlacementName:" + adPlacementName);
    }

    public void logSent(String adPlacementName) {
        LogUtils.d("logSent adPlacementName:" + adPlacementName);
    }

    public void gameLevelStart(String level) {
        LogUtils.d("gameLevelStart level:" + level);
    }

    /**
     * result is 0 for a failed level and 1 for a finished one.
     */
    public void gameLevelEnd(String level, int result) {
        LogUtils.d("gameLevelEnd level:" + level + " result:" + result);
    }
}

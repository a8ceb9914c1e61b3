/*
 * Exposes native features as static methods, so they can be called without an instance. Vibration,
 * sharing, store navigation, event logging and level start and end calls go straight to the
 * AppManager singleton on whatever thread calls them. The game start and init calls and the
 * banner, rewarded video and interstitial calls are first posted to the UI thread with
 * Utilities.runOnUiThread and only then reach CAdManager. Scene and position strings pass through
 * unchanged to the ad calls.
 */
package com.sysarix.unity3d;

import com.nearme.game.sdk.GameCenterSDK;
import com.unity3d.splash.services.core.misc.Utilities;

public class SysarixUnityPlugin {
    private static final String SDK_TAG= " Sysarix ";
    private static final String TAG= " SysarixUnityPlugin ";

    public static void start() {
    }

    public static void vibrateShort() {
        AppManager.getInstance().vibrateShort();
    }

    public static void vibrateLong() {
        AppManager.getInstance().vibrateLong();
    }

    public static void shareApp() {
        AppManager.getInstance().shareApp();
    }

    public static void openPrivacy() {
    }
    public static void navigateToMarket() {
        AppManager.getInstance().navigateToMarket();
    }

    public static void LogAdEvent(String postion,String adplatformName,String adPlacementName) {
        AppManager.getInstance().adLogSent(postion,adplatformName,adPlacementName);
    }

    public static void LogEvent(String adPlacementName) {
        AppManager.getInstance().logSent(adPlacementName);
    }

    public static void GameStartLevel(String level) {
        AppManager.getInstance().gameLevelStart( level);
    }

    /**
     * A level end is reported with 0 for a failure; GameFinishLevel below uses the same call with
     * 1 for a finish.
     */
    public static void GameFailLevel(String level) {
        AppManager.getInstance().gameLevelEnd( level,0);
    }

    public static void GameFinishLevel(String level) {
        AppManager.getInstance().gameLevelEnd( level,1);
    }

    public static void setScore(int leaderboardId, int s) {
    }

    public static void showLeaderboard(int leaderboardId) {
    }


    public static void Start() {
            // Because the call is posted to the UI thread, it returns before CAdManager runs, and
            // the ad work happens on the main thread whichever thread called Start.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CAdManager.getInstance().startGame();
                }
            });
    }

    public static void Init() {
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CAdManager.getInstance().initGame();
            }
        });
    }

    /**
     * scene and position are captured by the Runnable and reach CAdManager unchanged once the UI
     * thread runs it.
     */
    public static void BannerAdShow(String scene, String position) {
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CAdManager.getInstance().showBanner(scene, position);
            }
        });
    }

    public static void BannerAdHide(String scene, String position) {
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CAdManager.getInstance().hidBanner(scene,position);
            }
        });
    }

    public static void RewardedVideoAdShow(String scene, String position) {
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CAdManager.getInstance().showRewardedVideo(scene,position);
            }
        });
    }

    public static void InterstitialAdShow(String scene, String position) {
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CAdManager.getInstance().showInterstitial(scene, position);
            }
        });
    }

    public static void JumpLeisureSubject() {
        // Unlike the method below, this calls the game center SDK on the caller's thread without
        // posting to the UI thread.
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    public static void OPPOGameCenter() {
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameCenterSDK.getInstance().jumpLeisureSubject();
            }
        });

    }
}

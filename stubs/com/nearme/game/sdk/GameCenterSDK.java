/*
 * Stand-in for the OPPO game center SDK, which no registry serves: it logs what the game center
 * was asked for.
 */
package com.nearme.game.sdk;

import android.util.Log;

public class GameCenterSDK {
    private static final GameCenterSDK instance = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void jumpLeisureSubject() {
        Log.i("GameCenterSDK", "jumpLeisureSubject: the leisure page is asked for");
    }
}

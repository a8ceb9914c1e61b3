/*
 * Stand-in for the Unity player, which the game brings: just what the plug-in uses of it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    /** The activity that the game runs in. */
    public static Activity currentActivity;

    /** Logs the message that the game object's method would receive. */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", "UnitySendMessage " + gameObject + "." + methodName + "(" + message + ")");
    }
}

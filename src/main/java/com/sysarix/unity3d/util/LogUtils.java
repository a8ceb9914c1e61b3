package com.sysarix.unity3d.util;

import android.util.Log;

/**
 * Debug log under Config.TAG, written only while Config.isDebug is true.
 */
public class LogUtils {
    public static void d(String msg) {
        if (Config.isDebug) {
            Log.d(Config.TAG, msg);
        }
    }
}

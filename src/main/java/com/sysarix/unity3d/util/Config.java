/*
 * Holds two public, reassignable static settings: a debug flag and tag text.
 */
package com.sysarix.unity3d.util;

public class Config {
    public static boolean isDebug=true;
    public static String TAG="Lumora";
}

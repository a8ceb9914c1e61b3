package com.sysarix.unity3d;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's player screen, opened by SplashActivity; the plug-in works in it.
 */
public class SysarixPlayerActivity extends UnityPlayerActivity {
}

/*
 * Runs a whole session under Robolectric and prints what happens instead of asserting it. It
 * launches the splash, grants whatever permissions it requested, opens the player screen, then
 * calls each SysarixUnityPlugin entry point as a game script might. Every call goes through step,
 * which prints a label, runs the call, drains the main looper so posted ad callbacks fire, and
 * prints each activity started in the meantime. ShadowLog.stream echoes Android log lines, the
 * plug-in's debug lines and Unity-tagged lines included, to standard output.
 */
package com.sysarix.unity3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * The start, not a test: Android launches the splash, the user grants its permissions, the splash
 * opens the player screen, and the game's scripts call the plug-in. Prints what comes back.
 * Run: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    private final Application app = RuntimeEnvironment.getApplication();

    private void step(String call, Runnable runnable) {
        System.out.println("== " + call);
        runnable.run();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the application's whole started-activity queue, so starts made by the splash and
        // by the player are both printed; a chooser's wrapped intent is printed after "with".
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("started: " + intent.toUri(0) + (inner == null ? "" : " with " + inner.toUri(0)));
        }
    }

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        // A one-element array lets the lambda hand the built activity back out.
        SplashActivity[] splash = new SplashActivity[1];
        step("launch SplashActivity", () -> splash[0] = Robolectric.buildActivity(SplashActivity.class).setup().get());
        String[] asked = shadowOf(splash[0]).getLastRequestedPermission().requestedPermissions;
        // Sized from what the splash actually asked for, so each requested permission gets a
        // granted result.
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Granted on the shadow application before the callback, so permission checks made while
        // handling the result succeed.
        shadowOf(app).grantPermissions(asked);
        step("grant " + Arrays.toString(asked), () -> splash[0].onRequestPermissionsResult(100, asked, granted));
        // Must come before Init: the plug-in works in Unity's current activity, which building
        // this screen sets.
        step("open SysarixPlayerActivity", () -> Robolectric.buildActivity(SysarixPlayerActivity.class).setup());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

        step("Init()", SysarixUnityPlugin::Init);
        step("Start()", SysarixUnityPlugin::Start);
        step("BannerAdShow(home, bottom)", () -> SysarixUnityPlugin.BannerAdShow("home", "bottom"));
        step("BannerAdHide(home, bottom)", () -> SysarixUnityPlugin.BannerAdHide("home", "bottom"));
        step("InterstitialAdShow(level, 1)", () -> SysarixUnityPlugin.InterstitialAdShow("level", "1"));
        step("RewardedVideoAdShow(shop, 2)", () -> SysarixUnityPlugin.RewardedVideoAdShow("shop", "2"));
        step("vibrateShort()", SysarixUnityPlugin::vibrateShort);
        // The shadow reports the duration of the most recent vibrate call, so each print matches
        // its own step.
        System.out.println("vibrated " + shadowOf(vibrator).getMilliseconds() + " ms");
        step("vibrateLong()", SysarixUnityPlugin::vibrateLong);
        System.out.println("vibrated " + shadowOf(vibrator).getMilliseconds() + " ms");
        step("shareApp()", SysarixUnityPlugin::shareApp);
        step("navigateToMarket()", SysarixUnityPlugin::navigateToMarket);
        step("LogAdEvent(p1, oppo, reward)", () -> SysarixUnityPlugin.LogAdEvent("p1", "oppo", "reward"));
        step("LogEvent(menu)", () -> SysarixUnityPlugin.LogEvent("menu"));
        step("GameStartLevel(3)", () -> SysarixUnityPlugin.GameStartLevel("3"));
        step("GameFailLevel(3)", () -> SysarixUnityPlugin.GameFailLevel("3"));
        step("GameFinishLevel(3)", () -> SysarixUnityPlugin.GameFinishLevel("3"));
        step("JumpLeisureSubject()", SysarixUnityPlugin::JumpLeisureSubject);
        step("OPPOGameCenter()", SysarixUnityPlugin::OPPOGameCenter);
    }
}

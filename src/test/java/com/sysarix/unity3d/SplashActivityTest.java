/*
 * Drives SplashActivity under Robolectric and checks how it hands over to the player screen. On
 * launch it requests missing permissions, waits for the result, shows its ad and then opens
 * SysarixPlayerActivity and finishes, with some of these steps arriving only as main-looper tasks.
 * Each test builds a fresh activity. grant sets permissions on the shadow application so the
 * activity's checks see them, while onRequestPermissionsResult is called by hand.
 * assertOpensPlayer is the shared end condition.
 */
package com.sysarix.unity3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The two permissions a fresh launch asks for, in the order asked; tests that grant them
     * beforehand skip that request.
     */
    private static final String[] STORAGE_AND_LOCATION = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static void assertOpensPlayer(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SysarixPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchAsksForMissingPermissionsThenShowsTheAdThenOpensThePlayer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(STORAGE_AND_LOCATION), Arrays.asList(asked));
        // A permission request appears as a started activity with this action; reading it also
        // takes it off the queue, so later checks see only the starts that follow.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());

        grant(asked);
        splash.onRequestPermissionsResult(100, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The result callback starts nothing by itself; the player is opened by a posted task that
        // idle() runs.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle();
        assertOpensPlayer(splash);
    }

    @Test
    public void thePlayerScreenIsThePluginsActivity() {
        SysarixPlayerActivity player = Robolectric.buildActivity(SysarixPlayerActivity.class).setup().get();
        assertSame(player, AppManager.getInstance().getActivity());
    }

    @Test
    public void adFailureGoesStraightToThePlayer() {
        grant(STORAGE_AND_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onAdFailed(-1, "no fill");
        assertOpensPlayer(splash);
    }

    @Test
    public void phoneStateDeniedBelowQGoesStraightToThePlayer() {
        int sdk = Build.VERSION.SDK_INT;
        // Forces the below-Q path, where READ_PHONE_STATE is requested; the static field is
        // restored in finally because later tests share it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            grant(STORAGE_AND_LOCATION);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
            assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE), Arrays.asList(asked));
            // A denial still leads to the player, and without idling the looper.
            splash.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_DENIED});
            assertOpensPlayer(splash);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void adDismissedWhilePausedOpensThePlayerOnlyOnResume() {
        grant(STORAGE_AND_LOCATION);
        // create() only: the ad's dismissal that idle() runs arrives before start and resume, and
        // the player opens only once resume is reached.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.start().resume();
        assertOpensPlayer(controller.get());
    }

    @Test
    public void backAndHomeAreSwallowed() {
        grant(STORAGE_AND_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Both keys must report themselves handled by returning true.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
    }
}

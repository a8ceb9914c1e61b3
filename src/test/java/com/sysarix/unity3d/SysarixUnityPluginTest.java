/*
 * Tests the plug-in's static entry points in a real player activity, with ad SDK classes that
 * answer through main-looper tasks. Before each test the player screen is opened and Init is
 * called, so a banner view is already attached; Start is called only by tests that need loaded
 * ads. What the game receives is read back from Unity-tagged log lines of the form
 * "UnitySendMessage SysarixAdManager.method(message)". idle() has to follow each plug-in call,
 * since the ad callbacks arrive only as posted tasks.
 */
package com.sysarix.unity3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sysarix.unity3d.adApter.base.CAdApter;
import com.sysarix.unity3d.adApter.oppo.COPPOInterstitialAdApter;
import com.sysarix.unity3d.adApter.oppo.COPPORewarderAdApter;
import com.sysarix.unity3d.util.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SysarixUnityPluginTest {
    private SysarixPlayerActivity player;

    @Before
    public void openPlayerAndInit() {
        player = Robolectric.buildActivity(SysarixPlayerActivity.class).setup().get();
        SysarixUnityPlugin.Init();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the game heard, as "method(message)". */
    private static List<String> heard() {
        // Strips the target-object prefix, so a line reads e.g. onAdLoaded(rewardedVideo); Unity
        // lines in any other form pass through unchanged.
        return logged("Unity").stream().map(msg -> msg.replace("UnitySendMessage " + CAdManager.UNITY_OBJECT + ".", ""))
                .collect(Collectors.toList());
    }

    private static List<String> logged(String tag) {
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            logged.add(item.msg);
        }
        return logged;
    }

    private View banner() {
        ViewGroup content = player.findViewById(android.R.id.content);
        // Content holds the Unity view and exactly one banner; a second extra child would mean an
        // old banner stayed attached.
        assertEquals(2, content.getChildCount());
        return content.getChildAt(1);
    }

    /** Waits up to two seconds for a retry on the scheduler thread to load an ad. */
    private static boolean hasAdAfterRetry(CAdApter adApter) throws InterruptedException {
        // 100 rounds of 20 ms; each round idles the main looper because the reloaded ad reports
        // ready there, not on the retry thread.
        for (int i = 0; i < 100 && !adApter.hasAd(); i++) {
            Thread.sleep(20);
            idle();
        }
        return adApter.hasAd();
    }

    /**
     * Start calls init on each adapter; idle then delivers their load callbacks.
     */
    private static void startAndLoad() {
        SysarixUnityPlugin.Start();
        idle();
    }

    @Test
    public void initAddsTheBannerToThePlayerWindow() {
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner().getLayoutParams()).gravity);
    }

    @Test
    public void startLoadsEveryAdAndTellsTheGame() {
        startAndLoad();
        // Order follows startGame and the list order of the interstitials; no banner load event is
        // expected.
        assertEquals(List.of("onAdLoaded(interstitial)", "onAdLoaded(interstitialVideo)", "onAdLoaded(rewardedVideo)"),
                heard());
    }

    @Test
    public void bannerShowsAndHideRebuildsIt() {
        View first = banner();
        SysarixUnityPlugin.BannerAdShow("home", "bottom");
        idle();
        assertTrue(heard().contains("onAdShowSuccess(banner,home,bottom)"));
        SysarixUnityPlugin.BannerAdHide("home", "bottom");
        idle();
        // A hide after a show removes the banner view and attaches a new one, so banner() returns
        // a different child.
        assertNotSame(first, banner());
    }

    @Test
    public void bannerHiddenBeforeAnyShowKeepsItsView() {
        View first = banner();
        SysarixUnityPlugin.BannerAdHide("home", "bottom");
        idle();
        // With no show before it, the hide leaves the first view in place.
        assertSame(first, banner());
    }

    @Test
    public void interstitialShowsClosesAndReloads() {
        startAndLoad();
        // Drops the load messages from Start so that only the show's sequence is compared.
        ShadowLog.clear();
        SysarixUnityPlugin.InterstitialAdShow("level", "1");
        idle();
        // Each close is followed by a reload, hence the trailing onAdLoaded(interstitial).
        assertEquals(List.of("onAdShowSuccess(interstitial,level,1)", "onAdClosed(interstitial,level,1)",
                "onAdLoaded(interstitial)"), heard());
    }

    @Test
    public void interstitialNotReadyFallsBackToAReadyVideo() {
        startAndLoad();
        SysarixUnityPlugin.InterstitialAdShow("level", "1");
        // Runs one posted task instead of draining the queue, so the interstitial's reload has not
        // answered when the second show picks an adapter.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Runs after the first close, while the interstitial reloads.
        SysarixUnityPlugin.InterstitialAdShow("level", "2");
        idle();
        // showInterstitial skipped the unready interstitial and used the video adapter, whose ad
        // was still loaded.
        assertTrue(heard().contains("onAdShowSuccess(interstitialVideo,level,2)"));
    }

    @Test
    public void rewardedVideoRewardsClosesAndReloads() {
        startAndLoad();
        ShadowLog.clear();
        SysarixUnityPlugin.RewardedVideoAdShow("shop", "2");
        idle();
        // The reward arrives between show and close, and the close starts a reload.
        assertEquals(List.of("onAdShowSuccess(rewardedVideo,shop,2)", "onAdRewarded(rewardedVideo,shop,2)",
                "onAdClosed(rewardedVideo,shop,2)", "onAdLoaded(rewardedVideo)"), heard());
    }

    @Test
    public void showWithNoAdReadyFails() {
        // Without Start no adapter has an ad, so each show reports onAdShowFailed under its own
        // place type.
        SysarixUnityPlugin.InterstitialAdShow("level", "1");
        SysarixUnityPlugin.RewardedVideoAdShow("shop", "2");
        idle();
        assertEquals(List.of("onAdShowFailed(interstitial,level,1)", "onAdShowFailed(rewardedVideo,shop,2)"), heard());
    }

    @Test
    public void failedLoadRetriesUpToTheLimitAndSuccessResetsTheCount() throws InterruptedException {
        COPPOInterstitialAdApter adApter = new COPPOInterstitialAdApter("id", "interstitial", CAdManager.getInstance());
        // A zero delay lets the retry land well inside hasAdAfterRetry's two seconds.
        adApter.errorTimeOut = 0;
        adApter.onAdFailed(1, "no fill");
        assertTrue(hasAdAfterRetry(adApter));
        // The successful retried load resets the failure count to 0.
        assertEquals(0, adApter.errorTime);

        // With the count already at the limit, the one-argument failure brings no ad even after
        // 300 ms and a drained looper.
        adApter.errorTime = adApter.errotTimeLimit;
        adApter.onAdFailed("no fill");
        Thread.sleep(300);
        idle();
        assertFalse(adApter.hasAd());

        // A rewarded load that succeeds after earlier failures restores the retries too.
        COPPORewarderAdApter rewarder = new COPPORewarderAdApter("id", "rewardedVideo", CAdManager.getInstance());
        rewarder.errorTimeOut = 0;
        rewarder.errorTime = rewarder.errotTimeLimit;
        // A successful load restores the retry count, so the failure that follows is retried
        // again.
        rewarder.onAdSuccess();
        rewarder.onAdFailed(1, "no fill");
        assertTrue(hasAdAfterRetry(rewarder));
    }

    @Test
    public void landingPageCloseCountsOnlyAfterAnOpen() {
        COPPORewarderAdApter adApter = new COPPORewarderAdApter("id", "rewardedVideo", CAdManager.getInstance());
        // A close with no open before it sends nothing; after an open it reports onAdClosed with
        // null scene and postion, since no show set them.
        adApter.onLandingPageClose();
        assertEquals(List.of(), heard());
        adApter.onLandingPageOpen();
        adApter.onLandingPageClose();
        assertEquals(List.of("onAdClosed(rewardedVideo,null,null)"), heard());
    }

    @Test
    public void vibratesShortAndLong() {
        Vibrator vibrator = (Vibrator) player.getSystemService(Context.VIBRATOR_SERVICE);
        SysarixUnityPlugin.vibrateShort();
        long shortMs = shadowOf(vibrator).getMilliseconds();
        SysarixUnityPlugin.vibrateLong();
        // Checks only that short is positive and long is longer, not exact durations.
        assertTrue(shortMs > 0 && shadowOf(vibrator).getMilliseconds() > shortMs);
    }

    @Test
    public void shareAppOpensAChooserWithTheAppsLink() {
        SysarixUnityPlugin.shareApp();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The package under test is com.sysarix.unity3d, so the shared text ends with that id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id=com.sysarix.unity3d"));
    }

    @Test
    public void navigateToMarketOpensTheAppsPage() {
        SysarixUnityPlugin.navigateToMarket();
        Intent market = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.sysarix.unity3d", market.getDataString());
    }

    @Test
    public void eventsAndLevelsAreLoggedOnlyWhileDebugIsOn() {
        SysarixUnityPlugin.LogAdEvent("p1", "oppo", "reward");
        SysarixUnityPlugin.LogEvent("menu");
        SysarixUnityPlugin.GameStartLevel("3");
        SysarixUnityPlugin.GameFailLevel("3");
        SysarixUnityPlugin.GameFinishLevel("3");
        List<String> logged = logged(Config.TAG);
        assertTrue(logged.containsAll(List.of("adLogSent postion:p1 adplatformName:oppo adPlacementName:reward",
                "logSent adPlacementName:menu", "gameLevelStart level:3", "gameLevelEnd level:3 result:0",
                "gameLevelEnd level:3 result:1")));

        // Config.isDebug is static; finally turns it back on so the other tests keep logging.
        Config.isDebug = false;
        try {
            SysarixUnityPlugin.LogEvent("hidden");
        } finally {
            Config.isDebug = true;
        }
        // The event sent with debug off added no line under Config.TAG.
        assertEquals(logged, logged(Config.TAG));
    }

    @Test
    public void gameCenterIsAskedForTheLeisurePage() {
        SysarixUnityPlugin.JumpLeisureSubject();
        // JumpLeisureSubject logs under GameCenterSDK at once, while OPPOGameCenter's line shows
        // up only after the looper is idled.
        assertEquals(1, logged("GameCenterSDK").size());
        SysarixUnityPlugin.OPPOGameCenter();
        assertEquals(1, logged("GameCenterSDK").size());
        idle();
        assertEquals(2, logged("GameCenterSDK").size());
    }
}

/*
 * Follows the ad's normal path. With the agreement stored and permissions granted, launch shows
 * the ad pane. The test taps the ad, then its skip button; the splash must open the game once, and
 * Umeng must record both the show and the click events.
 */
package com.welvario.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.unity3d.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Alone in its class: Umeng records events only for the first app of a JVM. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Test
    public void adShowsIsClickedThenSkippedToTheGame() throws Exception {
        AppLauncher.storeAccepted();
        AppLauncher.grantAll();
        ActivityController<Activity> controller = AppLauncher.launch();
        Activity splash = controller.get();
        assertEquals("splash_ad_container", AppLauncher.visiblePane(splash));
        ViewGroup ad = splash.findViewById(R.id.splash_ad_container);
        // Child 0 is the stub's full-size ad view and child 1 its skip button, in the order load
        // adds them.
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();

        // Starting the game from the splash's intent runs the full hand-off.
        Robolectric.buildActivity(MainActivity.class, AppLauncher.assertGameOpenedOnce(splash)).setup();

        controller.pause();
        assertTrue(AppLauncher.recorded(Constants.PREFIX + "_XiaoMi_Splash_Show"));
        assertTrue(AppLauncher.recorded(Constants.PREFIX + "_XiaoMi_Splash_Click"));
    }
}

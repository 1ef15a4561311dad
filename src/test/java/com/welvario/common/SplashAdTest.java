package com.welvario.common;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.unity3d.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();

        Intent game = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        Robolectric.buildActivity(MainActivity.class, game).setup();

        controller.pause();
        assertTrue(AppLauncher.recorded(Constants.PREFIX + "_XiaoMi_Splash_Show"));
        assertTrue(AppLauncher.recorded(Constants.PREFIX + "_XiaoMi_Splash_Click"));
    }
}

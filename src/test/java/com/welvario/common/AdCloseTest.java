/*
 * Checks what the splash does when its ad closes by itself. Each test first stores the agreement
 * as accepted and grants every permission, so launch goes straight to showing the ad. The game
 * must start only while the splash is resumed, and back presses are consumed while the ad is up.
 */
package com.welvario.common;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdCloseTest {
    private ActivityController<Activity> controller;
    private Activity splash;

    @Before
    public void showAd() throws Exception {
        AppLauncher.storeAccepted();
        AppLauncher.grantAll();
        controller = AppLauncher.launch();
        splash = controller.get();
    }

    private void waitForDismiss() {
        // Ten seconds of main-looper time passes the stub ad's five-second dismiss timer, so the
        // dismissal callback runs during this idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void dismissWhileResumedOpensTheGame() {
        waitForDismiss();
        AppLauncher.assertGameOpenedOnce(splash);
    }

    @Test
    public void dismissWhilePausedWaitsForResume() {
        controller.pause();
        waitForDismiss();
        // Nothing may be started while paused; the pending hand-off to the game must run on the
        // resume below.
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.resume();
        AppLauncher.assertGameOpenedOnce(splash);
    }

    @Test
    public void backIsSwallowedWhileTheAdShows() {
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
    }
}

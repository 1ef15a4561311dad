/*
 * Checks the splash when the ad cannot load for lack of network. The agreement is stored, every
 * permission is granted and there is no active network, so the stub ad fails at once. The game
 * must still open, and Umeng must record the Splash_Error event.
 */
package com.welvario.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alone in its class: Umeng records events only for the first app of a JVM. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @Test
    public void loadErrorIsCountedAndOpensTheGame() throws Exception {
        AppLauncher.storeAccepted();
        AppLauncher.grantAll();
        shadowOf((ConnectivityManager) AppLauncher.app().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        ActivityController<Activity> controller = AppLauncher.launch();
        Activity splash = controller.get();
        AppLauncher.assertGameOpenedOnce(splash);
        // The event is looked for only after the pause, waiting up to ten seconds for it to reach
        // ua.db.
        controller.pause();
        assertTrue(AppLauncher.recorded(Constants.PREFIX + "_XiaoMi_Splash_Error"));
    }
}

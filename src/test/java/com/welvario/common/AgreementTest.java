/*
 * Covers the first screen's agreement buttons and the back key. Declining must end the process
 * without storing a choice, so a relaunch shows the agreement again. Accepting stores the choice,
 * switches to the qinman_layout pane and asks for the missing permissions with request code 100. A
 * stored choice skips the agreement on later launches.
 */
package com.welvario.common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.unity3d.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.security.Permission;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    /**
     * Thrown from checkExit so that the decline's exit call unwinds into the test instead of
     * stopping the JVM.
     */
    private static final class ExitCalled extends SecurityException {
    }

    @Test
    public void declineEndsTheProcessAndStoresNothing() throws Exception {
        Activity splash = AppLauncher.launch().get();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitCalled();
            }

            // Allowing every other check keeps the click path and the setSecurityManager call in
            // finally from being refused.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            splash.findViewById(R.id.tv_have_unRead).performClick();
            fail("decline did not exit");
        } catch (ExitCalled expected) {
        } finally {
            // Restoring the previous manager keeps exit blocking from leaking into the rest of the
            // run.
            System.setSecurityManager(before);
        }
        assertFalse(splash.getSharedPreferences("Agreement", 0).contains("isRead"));
        assertEquals("qinman_agreement", AppLauncher.visiblePane(AppLauncher.launch().get()));
    }

    @Test
    public void acceptStoresItAndAsksForTheMissingPermissions() throws Exception {
        Activity splash = AppLauncher.launch().get();
        splash.findViewById(R.id.tv_have_Read).performClick();
        SharedPreferences agreement = splash.getSharedPreferences("Agreement", 0);
        assertTrue(agreement.contains("isRead"));
        // The default of true makes this pass only if false was really written; storeAccepted
        // writes the same false, which later launches treat as accepted.
        assertFalse(agreement.getBoolean("isRead", true));
        assertEquals("qinman_layout", AppLauncher.visiblePane(splash));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(AppLauncher.PERMISSIONS, request.requestedPermissions);
    }

    @Test
    public void laterLaunchSkipsTheAgreement() throws Exception {
        AppLauncher.storeAccepted();
        // With READ_PHONE_STATE already granted, the request must hold only entries 1 and 2 of
        // PERMISSIONS, as subList(1, 3) selects.
        shadowOf(AppLauncher.app()).grantPermissions(AppLauncher.PERMISSIONS[0]);
        Activity splash = AppLauncher.launch().get();
        assertEquals("qinman_layout", AppLauncher.visiblePane(splash));
        assertEquals(Arrays.asList(AppLauncher.PERMISSIONS).subList(1, 3),
                Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void backClosesTheSplashOnTheOtherPanes() throws Exception {
        // Nothing is stored, so this launch shows the agreement pane; back there finishes the
        // splash, unlike while the ad shows.
        Activity splash = AppLauncher.launch().get();
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
    }
}

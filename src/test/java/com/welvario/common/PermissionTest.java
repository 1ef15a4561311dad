/*
 * Checks what the splash does after the agreement is accepted, depending on which permissions are
 * granted. The result handler is always fed all three as denied, so the outcome rests on the
 * grants made on the app before the call. Phone state and storage are enough to load the ad.
 * Missing storage shows a toast, opens the app's settings page and finishes the splash.
 */
package com.welvario.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.unity3d.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED,
            PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    private Activity acceptAgreement() throws Exception {
        Activity splash = AppLauncher.launch().get();
        splash.findViewById(R.id.tv_have_Read).performClick();
        return splash;
    }

    @Test
    public void noneMissingLoadsTheAdAtOnce() throws Exception {
        AppLauncher.grantAll();
        Activity splash = acceptAgreement();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertEquals("splash_ad_container", AppLauncher.visiblePane(splash));
    }

    @Test
    public void phoneStateAndStorageGrantedLoadTheAd() throws Exception {
        Activity splash = acceptAgreement();
        shadowOf(AppLauncher.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // INTERNET stays ungranted here, yet the ad pane still shows, so it is not needed to load
        // the ad.
        splash.onRequestPermissionsResult(100, AppLauncher.PERMISSIONS, DENIED);
        assertEquals("splash_ad_container", AppLauncher.visiblePane(splash));
    }

    @Test
    public void refusedStorageOpensTheSettingsAndFinishes() throws Exception {
        Activity splash = acceptAgreement();
        shadowOf(AppLauncher.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        splash.onRequestPermissionsResult(100, AppLauncher.PERMISSIONS, DENIED);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("WRITE_EXTERNAL_STORAGE"));
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The package: URI must carry this app's package name.
        assertEquals("package:com.unity3d.player", settings.getDataString());
        // Any further started activities must be implicit intents, so none may target a component
        // such as the game's MainActivity.
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
        assertTrue(splash.isFinishing());
        assertFalse(splash.findViewById(R.id.splash_ad_container).isShown());
    }
}

/*
 * Runs the app's start-up and checks its first screen. The manifest's application must set up the
 * ad SDK, seen in its log, and Umeng with the app key and the XiaoMi channel. With nothing stored,
 * the first launch must show the agreement pane full screen, with its page loaded from the assets.
 */
package com.welvario.common;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start command: runs the app and prints the pane its first screen holds. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartSetsUpAdsAndAnalytics() {
        assertTrue(AppLauncher.app() instanceof AdApplication);
        // The log is the only sign here of the ad SDK set-up result; the stub reports success only
        // for a non-empty app id.
        assertTrue(ShadowLog.getLogsForTag(AdApplication.TAG).stream()
                .anyMatch(log -> log.msg.equals("mediation config init success")));
        assertTrue(UMConfigure.getInitStatus());
        assertEquals(Constants.UMENG_ID, UMConfigure.sAppkey);
        assertEquals("XiaoMi", UMConfigure.sChannel);
    }

    @Test
    public void firstLaunchShowsTheAgreement() throws Exception {
        Activity splash = AppLauncher.launch().get();
        String pane = AppLauncher.visiblePane(splash);
        System.out.println("first screen of " + splash.getClass().getSimpleName() + ": " + pane);
        assertEquals(HorizonSplashAdActivity.class, splash.getClass());
        assertEquals("qinman_agreement", pane);
        assertEquals(View.GONE, splash.findViewById(R.id.slogan_view_group).getVisibility());
        assertTrue(splash.findViewById(R.id.tv_have_unRead).isShown());
        assertTrue(splash.findViewById(R.id.tv_have_Read).isShown());
        int flags = splash.getWindow().getDecorView().getSystemUiVisibility();
        // Masking with both flags tests just these two, so any other system UI flags the splash
        // sets do not affect the result.
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN,
                flags & (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN));
        WebView agreement = splash.findViewById(R.id.wv_agreement);
        String url = shadowOf(agreement).getLastLoadedUrl();
        assertEquals("file:///android_asset/www/agreement.html", url);
        try (InputStream page = splash.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<html>"));
        }
    }
}

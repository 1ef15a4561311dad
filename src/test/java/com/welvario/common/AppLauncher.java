/*
 * Shared helpers for the Robolectric tests: they set stored state and permissions, start the
 * manifest's launcher activity, and read back what the splash shows, starts and records. Call
 * storeAccepted and grantAll before launch, because launch runs the splash through its whole
 * start-up at once.
 */
package com.welvario.common;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as Android does: the manifest's application, then its launcher activity. */
final class AppLauncher {
    /**
     * Order matters: AgreementTest expects entries 1 and 2 once the first is granted, and
     * PermissionTest passes this array back as a request result.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET};

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    static ActivityController<Activity> launch() throws ClassNotFoundException {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<Activity> launcher = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives create, start, post-create, resume and visible, so the returned splash
        // has finished its start-up.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /** The name of the one pane of the splash layout that is visible. */
    static String visiblePane(Activity activity) {
        // The agreement pane is used only to reach the parent holding all panes; each child of
        // that parent is checked.
        ViewGroup root = (ViewGroup) activity.findViewById(com.unity3d.player.R.id.qinman_agreement).getParent();
        String visible = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            View pane = root.getChildAt(i);
            if (pane.getVisibility() == View.VISIBLE) {
                // Several visible panes come out comma-joined, e.g.
                // "qinman_layout,splash_ad_container", which fails the tests' single-name checks;
                // null means none is visible.
                visible = (visible == null ? "" : visible + ",") + activity.getResources().getResourceEntryName(pane.getId());
            }
        }
        return visible;
    }

    /** Waits up to ten seconds for Umeng to write the event to its database. */
    static boolean recorded(String event) throws InterruptedException {
        File db = app().getDatabasePath("ua.db");
        // 100 tries, 100 ms apart, give the ten-second limit; the file may not exist yet on early
        // tries.
        for (int i = 0; i < 100; i++) {
            if (db.exists()) {
                SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                try (Cursor cursor = database.rawQuery("SELECT 1 FROM __et WHERE __e = ?", new String[]{event})) {
                    if (cursor.moveToFirst()) {
                        return true;
                    }
                } catch (RuntimeException tableNotYetMade) {
                    // Umeng creates the table with its first event.
                } finally {
                    database.close();
                }
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** Asserts that the splash opened the game once and finished; returns the game's intent. */
    static Intent assertGameOpenedOnce(Activity splash) {
        Intent game = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        // A second started activity fails here, e.g. the game being started by both the skip and
        // the dismiss callbacks.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        return game;
    }

    static void grantAll() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
    }

    static void storeAccepted() {
        app().getSharedPreferences("Agreement", 0).edit().putBoolean("isRead", false).commit();
    }

    private AppLauncher() {
    }
}

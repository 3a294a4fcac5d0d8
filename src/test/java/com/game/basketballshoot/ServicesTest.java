/*
 * Checks the cross-promotion wall that FyEvreNix.moregames opens, and SystemHelper's static
 * helpers for language, network, installed packages, days and keys. Robolectric shadows catch the
 * started intents and drop the network. The manager's app list and SystemHelper's key index and
 * prefix are static and shared by all tests, so the tests that change them set them back in
 * finally blocks.
 */
package com.game.basketballshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.CrossPromotionApp;
import android.support.SystemHelper;
import android.view.View;
import android.view.ViewGroup;

import com.evreNix.FyEvreNix;
import com.queensgame.crosspromotion.view.CrossPromotionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.CrossPromotionManager;

/** More games (the cross-promotion wall) and SystemHelper's helpers. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /** Asks the game for more games and opens the wall it started. */
    private static CrossPromotionActivity moreGames(Play play) {
        // moregames only starts the wall's activity, so the intent is taken from the activity's
        // shadow and then built and run through setup.
        FyEvreNix.moregames();
        Intent intent = shadowOf(play.activity).getNextStartedActivity();
        assertEquals(CrossPromotionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CrossPromotionActivity.class, intent).setup().get();
    }

    private static CrossPromotionApp app(String packageName, boolean hideIfInstalled) {
        CrossPromotionApp app = new CrossPromotionApp();
        app.packageName = packageName;
        app.hideIfInstalled = hideIfInstalled;
        return app;
    }

    private static void dropNetwork(Activity activity) {
        // With no active network info, the connectivity service reports no network.
        shadowOf((ConnectivityManager) activity.getSystemService("connectivity")).setActiveNetworkInfo(null);
    }

    @Test
    public void moreGamesWallBuildsPagesAndDotsOrShowsLoading() throws Exception {
        Play play = new Play();
        ArrayList<CrossPromotionApp> apps = new ArrayList<CrossPromotionApp>();
        // Eleven apps fill two pages, the second holding 2, with one dot per page; the loading
        // view is hidden.
        for (int i = 0; i < 11; i++) {
            apps.add(app("com.example.game" + i, false));
        }
        try {
            CrossPromotionManager.getInstance().appList = apps;
            CrossPromotionActivity wall = moreGames(play);
            assertEquals(2, CrossPromotionActivity.getPageViews(wall).size());
            assertEquals(2, ((ViewGroup) CrossPromotionActivity.getPageViews(wall).get(1)).getChildCount());
            assertEquals(2, CrossPromotionActivity.getPointContainer(wall).getChildCount());
            assertEquals(View.GONE, CrossPromotionActivity.getLoadingView(wall).getVisibility());

            // Not loaded yet: loading shows only while a network could still deliver the list.
            CrossPromotionManager.getInstance().appList = null;
            // A null list with a network shows the loading view and builds no pages or dots.
            wall = moreGames(play);
            assertEquals(0, CrossPromotionActivity.getPageViews(wall).size());
            assertEquals(0, CrossPromotionActivity.getPointContainer(wall).getChildCount());
            assertEquals(View.VISIBLE, CrossPromotionActivity.getLoadingView(wall).getVisibility());
            // Without a network the list can't come, so loading stays hidden.
            dropNetwork(play.activity);
            wall = moreGames(play);
            assertEquals(View.GONE, CrossPromotionActivity.getLoadingView(wall).getVisibility());
        } finally {
            CrossPromotionManager.getInstance().appList = null;
        }
    }

    @Test
    public void languageNetworkAndInstalledApps() throws Exception {
        Activity activity = new Play().activity;
        String device = Locale.getDefault().getLanguage();
        // The strings "null" and "nil" fall back to the device language; null at the end clears
        // the setting.
        SystemHelper.setSysLanguage("null");
        assertEquals(device, SystemHelper.getSysLanguage());
        SystemHelper.setSysLanguage("nil");
        assertEquals(device, SystemHelper.getSysLanguage());
        SystemHelper.setSysLanguage("fr");
        assertEquals("fr", SystemHelper.getSysLanguage());
        SystemHelper.setSysLanguage(null);

        // Robolectric gives an active network by default.
        assertTrue(SystemHelper.isNetworkAvailable(activity));
        dropNetwork(activity);
        assertFalse(SystemHelper.isNetworkAvailable(activity));

        // The app's own package is installed by definition, so it serves as the installed case.
        String own = SystemHelper.getAppPackageName(activity);
        assertTrue(SystemHelper.isPackageInstalled(activity, app(own, true)));
        assertFalse(SystemHelper.isPackageInstalled(activity, app("com.example.missing", true)));
        // Only an installed app marked hideIfInstalled is not skippable.
        assertFalse(SystemHelper.isSkippable(activity, app(own, true)));
        assertTrue(SystemHelper.isSkippable(activity, app(own, false)));
        assertTrue(SystemHelper.isSkippable(activity, app("com.example.missing", true)));
    }

    @Test
    public void daysAndKeysComeBackUndecoded() {
        // Days are truncated: one millisecond short of 86400000, a full day, gives 0.
        assertEquals(0, SystemHelper.millisToDays(86399999L));
        assertEquals(1, SystemHelper.millisToDays(86400000L));

        // keyIndex is saved and set back in finally, since it is shared by every test.
        int index = SystemHelper.keyIndex;
        try {
            SystemHelper.keyIndex = 1;
            // Index 1 returns its stored entry unchanged; indexes 2 and -1 give an empty string.
            assertEquals(SystemHelper.encryptedKeys[1], SystemHelper.getCurrentKey());
            SystemHelper.keyIndex = 2;
            assertEquals("", SystemHelper.getCurrentKey());
            SystemHelper.keyIndex = -1;
            assertEquals("", SystemHelper.getCurrentKey());

            // The prefix is only prepended; verify matches just the prefixed form, so the bare key
            // fails.
            SystemHelper.setKeyPrefix("p:");
            String key = SystemHelper.encryptedKeys[0];
            assertEquals("p:" + key, SystemHelper.decryptWithPrefix(key));
            assertTrue(SystemHelper.verifyWithPrefix(key, "p:" + key));
            assertFalse(SystemHelper.verifyWithPrefix(key, key));
        } finally {
            SystemHelper.keyIndex = index;
            SystemHelper.setKeyPrefix("");
        }
    }
}

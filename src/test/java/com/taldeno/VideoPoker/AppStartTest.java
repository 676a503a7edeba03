/*
 * Checks the application's app-open ad through its private static appOpenManager, read by
 * reflection. It counts the manager's log lines after the main thread has run its posted work; the
 * ad classes here load at once and show nothing.
 */
package com.taldeno.VideoPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The app-open ad that the application loads and shows at its start. */
public class AppStartTest extends GameTest {

    static AppOpenManager manager() throws Exception {
        Field manager = VideoPoker.class.getDeclaredField("appOpenManager");
        manager.setAccessible(true);
        // The field is static, so get takes null as its object.
        return (AppOpenManager) manager.get(null);
    }

    /** Runs what waits on the main thread, then counts the manager's lines that say msg. */
    static long logged(String msg) {
        // Idling first lets posted load answers and shows finish before lines are counted.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("AppOpenManager").stream().filter(l -> l.msg.equals(msg)).count();
    }

    @Test
    public void applicationFromTheManifestShowsTheAppOpenAdAndThenFetchesANewOne() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VideoPoker);
        long shown = logged("Will show ad.");
        assertTrue(shown > 0);
        // After the start-up ad is shown, none is available even with the main thread idle.
        assertFalse(manager().isAdAvailable());

        manager().showAdIfAvailable();
        assertEquals(shown + 1, logged("Will show ad."));
    }

    @Test
    public void anAdThatLoadsWithNoActivityWaitsForTheNextOne() throws Exception {
        // With the only activity destroyed, the loaded ad has nowhere to show, so a show request
        // logs nothing and the ad stays available.
        Robolectric.buildActivity(VideoPokerActivity.class).setup().pause().stop().destroy();
        long shown = logged("Will show ad.");
        manager().showAdIfAvailable();
        assertEquals(shown, logged("Will show ad."));
        assertTrue(manager().isAdAvailable());

        startActivity();
        manager().showAdIfAvailable();
        assertEquals(shown + 1, logged("Will show ad."));
        assertFalse(manager().isAdAvailable());
    }

    @Test
    public void anAdThatFailsToShowIsDroppedForANewOne() throws Exception {
        // A finishing activity makes the ad fail to show, which, going by these counts, drops it
        // and loads a new one each time.
        activity.finish();
        long loaded = logged("LOADED");
        manager().showAdIfAvailable();
        assertEquals(loaded + 1, logged("LOADED"));
        assertFalse(manager().isAdAvailable());

        manager().showAdIfAvailable();
        assertEquals(loaded + 2, logged("LOADED"));
    }
}

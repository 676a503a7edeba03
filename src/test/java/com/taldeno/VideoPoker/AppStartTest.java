package com.taldeno.VideoPoker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class AppStartTest extends GameTest {

    @Test
    public void applicationFromTheManifestLoadsAndShowsTheAppOpenAd() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VideoPoker);
        shadowOf(Looper.getMainLooper()).idle();
        Field manager = VideoPoker.class.getDeclaredField("appOpenManager");
        manager.setAccessible(true);
        assertTrue(((AppOpenManager) manager.get(null)).isAdAvailable());
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(l -> l.msg.equals("LOADED")));
    }
}

/*
 * Checks what survives a new process, how losing hands drive interstitials, when the rating prompt
 * appears and where more games leads, all through the GameTest harness.
 */
package com.taldeno.VideoPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the activity keeps, shows and opens around the game. */
public class ActivityTest extends GameTest {

    @Test
    public void aNewProcessRestoresCreditsBetMuteAndSuggestions() throws Exception {
        // Two bet-one touches raise the bet from 1 to 3, so the losing hand leaves 100 − 3 = 97
        // credits.
        touch(game.tasteri[0]);
        touch(game.tasteri[0]);
        deal(LOSE);
        draw();
        touch(game.htasteri[1]);
        touch(game.htasteri[2]);

        // Clearing the singleton makes the next creation reload everything from preferences.
        freshProcess();
        startActivity();
        assertEquals(97, game.cache);
        assertEquals(3, game.bet);
        assertEquals(1, game.htasteri[1].getMode());
        assertEquals(1, game.htasteri[2].getMode());
        assertFalse(game.suggestion);
    }

    @Test
    public void losingHandsLoadAnInterstitialAndThenShowIt() {
        deal(LOSE);
        draw();
        // Runs the UI-thread runnables that the activity posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.interstitial);
        touch(game.tasteri[2]);
        deal(LOSE);
        draw();
        shadowOf(Looper.getMainLooper()).idle();
        // After the second loss, the held ad has been shown and dropped.
        assertNull(activity.interstitial);
    }

    /** A new start after the given count of starts, the first of them the given days ago. */
    void startAfter(int starts, int days) throws Exception {
        // commit writes synchronously, so the fresh start reads these values. The long literal
        // keeps the product from overflowing an int, which 25 days (2,160,000,000 ms) would.
        activity.getSharedPreferences("VideoPoker", Context.MODE_PRIVATE).edit()
                .putInt("nol", starts)
                .putLong("prvopokretanje", System.currentTimeMillis() - days * 86400000L)
                .commit();
        freshProcess();
        startActivity();
    }

    @Test
    public void theRatePromptComesOnceAfterFourteenStartsAndFourDays() throws Exception {
        // A saved 12 becomes 13 starts, which is too few. A saved 13 becomes 14, but the first
        // start is only 3 days old. Then 14 starts over 5 days shows the prompt.
        startAfter(12, 5);
        startAfter(13, 3);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        startAfter(13, 5);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.taldeno.VideoPoker", store.getDataString());
        assertFalse(game.rate);

        // Clears the last dialog so the next null check only sees new ones.
        ShadowAlertDialog.reset();
        // Answering yes saved rate as false, so even 21 starts over 10 days show nothing.
        startAfter(20, 10);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void moreGamesOpensTheStore() {
        MoreGamesTaster more = game.moregame;
        touch((more.left + more.right) / 2, (more.top + more.buttom) / 2);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
    }
}

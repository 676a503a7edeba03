/*
 * Plays whole hands through the GameTest harness and checks bets, credits, holds, the double
 * round, game over, help and sound, including what reaches the preferences.
 */
package com.taldeno.VideoPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;

/** A hand played as a player plays it, through touches and frames. */
public class PlayTest extends GameTest {

    int saved(String key) {
        // -1 marks a key that was never saved.
        return activity.getSharedPreferences("VideoPoker", Context.MODE_PRIVATE).getInt(key, -1);
    }

    @Test
    public void betOneAndBetMaxWrapAtMaxbetAndAtTheCredits() {
        // Bet one climbs from 2 to 10 and then wraps to 1; bet max goes straight to 10 and back to
        // 1.
        for (int b = 2; b <= 10; b++) {
            touch(game.tasteri[0]);
            assertEquals(b, game.bet);
        }
        touch(game.tasteri[0]);
        assertEquals(1, game.bet);
        touch(game.tasteri[1]);
        assertEquals(10, game.bet);
        touch(game.tasteri[1]);
        assertEquals(1, game.bet);

        // With 3 credits, both buttons stop at 3 instead of 10.
        game.cache = 3;
        touch(game.tasteri[0]);
        touch(game.tasteri[0]);
        assertEquals(3, game.bet);
        touch(game.tasteri[0]);
        assertEquals(1, game.bet);
        touch(game.tasteri[1]);
        assertEquals(3, game.bet);
    }

    @Test
    public void dealTakesTheBetAndTurnsFiveCardsFromTheDeckUp() {
        touch(game.tasteri[0]);
        touch(game.tasteri[2]);
        assertEquals(98, game.cache);
        frames(20);
        for (KartaPogled k : game.karp)
            assertTrue(k.isfaced);
        // 52 − 5 = 47 cards are left. The 2-credit bet came off at the touch itself, before any
        // frame.
        assertEquals(47, game.spil.size());
        assertEquals(2, game.tasteri[2].getmode());
    }

    @Test
    public void drawKeepsHeldCardsReplacesTheOthersAndPaysBetTimesTheTable() {
        touch(game.tasteri[0]);
        touch(game.tasteri[0]);
        // Bet 3. Five dealt cards come first, then replacements for positions 0, 1, 2 and 4 in
        // that order.
        deal(cards(0, 0, 1, 3, 2, 7, 3, 9, 0, 11, 1, 9, 2, 1, 3, 5, 0, 2));
        touch(game.karp[3]);
        assertTrue(game.karp[3].isheld);
        draw();
        assertEquals(3, game.karp[3].getznak());
        assertEquals(9, game.karp[3].getkarta());
        assertEquals(9, game.karp[0].getkarta());
        assertEquals(1, game.karp[1].getkarta());
        assertEquals(5, game.karp[2].getkarta());
        assertEquals(2, game.karp[4].getkarta());
        // The held rank 9 pairs with the new rank 9 at position 0, paying 1 per credit: 3 × 1 = 3.
        // It is not added yet, so credits stay at 97.
        assertEquals(1, game.dobit);
        assertEquals(3, game.win);
        assertEquals(97, game.cache);
        assertEquals(100, game.faza);
        // double and collect on, deal off: a touch on deal deals nothing
        assertEquals(3, game.tasteri[2].getmode());
        touch(game.tasteri[2]);
        assertEquals(100, game.faza);
    }

    @Test
    public void suggestionsHoldADealtPairUntilTurnedOff() {
        deal(KINGS);
        assertTrue(game.karp[0].isheld && game.karp[1].isheld);
        assertFalse(game.karp[2].isheld || game.karp[3].isheld || game.karp[4].isheld);
        draw();
        // Collect ends the hand before suggestions are turned off.
        touch(game.tasteri[1]);

        touch(game.htasteri[2]);
        assertFalse(game.suggestion);
        assertEquals(1, saved("predlog"));
        deal(KINGS);
        for (KartaPogled k : game.karp)
            assertFalse(k.isheld);
    }

    /** Plays to a win of 1 with a pair of kings and starts a double round. */
    void doubleAWin() {
        deal(KINGS);
        draw();
        assertEquals(1, game.win);
        touch(game.tasteri[0]);
        // Phase 206 waits for a card to be picked.
        frames(206);
    }

    /** Picks card i after giving it and the face-up card the given ranks. */
    void pick(int i, int first, int picked) {
        // Setting the ranks directly fixes the outcome, whatever the double dealt.
        game.karp[0].setkarta(new Karta(0, first));
        game.karp[i].setkarta(new Karta(1, picked));
        touch(game.karp[i]);
    }

    @Test
    public void doubleDoublesOnACardNotLowerAndEndsAfterFiveRounds() {
        doubleAWin();
        // An equal rank does not lose, so 1 doubles to 2.
        pick(2, 5, 5);
        assertEquals(2, game.win);
        assertEquals(208, game.faza);
        for (int round = 2; round <= 5; round++) {
            touch(game.tasteri[0]);
            frames(206);
            // round % 4 + 1 picks positions 3, 4, 1 and 2. Rank 12 beats 3 each time, so the win
            // goes 2, 4, 8, 16, 32.
            pick(round % 4 + 1, 3, 12);
        }
        assertEquals(32, game.win);
        assertEquals(100, game.faza);
        // After the fifth round the win cannot be doubled again, collect is on and deal is off.
        assertEquals(3, game.tasteri[0].getmode());
        assertEquals(2, game.tasteri[1].getmode());
        assertEquals(1, game.tasteri[2].getmode());
    }

    @Test
    public void doubleLosesTheWinOnALowerCard() {
        doubleAWin();
        pick(4, 6, 5);
        assertEquals(0, game.win);
        assertEquals(100, game.faza);
        assertEquals(0, game.tasteri[2].getmode());
    }

    @Test
    public void collectAddsTheWinToTheCreditsAndSavesThem() {
        deal(KINGS);
        draw();
        touch(game.tasteri[1]);
        // The pair of kings wins 1 at bet 1, so 99 + 1 = 100; a win of -1 leaves its panel blank.
        assertEquals(100, game.cache);
        assertEquals(-1, game.win);
        assertEquals(100, saved("cache"));
        assertEquals(0, game.tasteri[2].getmode());
    }

    @Test
    public void noCreditsAndNoWinEndTheGameAndATouchStartsAnew() {
        game.cache = 1;
        deal(LOSE);
        draw();
        assertEquals(400, game.faza);
        // Two seconds of main-thread time move phase 400 to 405.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(405, game.faza);
        // Any touch then restarts the game with 100 credits.
        touch(1, 1);
        assertEquals(100, game.cache);
        assertEquals(0, game.faza);
        assertEquals(100, saved("cache"));
    }

    @Test
    public void helpOpensTheInfoScreenAndTheNextTouchOnlyClosesIt() {
        touch(game.htasteri[0]);
        assertTrue(game.infoon);
        touch(game.tasteri[2]);
        assertFalse(game.infoon);
        assertEquals(0, game.faza);
        assertEquals(100, game.cache);
    }

    @Test
    public void muteStopsTheSoundsAndIsSaved() {
        touch(game.htasteri[1]);
        assertEquals(1, saved("zvuk"));
        deal(LOSE);
        // While muted, the deal plays no card sound.
        assertFalse(shadowOf(game.player.pool).wasResourcePlayed(R.raw.karta));
        touch(game.htasteri[1]);
        assertEquals(0, saved("zvuk"));
        touch(game.karp[0]);
        assertTrue(shadowOf(game.player.pool).wasResourcePlayed(R.raw.kartaa));
    }
}

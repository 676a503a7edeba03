/*
 * Checks rules below the touch level. It sets hands directly, reads validate's per-credit pay and
 * preValidate's holds, repeats the double's deal, and follows the bet as hands drain the credits.
 */
package com.taldeno.VideoPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules that play rests on: the pay table, suggested holds, the double's deal and the bet. */
public class RulesTest extends GameTest {

    void hand(int... znakKarta) {
        Karta[] k = cards(znakKarta);
        for (int i = 0; i < 5; i++) {
            game.karp[i].setkarta(k[i]);
            // Holds are cleared so preValidate starts from nothing.
            game.karp[i].isheld = false;
        }
    }

    int pays(int... znakKarta) {
        hand(znakKarta);
        return game.validate();
    }

    @Test
    public void validatePaysTheTableForEveryHandKind() {
        // By these values, rank 12 counts above 11 and also below 0 in a straight, and a single
        // pair pays only from rank 9 up. The pays are: royal 250, straight flush 50, four of a
        // kind 25, full house 9, flush 6, straight 4, three of a kind 3, two pairs 2, high pair 1.
        assertEquals(250, pays(0, 8, 0, 9, 0, 10, 0, 11, 0, 12));
        assertEquals(50, pays(1, 7, 1, 8, 1, 9, 1, 10, 1, 11));
        assertEquals(50, pays(2, 12, 2, 0, 2, 1, 2, 2, 2, 3));
        assertEquals(25, pays(0, 11, 1, 11, 2, 11, 3, 11, 0, 0));
        assertEquals(9, pays(0, 11, 1, 11, 2, 11, 3, 0, 0, 0));
        assertEquals(6, pays(3, 0, 3, 4, 3, 7, 3, 9, 3, 12));
        assertEquals(4, pays(0, 3, 1, 4, 2, 5, 3, 6, 0, 7));
        assertEquals(4, pays(0, 12, 1, 0, 2, 1, 3, 2, 0, 3));
        assertEquals(3, pays(0, 4, 1, 4, 2, 4, 3, 9, 0, 12));
        assertEquals(2, pays(0, 0, 1, 0, 2, 1, 3, 1, 0, 5));
        assertEquals(2, pays(0, 9, 1, 9, 2, 10, 3, 10, 0, 5));
        assertEquals(1, pays(0, 9, 1, 9, 2, 1, 3, 4, 0, 7));
        assertEquals(1, pays(0, 12, 1, 12, 2, 1, 3, 4, 0, 7));
        assertEquals(0, pays(0, 8, 1, 8, 2, 1, 3, 4, 0, 6));
        assertEquals(0, pays(0, 11, 1, 12, 2, 0, 3, 1, 0, 2));
    }

    void holds(String held) {
        game.preValidate();
        StringBuilder s = new StringBuilder();
        for (KartaPogled k : game.karp)
            s.append(k.isheld ? 'H' : '-');
        assertEquals(held, s.toString());
    }

    @Test
    public void preValidateHoldsFlushDrawsRunsPairsAndTrips() {
        // The four cards of suit 2 are held for the flush.
        hand(2, 0, 2, 5, 1, 8, 2, 9, 2, 12);
        holds("HH-HH");
        hand(0, 3, 1, 11, 2, 4, 3, 5, 0, 6);
        holds("H-HHH");
        // The run 3, 4, 5, 6 beats the low pair of 4, and only one 4 is kept.
        hand(0, 3, 1, 4, 2, 4, 3, 5, 0, 6);
        holds("HH-HH");
        // A pair below rank 9 is still held.
        hand(0, 2, 1, 9, 2, 0, 3, 2, 0, 7);
        holds("H--H-");
        hand(0, 2, 1, 2, 2, 0, 3, 2, 0, 7);
        holds("HH-H-");
        // A made straight keeps all five cards.
        hand(0, 1, 1, 2, 2, 3, 3, 4, 0, 5);
        holds("HHHHH");
    }

    @Test
    public void dealdoubleAlwaysLeavesACardNotLowerThanTheFirst() {
        for (int round = 0; round < 300; round++) {
            // Phase 205 with dstep 1 sets up the deal step, which moves the phase to 206.
            game.faza = 205;
            view.dstep = 1;
            view.dealdouble();
            assertEquals(206, game.faza);
            boolean higher = false;
            for (int i = 1; i < 5; i++)
                higher |= game.karp[i].getkarta() >= game.karp[0].getkarta();
            assertTrue(higher);
        }
    }

    @Test
    public void theBetIsCutBackToTheCreditsAfterAHand() {
        game.cache = 12;
        touch(game.tasteri[1]);
        assertEquals(10, game.bet);
        deal(LOSE);
        draw();
        // After losing 10 of 12 credits, the bet drops to the 2 left.
        assertEquals(2, game.bet);
        touch(game.tasteri[2]);
        deal(KINGS);
        draw();
        assertEquals(0, game.cache);
        // After winning 2 × 1 with nothing left, the bet stays at 1, not 0.
        assertEquals(1, game.bet);
        assertEquals(2, game.win);
    }
}

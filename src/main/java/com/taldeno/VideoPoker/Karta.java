/*
 * Holds one card as znak and karta ints, used to index kslike.
 */
package com.taldeno.VideoPoker;

public class Karta {

    public int znak;

    public int karta;

    public Karta (int kojiznak, int koja)
    {
        znak = kojiznak;
        karta = koja;
    }
}

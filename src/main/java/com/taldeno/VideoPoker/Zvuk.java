/*
 * Plays short sounds through one SoundPool. inicijalizacija must run before dodajZvuk, which maps
 * small ids to pool sound ids, and svirajR plays a sound once at full volume unless muted.
 */
package com.taldeno.VideoPoker;

import android.content.Context;
import android.media.SoundPool;

/**
 * Short sounds on a SoundPool, numbered from 1.
 */
public class Zvuk {

    SoundPool pool;

    private Context context;

    private int[] zvuci;

    private boolean mute = false;

    public Zvuk (int count)
    {
        // One extra slot lets ids 1 to count index the array directly; slot 0 is unused.
        zvuci = new int[count+1];
    }

    public void inicijalizacija(Context c, int maxStreams)
    {
        context = c;
        pool = new SoundPool.Builder().setMaxStreams(maxStreams).build();
    }

    public void dodajZvuk(int id, int rawResId)
    {
        zvuci[id] = pool.load(context,rawResId,1);
    }

    public void svirajR(int id)
    {
        if (!mute) pool.play(zvuci[id],1f,1f,1,0,1f);
    }

    public void setMute(boolean mut)
    {
        mute = mut;
    }
}

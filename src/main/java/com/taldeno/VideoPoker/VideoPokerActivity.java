/*
 * Sets up the shared VideoPoker game on each creation. On the first start of a process it measures
 * the screen, scales images, loads sounds and restores saved state. It then counts the start for
 * the rating prompt and shows a GameView. The game calls back into it to save, open help, log, and
 * load or show interstitials. load and save share one preferences file whose keys must match, and
 * the interstitial field is only touched inside runnables posted to the UI thread.
 */
package com.taldeno.VideoPoker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The launcher activity: loads the game once per process, restores the saved game and shows it
 * in a GameView.
 */
public class VideoPokerActivity extends Activity {

    private static final String LOG_TAG = "VideoPokerActivity";
    private static final String INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String PODESAVANJA = "VideoPoker";

    VideoPoker videoPoker;

    /** Interstitial loaded after a losing hand and shown after the next one. */
    InterstitialAd interstitial = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        videoPoker = VideoPoker.getInstance();
        // Each creation replaces the game's reference to the activity, so callbacks reach the
        // newest one.
        videoPoker.act = this;

        // loadimages rescales the layout fields in place, so it runs once per process.
        if (videoPoker.firstload)
        {
            // The screen size is read only here, on the first start of a process; later
            // recreations keep these measurements.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            videoPoker.sirina = dm.widthPixels;
            videoPoker.visina = dm.heightPixels;
            videoPoker.tf = Typeface.DEFAULT_BOLD;
            videoPoker.loadimages(getResources());
            videoPoker.loadZvuk(this);
            load();
            videoPoker.firstload = false;
        }

        // Runs on every creation, so a recreated activity also counts as a start.
        rate();

        setContentView(new GameView(this, this));
    }

    /**
     * Restores the saved game. A first start keeps VideoPoker's defaults.
     */
    void load()
    {
        // Missing cache and bet keys keep the current values. The other keys fall back to 0, or
        // true for rate, and a prvopokretanje of 0 tells rate that no start was dated yet.
        SharedPreferences p = getSharedPreferences(PODESAVANJA, MODE_PRIVATE);
        videoPoker.cache = p.getInt("cache", videoPoker.cache);
        videoPoker.bet = p.getInt("bet", videoPoker.bet);
        videoPoker.htasteri[1].setMode(p.getInt("zvuk", 0));
        videoPoker.htasteri[2].setMode(p.getInt("predlog", 0));
        videoPoker.nol = p.getInt("nol", 0);
        videoPoker.prvopokretanje = p.getLong("prvopokretanje", 0);
        videoPoker.rate = p.getBoolean("rate", true);
    }

    public void save()
    {
        // apply updates the in-memory preferences at once and writes to disk in the background;
        // the key names must match load and the tests.
        getSharedPreferences(PODESAVANJA, MODE_PRIVATE).edit()
                .putInt("cache", videoPoker.cache)
                .putInt("bet", videoPoker.bet)
                .putInt("zvuk", videoPoker.htasteri[1].getMode())
                .putInt("predlog", videoPoker.htasteri[2].getMode())
                .putInt("nol", videoPoker.nol)
                .putLong("prvopokretanje", videoPoker.prvopokretanje)
                .putBoolean("rate", videoPoker.rate)
                .apply();
    }

    /**
     * Counts this start and, once there were enough starts over enough days, asks once for a
     * rating.
     */
    void rate()
    {
        videoPoker.nol++;
        if (videoPoker.prvopokretanje == 0) videoPoker.prvopokretanje = System.currentTimeMillis();
        // Saving before the checks keeps the count and the first date even when no prompt follows.
        save();

        // As ActivityTest shows, a saved count of 13 becomes 14 here and passes the count check,
        // but the method still returns while the first start is only 3 days old.
        if (!videoPoker.rate || videoPoker.nol < videoPoker.kadpokazatirateno
                || System.currentTimeMillis() - videoPoker.prvopokretanje < videoPoker.kadpokazatiratedan)
            return;

        // Either button clears rate for good. Dismissing the dialog without a button calls
        // neither, so the prompt comes back on a later start.
        DialogInterface.OnClickListener odgovor = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                videoPoker.rate = false;
                save();
                if (which == DialogInterface.BUTTON_POSITIVE)
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }
        };
        new AlertDialog.Builder(this)
                .setMessage(R.string.rate)
                .setPositiveButton(R.string.yes, odgovor)
                .setNegativeButton(R.string.no, odgovor)
                .show();
    }

    public void help()
    {
        videoPoker.infoon = true;
    }

    public void loganal(String event, int value)
    {
        Log.i(LOG_TAG, "Analytics: " + event + " " + value);
    }

    /**
     * Called on the game-loop thread after a losing hand: loads an interstitial when none is held.
     */
    public void testShouldShowInterstital()
    {
        runOnUiThread(new Runnable() {
            public void run() {
                // Only one ad is held at a time. Until onAdLoaded stores it the field stays null,
                // so another losing hand in the meantime starts a second load.
                if (interstitial != null) return;
                InterstitialAd.load(VideoPokerActivity.this, INTERSTITIAL_ID, new AdRequest.Builder().build(),
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                interstitial = ad;
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // A failed load leaves the field null, so the next losing hand
                                // tries again.
                                Log.i(LOG_TAG, "Interstitial FAILD");
                            }
                        });
            }
        });
    }

    /**
     * Shows the held interstitial, if any, and drops it so that a later losing hand loads another.
     */
    public void showInterstital()
    {
        runOnUiThread(new Runnable() {
            public void run() {
                if (interstitial == null) return;
                interstitial.show(VideoPokerActivity.this);
                interstitial = null;
            }
        });
    }

    public void showMoreGames()
    {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Taldeno")));
    }
}

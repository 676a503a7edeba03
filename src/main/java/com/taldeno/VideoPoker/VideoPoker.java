/*
 * Holds the whole state of a single-hand draw-poker game as public fields on the Android
 * Application object. It also supplies the routines that shuffle and deal, scale and load artwork,
 * score a hand, suggest holds, adjust the bet and play sounds. onCreate starts the mobile-ads SDK
 * and an app-open ad. The screen code then sets sirina, visina and tf and calls loadimages once,
 * which computes scale factors, shuffles, deals five cards into karp and builds the buttons and
 * text fields. After that, validate scores karp as a payout multiplier, preValidate marks cards
 * through heldit, and reset, addBet and maxBet change cache, bet and the phase fields.
 */
package com.taldeno.VideoPoker;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

public class VideoPoker extends Application {

    /**
     * Assigned only inside getInstance, by calling the constructor; onCreate does not store the
     * running Application object here.
     */
    private static  VideoPoker instance;
    /**
     * Dereferenced by validate whenever a hand pays nothing, so it must be set before the first
     * losing hand is scored.
     */
    public VideoPokerActivity act;
    /**
     * Base layout size in pixels. loadimages divides the real screen size by these two values to
     * get ssirina and svisina, and most artwork is sized as a base-pixel number times ssirina.
     */
    public static final int bgsirina = 720;
    public static final int bgvisina = 960;
    public static final int framerate = 66;
    public Bitmap pozadina,pozvp,back,pozval,gover,info,held,picked;
    public Typeface tf;
    public Bitmap[][] tasterslika = new Bitmap[3][4];
    public Bitmap[][] htasterslika = new Bitmap[3][2];
    public Taster[] tasteri = new Taster[3];
    public HelpTaster[] htasteri = new HelpTaster[3];
    /**
     * Real screen height and width. Both must be set before loadimages: left at zero, the scale
     * factors become zero and createScaledBitmap throws IllegalArgumentException for a zero width
     * or height.
     */
    public  int visina=0;
    public  int sirina=0;
    /**
     * Card height and width (kv, ks) and button height and width (tv, ts), given in base-layout
     * pixels. loadimages overwrites them in place with scaled sizes, so a second call would scale
     * them twice.
     */
    public int kv=218;
    public int ks=140;
    public int tv=80;
    public int ts=200;
    /**
     * Both start at 1 and are replaced in loadimages by screen size divided by base size; with a
     * 1080x1920 screen, ssirina is 1.5 and svisina is 2.0.
     */
    public float svisina=1;
    public float ssirina=1;
    /**
     * kslike has a first index of 0..12 and a second of 0..3, one ks-by-kv bitmap per cell. dslike
     * holds sixteen full-width banners that are 120 base pixels tall.
     */
    public Bitmap[][] kslike = new Bitmap[13][4];
    public Bitmap[] dslike = new Bitmap[16];
    /**
     * Vertical space left over when the base layout is scaled by width alone, split evenly above
     * and below.
     */
    public float margina = 0;

    /**
     * The five on-screen cards, filled by loadimages. validate and preValidate use getkarta and
     * getznak directly as indexes into 13- and 4-slot count arrays, so those values must stay in
     * 0..12 and 0..3.
     */
    public KartaPogled[] karp = new KartaPogled[5];
    /**
     * spil is the deck cards are dealt from. pspil is only a scratch pool that promesaj fills and
     * then empties while shuffling.
     */
    public Vector<Karta> spil = new Vector<Karta>(52);
    public Vector<Karta> dpil = new Vector<Karta>(52);
    public Vector<Karta> pspil = new Vector<Karta>(52);
    private Random rnd = new Random();
    Tekst wintext;
    Tekst bettext;
    Tekst cachetext;
    /**
     * reset restores faza to 0, cache to 100 and win, dobit and dobimg to -1, but it leaves bet
     * unchanged.
     */
    public int faza = 0;
    public int cache=100;
    public int bet=1;
    /**
     * Upper limit used by addBet and maxBet, together with cache, when stepping or capping bet.
     */
    public int maxbet=10;
    public int win = -1;
    public int dobit = -1;
    public int dobimg = -1;
    public int dobuletogo = 5;
    public boolean infoon = false;
    /**
     * Vertical positions in base pixels. loadimages scales them by svisina (height), unlike the
     * card and button sizes, which are scaled by ssirina.
     */
    float vp = 135f;
    float values = 635f;
    int nol=0;
    int kadpokazatirateno = 14;
    int kadpokazatiratedan = 86400000*4;
    boolean rate = true;
    long prvopokretanje = 0;
    boolean firstload = true;
    boolean suggestion = true;
    public VideoPoker() {
    }

    @Override
    public void onCreate() {
        // MobileAds.initialize runs with an empty completion listener. The app-open manager is
        // created, and fetchAd is called and then showAdIfAvailable straight after it, in that
        // order.
        super.onCreate();
        MobileAds.initialize(VideoPoker.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        appOpenManager = new AppOpenManager(this);
        appOpenManager.fetchAd();
        appOpenManager.showAdIfAvailable();
    }

    /**
     * Static, so the manager built in onCreate stays referenced for as long as the class is
     * loaded.
     */
    private static AppOpenManager appOpenManager;

    /**
     * Shuffles by drawing: it builds all 52 cards into pspil, then moves one card at a random
     * index from pspil to the end of spil, 52 times over. Each draw is uniform over the cards
     * still left, which yields a uniform random order. pspil ends empty and spil holds all 52
     * cards.
     */
    public void promesaj(){
        spil.removeAllElements();
        pspil.removeAllElements();
        for(int i=0;i<13;i++){
            for(int j=0;j<4;j++)
                pspil.add(new Karta(j,i));
        }
        // rnd.nextInt(pspil.size()) picks within the shrinking pool: 52 choices on the first pass,
        // 51 on the second, down to 1 on the last. No card can be drawn twice.
        for(int i=0;i<52;i++){
            spil.add(pspil.remove(rnd.nextInt(pspil.size())));
        }
    }
    /**
     * Builds the same 52 cards without any randomness. The first constructor argument is the outer
     * loop, so the first 13 cards in spil all carry first argument 0, with the second running
     * 0..12. pspil is cleared but not used.
     */
    public void promesajf(){
        spil.removeAllElements();
        pspil.removeAllElements();
        for(int i=0;i<4;i++){
            for(int j=0;j<13;j++)
                spil.add(new Karta(i,j));
        }
    }

    /**
     * Lazy and unsynchronized: if two threads call it at the same time while instance is null,
     * each can build its own object.
     */
    public static VideoPoker getInstance(){
        if(instance == null) instance = new VideoPoker();
        return instance;
    }

    /**
     * Must run once, after sirina, visina and tf are set and before validate, preValidate or
     * reset. It scales the layout numbers, shuffles, decodes and resizes every bitmap, deals the
     * opening hand and builds the Taster, HelpTaster, MoreGamesTaster and Tekst objects.
     */
    public void loadimages(Resources res){
        // Worked example for a 1080x1920 screen: ssirina = 1080/720 = 1.5 and svisina = 1920/960 =
        // 2.0, so kv becomes 327, ks 210, tv 120 and ts 300.
        ssirina = (float)sirina/bgsirina;
        svisina = (float)visina/bgvisina;
        kv = (int)(kv*ssirina);
        ks = (int)(ks*ssirina);
        // With the same screen: (1920 - 960*1.5) / 2 = 240 pixels of margin above and below the
        // width-scaled layout.
        margina = (visina - bgvisina*ssirina)/2;
        tv = (int)(tv*ssirina);
        ts = (int)(ts*ssirina);
        vp = (vp*svisina);
        values = (values*svisina);
        infoVis = (infoVis*ssirina);
        infoSir = (infoSir*ssirina);
        // The info panel is centred. With the same screen, infoVis = 960 and infoSir = 720, so
        // infooffsetv = (1920-960)/2 = 480 and infooffsets = (1080-720)/2 = 180.
        infooffsetv =  (visina-infoVis)/2;
        infooffsets =  (sirina-infoSir)/2;

        // The deck must be shuffled before the five remove calls below, which take cards from
        // fixed positions.
        promesaj();

        Log.i("Visina","Visina scale + "+String.valueOf(svisina)+" "+String.valueOf(visina));
        Log.i("Visina","Sirina scale + "+String.valueOf(ssirina)+" "+String.valueOf(sirina));

        // Only the background is stretched to the full screen in both axes. The other images are
        // scaled by ssirina alone, which keeps their aspect ratio.
        pozadina = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bgd), sirina, visina, true);
        pozvp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.vp), (int)(bgsirina*ssirina), (int)(92*ssirina), true);

        pozval = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.values), (int)(bgsirina*ssirina), (int)(129*ssirina), true);
        // Each HelpTaster row has two images. Row 0 reuses the same bitmap for both, while rows 1
        // and 2 have distinct images.
        htasterslika[0][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.help), (int)(45*ssirina), (int)(45*ssirina), true);
        htasterslika[0][1] = htasterslika[0][0];
        htasterslika[1][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.mute), (int)(45*ssirina), (int)(45*ssirina), true);
        htasterslika[1][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.muted), (int)(45*ssirina), (int)(45*ssirina), true);
        htasterslika[2][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.ahen), (int)(45*ssirina), (int)(45*ssirina), true);
        htasterslika[2][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.ahdi), (int)(45*ssirina), (int)(45*ssirina), true);

        // Full base-layout size scaled by width only, so on a taller screen it covers less than
        // the full height.
        gover = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.gover), (int)(bgsirina*ssirina), (int)(bgvisina*ssirina), true);
        back = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.back), ks, kv, true);
        kslike[0][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.aa), ks, kv, true);
        kslike[0][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.ba), ks, kv, true);
        kslike[1][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.ab), ks, kv, true);
        kslike[1][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bb), ks, kv, true);
        kslike[2][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.ac), ks, kv, true);
        kslike[2][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bc), ks, kv, true);
        kslike[3][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.ad), ks, kv, true);
        kslike[3][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bd), ks, kv, true);
        kslike[4][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.ae), ks, kv, true);
        kslike[4][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.be), ks, kv, true);
        kslike[5][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.af), ks, kv, true);
        kslike[5][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bf), ks, kv, true);
        kslike[6][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.ag), ks, kv, true);
        kslike[6][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bg), ks, kv, true);
        kslike[7][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.ah), ks, kv, true);
        kslike[7][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bh), ks, kv, true);
        kslike[8][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.ai), ks, kv, true);
        kslike[8][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bi), ks, kv, true);
        kslike[12][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.aas), ks, kv, true);
        kslike[12][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bas), ks, kv, true);
        kslike[9][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.aj), ks, kv, true);
        kslike[9][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bj), ks, kv, true);
        kslike[10][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.aq), ks, kv, true);
        kslike[10][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bq), ks, kv, true);
        kslike[11][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.ak), ks, kv, true);
        kslike[11][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bk), ks, kv, true);

        kslike[0][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.ca), ks, kv, true);
        kslike[0][3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.da), ks, kv, true);
        kslike[1][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.cb), ks, kv, true);
        kslike[1][3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.db), ks, kv, true);
        kslike[2][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.cc), ks, kv, true);
        kslike[2][3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.dc), ks, kv, true);
        kslike[3][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.cd), ks, kv, true);
        kslike[3][3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.dd), ks, kv, true);
        kslike[4][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.ce), ks, kv, true);
        kslike[4][3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.de), ks, kv, true);
        kslike[5][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.cf), ks, kv, true);
        kslike[5][3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.df), ks, kv, true);
        kslike[6][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.cg), ks, kv, true);
        kslike[6][3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.dg), ks, kv, true);
        kslike[7][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.ch), ks, kv, true);
        kslike[7][3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.dh), ks, kv, true);
        kslike[8][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.ci), ks, kv, true);
        kslike[8][3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.di), ks, kv, true);
        kslike[12][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.cas), ks, kv, true);
        kslike[12][3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.das), ks, kv, true);
        kslike[9][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.cj), ks, kv, true);
        kslike[9][3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.dj), ks, kv, true);
        kslike[10][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.cq), ks, kv, true);
        kslike[10][3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.dq), ks, kv, true);
        kslike[11][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.ck), ks, kv, true);
        kslike[11][3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.dk), ks, kv, true);

        held = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.held), ks, kv, true);
        picked = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.picked), ks, kv, true);

        // Each remove shifts the later cards left, so indexes 1, 2, 3, 4 and 5 take the shuffled
        // cards first found at positions 1, 3, 5, 7 and 9, and spil keeps 47 cards. The first
        // arguments step by 140, the unscaled card width.
        karp[0] = new KartaPogled(10,spil.remove(1));
        karp[1] = new KartaPogled(150,spil.remove(2));
        karp[2] = new KartaPogled(290,spil.remove(3));
        karp[3] = new KartaPogled(430,spil.remove(4));
        karp[4] = new KartaPogled(570,spil.remove(5));


        // One row per button index in tasteri, with four button-sized images in each row. The
        // Taster objects are built further down, after every row is loaded.
        tasterslika[2][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.deal), ts, tv, true);
        tasterslika[2][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.deald), ts, tv, true);
        tasterslika[2][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.draw), ts, tv, true);
        tasterslika[2][3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.drawd), ts, tv, true);

        tasterslika[1][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.betmax), ts, tv, true);
        tasterslika[1][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.betmaxd), ts, tv, true);
        tasterslika[1][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.collect), ts, tv, true);
        tasterslika[1][3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.collectd), ts, tv, true);

        tasterslika[0][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.betone), ts, tv, true);
        tasterslika[0][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.betoned), ts, tv, true);
        tasterslika[0][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.dobule), ts, tv, true);
        tasterslika[0][3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.doubled), ts, tv, true);




        // All sixteen banners share one size: the base width by 120 base pixels, both scaled by
        // ssirina.
        dslike[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.gaa), (int)(bgsirina*ssirina), (int)(120*ssirina), true);
        dslike[1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.gba), (int)(bgsirina*ssirina), (int)(120*ssirina), true);
        dslike[2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.gca), (int)(bgsirina*ssirina), (int)(120*ssirina), true);
        dslike[3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.gda), (int)(bgsirina*ssirina), (int)(120*ssirina), true);
        dslike[4] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.gea), (int)(bgsirina*ssirina), (int)(120*ssirina), true);
        dslike[5] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.gfa), (int)(bgsirina*ssirina), (int)(120*ssirina), true);
        dslike[6] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.gga), (int)(bgsirina*ssirina), (int)(120*ssirina), true);
        dslike[7] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.gha), (int)(bgsirina*ssirina), (int)(120*ssirina), true);
        dslike[8] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.gia), (int)(bgsirina*ssirina), (int)(120*ssirina), true);
        dslike[9] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.lose), (int)(bgsirina*ssirina), (int)(120*ssirina), true);
        dslike[10] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.fdoublea), (int)(bgsirina*ssirina), (int)(120*ssirina), true);
        dslike[11] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.fdoubleb), (int)(bgsirina*ssirina), (int)(120*ssirina), true);
        dslike[12] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.fdoublec), (int)(bgsirina*ssirina), (int)(120*ssirina), true);
        dslike[13] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.fdoubled), (int)(bgsirina*ssirina), (int)(120*ssirina), true);
        dslike[14] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.fdoublee), (int)(bgsirina*ssirina), (int)(120*ssirina), true);
        dslike[15] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.fdoublef), (int)(bgsirina*ssirina), (int)(120*ssirina), true);

        // Uses infoSir and infoVis, which were already multiplied by ssirina at the top of this
        // method.
        info = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.info), (int)(infoSir), (int)(infoVis), true);
        mg[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.mga), (int)(110*ssirina), (int)(45*ssirina), true);
        mg[1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.mgb), (int)(110*ssirina), (int)(45*ssirina), true);
        mg[2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.mgc), (int)(110*ssirina), (int)(45*ssirina), true);
        mg[3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.mgd), (int)(110*ssirina), (int)(45*ssirina), true);
        mg[4] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.mge), (int)(110*ssirina), (int)(45*ssirina), true);

        // The x values and the height are scaled by ssirina, while the top y uses svisina, so the
        // button's position follows screen height but its size follows width.
        moregame = new MoreGamesTaster(90*ssirina,300*svisina,200*ssirina,300*svisina+(45*ssirina),1f);

        tasteri[0] = new Taster(0);
        tasteri[1] = new Taster(1);
        tasteri[2] = new Taster(2);

        htasteri[0] = new HelpTaster(0);
        htasteri[1] = new HelpTaster(1);
        htasteri[2] = new HelpTaster(2);
        // tf is passed as it stands here, so it must already be set or the text objects receive
        // null.
        wintext = new Tekst(40f,628f,212f,105f,5,tf);
        bettext = new Tekst(255f,628f,395,105f,2,tf);
        cachetext = new Tekst(433f,628f,670,105f,7,tf);

    }

    /**
     * Registers six sounds under ids 1 to 6. sviraj plays by those same ids, and both sviraj and
     * muteS dereference player, so this must run first.
     */
    public void loadZvuk(Context c){
        player = new Zvuk(6);
        player.inicijalizacija(c,10);
        player.dodajZvuk(1,R.raw.taster);
        player.dodajZvuk(2,R.raw.lose);
        player.dodajZvuk(3,R.raw.win);
        player.dodajZvuk(4,R.raw.dobitak);
        player.dodajZvuk(5,R.raw.karta);
        player.dodajZvuk(6,R.raw.kartaa);
    }

    Zvuk player;


    public void sviraj(int index){
        player.svirajR(index);
    }

    public void muteS(boolean mut){
        player.setMute(mut);
    }



    static int as = 9;

    /**
     * Scores the five cards in karp and returns a payout multiplier: 250, 50, 25, 9, 6, 4, 3, 2, 1
     * or 0. It counts cards per rank index and per suit, sets flags for each pattern, then returns
     * the first match on a fixed ladder from best to worst.
     */
    public int validate() {
        int zcounts[] = new int[13];
        int suitc[] = new int[4];
        // Example: a hand with rank indexes 3, 3, 7, 7, 7 gives zcounts[3]=2 and zcounts[7]=3, so
        // par and trojka are set and the hand returns 9.
        for(int i=0;i<5;i++){
            zcounts[karp[i].getkarta()]++;
            suitc[karp[i].getznak()]++;
        }
        boolean par = false;
        boolean dvapara = false;
        boolean trojka = false;
        boolean poker = false;
        boolean visokpar = false;



        int brojparova=0;
        for(int i=0;i<13;i++){
            if(zcounts[i]==2){
                par = true;
                brojparova++;
                // visokpar marks a pair at rank index 9 or above, and only such a pair pays 1. A pair
                // at index 8 pays nothing.
                if(i>=9){
                    visokpar = true;
                }
            }
            if(zcounts[i]==3){
                trojka = true;
            }
            if(zcounts[i]==4){
                poker = true;
            }
        }
        if(brojparova==2){
            dvapara = true;
        }

        // A flush needs all five cards in one suit; with only five cards, at most one suit can
        // reach 5.
        boolean suit = false ;
        for(int i=0;i<4;i++){
            Log.i("n","Z: " + suitc[i]);
            if(suitc[i] == 5){
                suit = true;
            }
        }

        // Each test requires exactly one card at five consecutive indexes. The first test pairs
        // index 12 with 0..3, so index 12 also closes the lowest straight below 0.
        boolean nizak = false;
        boolean poen = false;
        if(zcounts[12]==1 && zcounts[0]==1 && zcounts[1]==1 && zcounts[2]==1 && zcounts[3]==1){
            nizak = true;
        }
        if(zcounts[0]==1 && zcounts[1]==1 && zcounts[2]==1 && zcounts[3]==1 && zcounts[4]==1){
            nizak = true;
        }
        if(zcounts[1]==1 && zcounts[2]==1 && zcounts[3]==1 && zcounts[4]==1 && zcounts[5]==1){
            nizak = true;
        }
        if(zcounts[2]==1 && zcounts[3]==1 && zcounts[4]==1 && zcounts[5]==1 && zcounts[6]==1){
            nizak = true;
        }
        if(zcounts[3]==1 && zcounts[4]==1 && zcounts[5]==1 && zcounts[6]==1 && zcounts[7]==1){
            nizak = true;
        }
        if(zcounts[4]==1 && zcounts[5]==1 && zcounts[6]==1 && zcounts[7]==1 && zcounts[8]==1){
            nizak = true;
        }
        if(zcounts[5]==1 && zcounts[6]==1 && zcounts[7]==1 && zcounts[8]==1 && zcounts[9]==1){
            nizak = true;
        }
        if(zcounts[6]==1 && zcounts[7]==1 && zcounts[8]==1 && zcounts[9]==1 && zcounts[10]==1){
            nizak = true;
        }
        if(zcounts[7]==1 && zcounts[8]==1 && zcounts[9]==1 && zcounts[10]==1 && zcounts[11]==1){
            nizak = true;
        }
        // ten to ace: only this straight counts for the top payout
        if(zcounts[8]==1 && zcounts[9]==1 && zcounts[10]==1 && zcounts[11]==1 && zcounts[12]==1){
            nizak = true;
            poen = true;
        }


        // The order sets priority. A straight flush is checked first, flush beats straight, and
        // four of a kind is checked before full house.
        if(nizak && suit && poen){
            return 250;
        }
        if(nizak && suit){
            return 50;
        }
        if(poker){
            return 25 ;
        }
        // With five cards, a rank counted three times plus another counted twice is a full house.
        if(trojka && par){
            return 9;
        }
        if(suit){
            return 6;
        }
        if(nizak){
            return 4;
        }
        if(trojka){
            return 3;
        }
        // Two pair is tested before visokpar, so two pair pays 2 even when both pairs are at index 9
        // or above.
        if(dvapara){
            return 2;
        }
        if(visokpar){
            return 1 ;
        }
        // Only a hand paying 0 reaches this point, so the interstitial check and show run once per
        // losing evaluation.
        act.testShouldShowInterstital();
        act.showInterstital();
        return 0;

    }

    /**
     * Suggests holds by calling heldit on chosen cards; it never clears isheld itself. It tracks
     * pair, trips and quad ranks, a suit with four or more cards, and any four consecutive
     * distinct ranks. It then holds one card per rank of a four-card run, the first pair, the
     * second pair, trips, quads, the whole near-flush, and all five cards on a made straight.
     */
    public void preValidate(){
        int zcounts[] = new int[13];
        int suitc[] = new int[4];
        for(int i=0;i<5;i++){
            zcounts[karp[i].getkarta()]++;
            suitc[karp[i].getznak()]++;
        }
        boolean dvapara = false;
        boolean trojka = false;
        boolean poker = false;
        boolean visokpar = false;


        // 20 lies outside 0..12 and marks 'no such rank'. Later checks compare against 20 to
        // decide whether to hold anything.
        int pr1=20,pr2=20,pr3 = 20,pr4=20;
        int brojparova=0;
        for(int i=0;i<13;i++){
            if(zcounts[i]==2){
                brojparova++;
                // The loop climbs from index 0, so pr1 gets the lower pair and pr2 the higher one.
                if(brojparova==1)pr1 = i;
                if(brojparova==2)pr2 = i;
                if(i>=9){
                    visokpar = true;
                }
            }
            if(zcounts[i]==3){
                trojka = true;
                pr3 = i;
            }
            if(zcounts[i]==4){
                poker = true;
                pr4 = i;
            }
        }
        if(brojparova==2){
            dvapara = true;
        }

        boolean suit = false ;
        // 20 again means none. Five cards allow only one suit with four or more, so at most one
        // index is ever stored.
        int suitkoji = 20;
        for(int i=0;i<4;i++){
            Log.i("n","Z: " + suitc[i]);
            if(suitc[i] == 5){
                suit = true;
            }
            if(suitc[i] >= 4){
                suitkoji = i;
            }
        }

        // Same five-card straight test as validate, without the separate top-straight flag.
        boolean nizak = false;
        if(zcounts[12]==1 && zcounts[0]==1 && zcounts[1]==1 && zcounts[2]==1 && zcounts[3]==1){
            nizak = true;
        }
        if(zcounts[0]==1 && zcounts[1]==1 && zcounts[2]==1 && zcounts[3]==1 && zcounts[4]==1){
            nizak = true;
        }
        if(zcounts[1]==1 && zcounts[2]==1 && zcounts[3]==1 && zcounts[4]==1 && zcounts[5]==1){
            nizak = true;
        }
        if(zcounts[2]==1 && zcounts[3]==1 && zcounts[4]==1 && zcounts[5]==1 && zcounts[6]==1){
            nizak = true;
        }
        if(zcounts[3]==1 && zcounts[4]==1 && zcounts[5]==1 && zcounts[6]==1 && zcounts[7]==1){
            nizak = true;
        }
        if(zcounts[4]==1 && zcounts[5]==1 && zcounts[6]==1 && zcounts[7]==1 && zcounts[8]==1){
            nizak = true;
        }
        if(zcounts[5]==1 && zcounts[6]==1 && zcounts[7]==1 && zcounts[8]==1 && zcounts[9]==1){
            nizak = true;
        }
        if(zcounts[6]==1 && zcounts[7]==1 && zcounts[8]==1 && zcounts[9]==1 && zcounts[10]==1){
            nizak = true;
        }
        if(zcounts[7]==1 && zcounts[8]==1 && zcounts[9]==1 && zcounts[10]==1 && zcounts[11]==1){
            nizak = true;
        }
        if(zcounts[8]==1 && zcounts[9]==1 && zcounts[10]==1 && zcounts[11]==1 && zcounts[12]==1){
            nizak = true;
        }
        Log.i("Validator","==============================");
        Log.i("Validator","Broj parova: "+String.valueOf(brojparova));
        Log.i("Validator","Par: "+String.valueOf(visokpar));
        Log.i("Validator","Dva par: "+String.valueOf(dvapara));
        Log.i("Validator","Triling: "+String.valueOf(trojka));
        Log.i("Validator","Poker: "+String.valueOf(poker));
        Log.i("Validator","Flush: "+String.valueOf(suit));
        Log.i("Validator","Straight: "+String.valueOf(nizak));
        Log.i("Validator","==============================");
        /// Sortiram rankove kad ima isti planiram da stavim glupe brojeve
        for(int i=0;i<5;i++){
            sx[i] = karp[i].getkarta();
        }
        // After sorting, each card equal to the next one is set to 100, so every duplicate but the
        // last copy drops out. For 3, 3, 5, 6, 7, the array becomes 100, 3, 5, 6, 7.
        Arrays.sort(sx);
        for(int i=1;i<5;i++){
            if(sx[i]==sx[i-1]){
                sx[i-1]=100;
            }
        }int ranks[] = new int[5];
        // Sorting again pushes every 100 to the end, giving 3, 5, 6, 7, 100 in the example, so
        // distinct ranks sit in order from sx[0].
        Arrays.sort(sx);
        boolean straight = false;

        // These tests look for four consecutive distinct ranks starting at sx[0] or sx[1] and copy
        // them into ranks. When several match, the last one wins: for 0, 1, 2, 3, 12 the first
        // test stores 0, 1, 2, 12 and the second replaces that with 0, 1, 2, 3.
        if(sx[0]==0 && sx[1]==1 && sx[2]==2 ){
            if(sx[3]==12 || sx[4]==12){
                ranks[0] = 0;
                ranks[1] = 1;
                ranks[2] = 2;
                ranks[3] = 12;
                straight = true;
            }
        }
        if(sx[0]==0 && sx[1]==1 && sx[2]==2 ){
            if(sx[3]==3){
                ranks[0] = 0;
                ranks[1] = 1;
                ranks[2] = 2;
                ranks[3] = 3;
                straight = true;
            }
        }
        if(sx[1]==0 && sx[2]==1 && sx[3]==2 && sx[4]==3 ){
            ranks[0] = 0;
            ranks[1] = 1;
            ranks[2] = 2;
            ranks[3] = 3;
            straight = true;
        }
        // A run starting at sx[1] means sx[0] is a lower card outside the run. A run starting at
        // sx[0] leaves sx[4] as the odd card or a 100 duplicate marker.
        if(sx[0]==1 && sx[1]==2 && sx[2]==3 && sx[3]==4 ){
            ranks[0] = 1;
            ranks[1] = 2;
            ranks[2] = 3;
            ranks[3] = 4;
            straight = true;
        }
        if(sx[1]==1 && sx[2]==2 && sx[3]==3 && sx[4]==4 ){
            ranks[0] = 1;
            ranks[1] = 2;
            ranks[2] = 3;
            ranks[3] = 4;
            straight = true;
        }
        if(sx[0]==2 && sx[1]==3 && sx[2]==4 && sx[3]==5 ){
            ranks[0] = 2;
            ranks[1] = 3;
            ranks[2] = 4;
            ranks[3] = 5;
            straight = true;
        }
        if(sx[1]==2 && sx[2]==3 && sx[3]==4 && sx[4]==5 ){
            ranks[0] = 2;
            ranks[1] = 3;
            ranks[2] = 4;
            ranks[3] = 5;
            straight = true;
        }
        if(sx[0]==3 && sx[1]==4 && sx[2]==5 && sx[3]==6 ){
            ranks[0] = 3;
            ranks[1] = 4;
            ranks[2] = 5;
            ranks[3] = 6;
            straight = true;
        }
        if(sx[1]==3 && sx[2]==4 && sx[3]==5 && sx[4]==6 ){
            ranks[0] = 3;
            ranks[1] = 4;
            ranks[2] = 5;
            ranks[3] = 6;
            straight = true;
        }
        if(sx[0]==4 && sx[1]==5 && sx[2]==6 && sx[3]==7 ){
            ranks[0] = 4;
            ranks[1] = 5;
            ranks[2] = 6;
            ranks[3] = 7;
            straight = true;
        }
        if(sx[1]==4 && sx[2]==5 && sx[3]==6 && sx[4]==7 ){
            ranks[0] = 4;
            ranks[1] = 5;
            ranks[2] = 6;
            ranks[3] = 7;
            straight = true;
        }
        if(sx[0]==5 && sx[1]==6 && sx[2]==7 && sx[3]==8 ){
            ranks[0] = 5;
            ranks[1] = 6;
            ranks[2] = 7;
            ranks[3] = 8;
            straight = true;
        }
        if(sx[1]==5 && sx[2]==6 && sx[3]==7 && sx[4]==8 ){
            ranks[0] = 5;
            ranks[1] = 6;
            ranks[2] = 7;
            ranks[3] = 8;
            straight = true;
        }
        if(sx[0]==6 && sx[1]==7 && sx[2]==8 && sx[3]==9 ){
            ranks[0] = 6;
            ranks[1] = 7;
            ranks[2] = 8;
            ranks[3] = 9;
            straight = true;
        }
        if(sx[1]==6 && sx[2]==7 && sx[3]==8 && sx[4]==9 ){
            ranks[0] = 6;
            ranks[1] = 7;
            ranks[2] = 8;
            ranks[3] = 9;
            straight = true;
        }
        if(sx[0]==7 && sx[1]==8 && sx[2]==9 && sx[3]==10 ){
            ranks[0] = 7;
            ranks[1] = 8;
            ranks[2] = 9;
            ranks[3] = 10;
            straight = true;
        }
        if(sx[1]==7 && sx[2]==8 && sx[3]==9 && sx[4]==10 ){
            ranks[0] = 7;
            ranks[1] = 8;
            ranks[2] = 9;
            ranks[3] = 10;
            straight = true;
        }
        if(sx[0]==8 && sx[1]==9 && sx[2]==10 && sx[3]==11 ){
            ranks[0] = 8;
            ranks[1] = 9;
            ranks[2] = 10;
            ranks[3] = 11;
            straight = true;
        }
        if(sx[1]==8 && sx[2]==9 && sx[3]==10 && sx[4]==11 ){
            ranks[0] = 8;
            ranks[1] = 9;
            ranks[2] = 10;
            ranks[3] = 11;
            straight = true;
        }
        if(sx[0]==9 && sx[1]==10 && sx[2]==11 && sx[3]==12 ){
            ranks[0] = 9;
            ranks[1] = 10;
            ranks[2] = 11;
            ranks[3] = 12;
            straight = true;
        }
        if(sx[1]==9 && sx[2]==10 && sx[3]==11 && sx[4]==12 ){
            ranks[0] = 9;
            ranks[1] = 10;
            ranks[2] = 11;
            ranks[3] = 12;
            straight = true;
        }
        // A four-card run is held only when there is no four-card suit. proso stops after one card
        // per rank, so a paired card inside the run is held only once.
        if(straight && suitkoji==20){
            for(int i=0;i<4;i++){
                Log.i("Sort"," ### "+String.valueOf(ranks[i]));
                boolean proso=false;
                for(int j=0;j<5;j++){
                    if(karp[j].getkarta() == ranks[i] && proso==false){
                        karp[j].heldit();
                        proso = true;
                    }
                }
            }
        }
        Log.i("Validator","Straight: "+String.valueOf(straight));
        Log.i("Validator","==============================");

        //Ukoliko iimamo par (predtsavljen sa varijablom pr1) nema flush-a i radimo ako nemamo skalu
        if(pr1!=20 &&suitkoji==20 && straight==false){
            for(int j=0;j<5;j++){
                if(karp[j].getkarta() == pr1){
                    karp[j].heldit();
                }
            }
        }
        // Unlike pr1, the second pair, trips and quads are held whether or not a straight or flush
        // draw exists.
        if(pr2!=20){
            for(int j=0;j<5;j++){
                if(karp[j].getkarta() == pr2){
                    karp[j].heldit();
                }
            }
        }
        if(pr3!=20){
            for(int j=0;j<5;j++){
                if(karp[j].getkarta() == pr3){
                    karp[j].heldit();
                }
            }
        }

        if(pr4!=20){
            for(int j=0;j<5;j++){
                if(karp[j].getkarta() == pr4){
                    karp[j].heldit();
                }
            }
        }
        // Holds every card of the dominant suit, four or five cards, on top of anything already
        // held.
        if(suitkoji!=20){
            for(int j=0;j<5;j++){
                if(karp[j].getznak() == suitkoji){
                    karp[j].heldit();
                }
            }
        }
        // A made five-card straight holds all five cards, whatever was chosen above.
        if(nizak){
            for(int j=0;j<5;j++){
                karp[j].heldit();
            }
        }
    }



    void printit(String T,String S){
        Log.i(T,S);
    }

    /**
     * Needs karp and tasteri built by loadimages, or it throws NullPointerException. It clears the
     * held and faced flags, puts all three buttons in mode 0 and restores the bankroll and phase
     * fields, but does not reshuffle or change bet.
     */
    public void reset(){
        for(int i=0;i<5;i++){
            karp[i].isheld = false;
            karp[i].isfaced = false;
            tasteri[0].setmode(0);
            tasteri[1].setmode(0);
            tasteri[2].setmode(0);
        }
        cache = 100;
        win = -1;
        dobit = -1;
        faza = 0;
        dobimg = -1;

    }

    /**
     * Steps bet up by one and wraps to 1 when it equals maxbet or cache. Example with cache 3 and
     * maxbet 10: 1 -> 2 -> 3 -> 1.
     */
    public void  addBet(){
        if(bet == maxbet || bet == cache){
            bet = 1;
        }else{
            bet++;
        }
    }

    /**
     * Jumps to the smaller of maxbet and cache, or wraps to 1 if already there. Example with cache
     * 7: bet 2 -> 7, then pressing again -> 1. With cache 50: bet becomes maxbet, 10.
     */
    public void  maxBet(){
        if(bet == maxbet || bet == cache){
            bet = 1;
        }else{
            if(maxbet>cache){
                bet = cache;
            }
            else{
                bet = maxbet;
            }

        }
    }

    /**
     * Scratch array that preValidate overwrites on every call, so it holds nothing between calls.
     */
    int[] sx =new int[5];

    /**
     * Top-left corner of the centred info panel, computed in loadimages from the scaled panel
     * size.
     */
    public float infooffsetv = 0;
    public float infooffsets = 0;
    float infoVis = 640f;
    float infoSir = 480f;
    /**
     * Five bitmaps of 110 by 45 base pixels, scaled by ssirina in loadimages and loaded before
     * moregame is built.
     */
    Bitmap[] mg = new Bitmap[5];
    MoreGamesTaster moregame;
    boolean amazon = false;

    boolean huawei = false;
}

/*
 * Runs the game screen. A GameLoop thread is started when the surface appears and stopped when it
 * goes away. render draws everything held by the VideoPoker instance and, depending on faza,
 * advances one animation step, while onTouch turns taps into changes of faza, bet, cache and
 * button modes. A game starts at faza 0 and goes straight to dealing (10); later hands start from
 * 100 and first turn the old cards down (105) before dealing; at 20 the player holds cards, and
 * the draw turns the others down (106) and deals replacements (25) before the hand is scored and
 * faza returns to 100. The double round runs through 200, 205, 206 and 207/208. Animation pace
 * comes from the dstep frame counter and the togo list of card indexes: touch handlers fill them
 * and render-driven steps use them up.
 */
package com.taldeno.VideoPoker;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.Random;
import java.util.Vector;

/**
 * View that draws and takes touches for the card game.
 *
 * The game phase (faza) controls what the screen is showing (state of the game);
 * this view handles actually drawing the cards.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

    /** Handle to the surface manager object we interact with */
    private SurfaceHolder mSurfaceHolder = null;

    /**
     * Loop thread object; surfaceCreated makes one only when this is null and ubiNit sets it back
     * to null, so each new surface gets a fresh thread, since a Java thread can be started only
     * once.
     */
    GameLoop gameloop; // THREAD FOR THE MAIN GAME LOOP

    int loopIndex = 0;
    int spareCounter = 0;

    /**
     * The card views, buttons, amounts and faza that this view reads and writes all come from this
     * object.
     */
    VideoPoker videoPoker;

    /**
     * Registers itself both as the surface callback, so the loop thread follows the surface
     * lifecycle, and as its own touch listener; vpa is kept for the help, save, loganal and
     * showMoreGames calls.
     */
    public GameView(Context context, VideoPokerActivity vpa) // CONSTRUCTOR
    {
        super(context);

        videoPoker = VideoPoker.getInstance();

        this.vpa = vpa;
        getHolder().addCallback(this);
        mSurfaceHolder = getHolder(); // get the holder   
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL); // customize the surface

        setFocusable(true); // make sure we get key events  


        Log.i("S","KREIRAN!!!");

        setOnTouchListener(this);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }


    public void surfaceCreated(SurfaceHolder holder) {  

        // Creates the loop only when none exists, then marks it running and starts it at maximum
        // priority.
        if (gameloop == null) gameloop = new GameLoop(this,holder);

        gameloop.setRunning(true);
        gameloop.setPriority(Thread.MAX_PRIORITY);

        gameloop.start(); // start a game loop

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Guarded because ubiNit dereferences gameloop without checking it.
        if (gameloop != null)
        {
            ubiNit();
        }
    }

    /**
     * Asks the loop to stop with setRunning(false), then blocks in join, retrying after each
     * InterruptedException, so it returns only once the thread has ended; clearing gameloop lets
     * surfaceCreated build a new one. Always returns true.
     */
    public boolean ubiNit()
    {
        boolean retry = true;

        Log.i("aaa","ubivam nit");
        gameloop.setRunning(false);

        while (retry) {
            try {
                gameloop.join(); // zavrsi
                retry = false;
                // i izgubi ovu nit
                Log.i("aaa","aaaaaaaaaaaaaaaaaaaaaaaaaaa");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        gameloop = null;
        return true;
    }

    VideoPokerActivity vpa;

    /**
     * Draws the field.
     */
    public int render(Canvas canvas)
    {
        // The game-over screen (faza 405) replaces the whole frame with a solid fill plus gover,
        // offset down by margina; no animation step runs and nothing else is drawn.
        if (videoPoker.faza == 405)
        {
            canvas.drawRGB(7, 63, 2);
            canvas.drawBitmap(videoPoker.gover, 0, videoPoker.margina, null);
            return 0;
        }

        // Background layers are drawn first so that cards, text and buttons land on top of them.
        canvas.drawBitmap(this.videoPoker.pozadina, 0, 0, null);
        canvas.drawBitmap(this.videoPoker.pozvp, 0,videoPoker.vp , null);
        canvas.drawBitmap(this.videoPoker.pozval, 0,videoPoker.values , null);

        // Each frame advances the animation that matches faza by one step. Because these are
        // separate ifs, okreni's switch from 200 to 205 lets dealdouble run in the same frame,
        // while its switches to 10 or 25 wait for the next frame.
        if (videoPoker.faza==10) delenje();
        if (videoPoker.faza==25) delenje();
        if (videoPoker.faza==105) okreni();
        if (videoPoker.faza==106) okreni();
        if (videoPoker.faza==200) okreni();
        if (videoPoker.faza==205) dealdouble();

        // Cards are drawn after the step, so a card dealt or turned this frame shows at once.
        videoPoker.karp[0].draw(canvas);
        videoPoker.karp[1].draw(canvas);
        videoPoker.karp[2].draw(canvas);
        videoPoker.karp[3].draw(canvas);
        videoPoker.karp[4].draw(canvas);

        videoPoker.wintext.draw(canvas, videoPoker.win);
        videoPoker.bettext.draw(canvas, videoPoker.bet);
        videoPoker.cachetext.draw(canvas, videoPoker.cache);
        videoPoker.htasteri[0].draw(canvas);
        videoPoker.htasteri[1].draw(canvas);
        videoPoker.htasteri[2].draw(canvas);

        videoPoker.tasteri[0].draw(canvas);
        videoPoker.tasteri[1].draw(canvas);
        videoPoker.tasteri[2].draw(canvas);

        dobitak.draw(canvas);

        videoPoker.moregame.draw(canvas);

        // Drawn last so it covers everything; onTouch hides it on the next touch.
        if (videoPoker.infoon) // DRAW INFO SCREEN
        {
            canvas.drawBitmap(this.videoPoker.info, videoPoker.infooffsets, videoPoker.infooffsetv, null);
        }

        return 0;
    }

    /**
     * Frame counter that paces animations: okreni and dealdouble act on the call after it reaches
     * 1 (every second frame), delenje when it reaches 3 (every fourth frame); each action resets
     * it to 0, and touch handlers zero it when they start a sequence.
     */
    int dstep = 0;
    /**
     * Indexes of cards not held, filled in ascending order by pregledaj; okreni takes them from
     * the end (highest index first) and delenje from the front, and an empty togo ends each
     * sequence.
     */
    Vector<Integer> togo = new Vector<Integer>(5);
    Dobitak dobitak = new Dobitak();
    /**
     * Index (1 to 4) of the card picked in the double round, -1 before a pick; doublecheck
     * compares karp[veca] with karp[0].
     */
    int veca = -1;

    /**
     * Used only by dealdouble to place a matching card.
     */
    Random rnd = new Random();

    private Handler okidacE = new Handler();
    /**
     * Posted with a 2000 ms delay by delenje and doublecheck after a losing hand with no cache
     * left; faza stays at 400 in the meantime, then 405 brings up the game-over screen.
     */
    private Runnable gameOverRunnable = new Runnable() {
        public void run() {

                videoPoker.faza = 405;

        }
    };

    /**
     * Reacts to every touch action, not only ACTION_DOWN (except for moregame), and returns false
     * on every path. Order matters: moregame is checked first, an open info screen swallows the
     * touch, then come the settings buttons, the cards, the game-over reset and finally the game
     * buttons, whose faza and mode checks see the values left by earlier blocks in the same call.
     */
    public synchronized boolean onTouch(View v, MotionEvent event) {

         // Requires ACTION_DOWN, so later events of the same gesture do not call showMoreGames
         // again.
         if (videoPoker.moregame.isColision(event) && event.getAction()==MotionEvent.ACTION_DOWN)
             {
             vpa.showMoreGames();
             return false;
         }

        // While info is shown, a touch only closes it and nothing beneath reacts.
        if (videoPoker.infoon)
        {
            videoPoker.infoon=false;
            return false;
        }

        // Settings buttons: [0] calls help, while [1] and [2] flip between mode 0 and 1 (setMode
        // applies mute or suggestion) and the new setting is saved.
        if (videoPoker.htasteri[0].isColision(event)) vpa.help();
        if (videoPoker.htasteri[1].isColision(event))
        {
            if (videoPoker.htasteri[1].enabled()) videoPoker.htasteri[1].setMode(1);
            else videoPoker.htasteri[1].setMode(0);
            vpa.save();
        }
        if (videoPoker.htasteri[2].isColision(event))
        {
            if (videoPoker.htasteri[2].enabled()) videoPoker.htasteri[2].setMode(1);
            else videoPoker.htasteri[2].setMode(0);
            vpa.save();

        }

        // Outside the double pick (faza 206) a card tap goes to held, which only toggles anything
        // during faza 20.
        if (videoPoker.faza!=206)
        {

            if (videoPoker.karp[0].isColision(event)) {
                videoPoker.karp[0].held();

            }
            if (videoPoker.karp[1].isColision(event)) {
                videoPoker.karp[1].held();

            }
            if (videoPoker.karp[2].isColision(event)) {
                videoPoker.karp[2].held();

            }
            if (videoPoker.karp[3].isColision(event)) {
                videoPoker.karp[3].held();

            }
            if (videoPoker.karp[4].isColision(event)) {
                videoPoker.karp[4].held();

            }
        }
        else if (videoPoker.faza==206) {
            // nece da dopusti da se bilo sta drugo uradi osim sto bi mogli da se
            // naredne karte oznace
            if (videoPoker.karp[1].isColision(event)) {
                // karp[0] is the face-up card to beat, so only cards 1 to 4 can be picked; faza
                // 207 is set before doublecheck, which decides the next faza.
                veca = 1;
                videoPoker.karp[1].held();
                videoPoker.karp[1].picked = true;
                videoPoker.faza = 207;
                doublecheck();
            }
            if (videoPoker.karp[2].isColision(event)) {
                veca = 2;
                videoPoker.karp[2].held();
                videoPoker.karp[2].picked = true;
                videoPoker.faza = 207;
                doublecheck();
            }
            if (videoPoker.karp[3].isColision(event)) {
                veca = 3;
                videoPoker.karp[3].held();
                videoPoker.karp[3].picked = true;
                videoPoker.faza = 207;
                doublecheck();
            }
            if (videoPoker.karp[4].isColision(event)) {
                veca = 4;
                videoPoker.karp[4].held();
                videoPoker.karp[4].picked = true;
                videoPoker.faza = 207;
                doublecheck();
            }
        }

        // Any touch on the game-over screen resets the game and saves it.
        if (videoPoker.faza==405)
        {
            videoPoker.reset();
            vpa.save();
        }


        // SVE FUNKCIJE IGRE
        if (videoPoker.tasteri[2].isColision(event) && videoPoker.faza==0) {

            // First deal of a game: the bet is paid up front, all three game buttons go to mode 1
            // while dealing, pregledaj lists the non-held cards to deal and the deck is shuffled;
            // delenje in render then deals one card every four frames.
            videoPoker.faza = 10;
            dstep = 0;
            videoPoker.cache -= videoPoker.bet;

            videoPoker.tasteri[0].setmode(1);
            videoPoker.tasteri[1].setmode(1);
            videoPoker.tasteri[2].setmode(1);

            pregledaj();
            videoPoker.promesaj();
            Log.i("sa","SIZE OF " +String.valueOf(videoPoker.pspil.size()) + " : "+String.valueOf(videoPoker.spil.size())  );

        } // prvo okretanje zbog nove igre
        if (videoPoker.tasteri[2].isColision(event) && videoPoker.faza==100) {
            // brise karte koje treba razdeliti
            // prebacuje odredjeno mesto u vectoru

            for (loopIndex = 0; loopIndex < 5; loopIndex++) {
                // Holds are cleared first so that pregledaj below puts all five cards in togo and
                // the whole hand is turned down and redealt.
                videoPoker.karp[loopIndex].isheld = false;
            }


            // The next hand is paid for here; win and dobit return to -1, and the state is saved
            // before the animation starts.
            videoPoker.cache -= videoPoker.bet;
            videoPoker.win = -1;
            videoPoker.dobit = -1;

            vpa.save();



            // faza 105 makes okreni turn the listed cards face down; it then calls pregledaj again
            // and switches to 10 so they are dealt.
            videoPoker.faza = 105;
            dstep = 0;

            videoPoker.tasteri[0].setmode(1);
            videoPoker.tasteri[1].setmode(1);
            videoPoker.tasteri[2].setmode(1);

            pregledaj();
            videoPoker.promesaj();
            Log.i("sa","SIZE OF " +String.valueOf(videoPoker.pspil.size()) + " : "+String.valueOf(videoPoker.spil.size())  );


        } // okretanje karata
        if (videoPoker.tasteri[2].isColision(event) && videoPoker.faza==20) {

            // Draw: tasteri[2] goes to mode 3, and pregledaj lists only the non-held cards, which
            // okreni turns down in faza 106 before delenje deals replacements in faza 25.
            videoPoker.tasteri[0].setmode(1);
            videoPoker.tasteri[1].setmode(1);
            videoPoker.tasteri[2].setmode(3);
            videoPoker.faza = 106;
            dstep = 0;

            pregledaj();

            Log.i("sa","SIZE OF " +String.valueOf(videoPoker.pspil.size()) + " : "+String.valueOf(videoPoker.spil.size())  );
        }
        // The bet buttons act only in mode 0. These blocks follow the deal blocks, so a tap that
        // just started a hand (buttons now in mode 1) cannot also change the bet.
        if (videoPoker.tasteri[1].isColision(event) && videoPoker.tasteri[1].getmode()==0) {

            videoPoker.maxBet();

        } // Add max bet cache audio
        if (videoPoker.tasteri[0].isColision(event) && videoPoker.tasteri[0].getmode()==0) {


            videoPoker.addBet();

        } // Add bet cache
        if (videoPoker.tasteri[1].isColision(event) && videoPoker.tasteri[1].getmode()==2) {

            // collect cache ono to samo sto i uradi i i prvo okretanje
            // samo se bira kada se hoce da se da

            videoPoker.karp[0].picked = false;
            videoPoker.karp[1].picked = false;
            videoPoker.karp[2].picked = false;
            videoPoker.karp[3].picked = false;
            videoPoker.karp[4].picked = false;
            // Collect moves win into cache, returns to faza 100 with all buttons in mode 0 and
            // saves. It comes after the deal and bet blocks, so the same touch neither starts a
            // hand nor changes the bet.
            videoPoker.cache += videoPoker.win;
            videoPoker.win = -1;
            videoPoker.dobit = -1;

            videoPoker.faza = 100;

            vpa.save();

            videoPoker.tasteri[0].setmode(0);
            videoPoker.tasteri[1].setmode(0);
            videoPoker.tasteri[2].setmode(0);

        } // collect cache
        if (videoPoker.tasteri[0].isColision(event) && videoPoker.tasteri[0].getmode()==2) {

            // Starts or continues a double. From faza 100 (a fresh win) the dobimg and dobuletogo
            // counters are reset; from 208 (after a won double) they carry on. Holds are cleared
            // so that all five cards are turned down in faza 200 before dealdouble deals.
            videoPoker.karp[0].picked = false;
            videoPoker.karp[1].picked = false;
            videoPoker.karp[2].picked = false;
            videoPoker.karp[3].picked = false;
            videoPoker.karp[4].picked = false;
            Log.i("sa","DOUBLE "+ String.valueOf(videoPoker.faza));

            if (videoPoker.faza==100)
            {
                // dobuletogo of 5 allows five doubles in a row; for example, a win of 10 can grow
                // to 10 × 2^5 = 320.
                videoPoker.dobimg = 500;
                videoPoker.dobuletogo = 5;
            }
            for (int i=0; i<5; i++)
                videoPoker.karp[i].isheld=false;

            videoPoker.faza = 200;
            dstep = 0;
            veca = -1;

            pregledaj();

            videoPoker.tasteri[0].setmode(3);
            videoPoker.tasteri[1].setmode(3);
            videoPoker.tasteri[2].setmode(1);

            Log.i("sa","DOUBLE "+ String.valueOf(videoPoker.faza));

        } // start double
        return false;
    }

    /**
     * Runs once per frame in faza 205. The first call only counts dstep up; the second shuffles,
     * deals karp[0..4] from the top of spil, shows karp[0] face up and moves to 206 so the player
     * can pick.
     */
    void dealdouble() {

        if (dstep == 1) {
            Log.i("Deal", "Deal dobule");

            videoPoker.promesaj();

            for (int i=0; i<5; i++)
                videoPoker.karp[i].setkarta(videoPoker.spil.remove(0));

            videoPoker.karp[0].isfaced = true;

            dstep = 0;
            videoPoker.faza = 206;

        } else
            dstep++;

        // Makes sure at least one of cards 1 to 4 ties or beats karp[0], since doublecheck counts
        // a tie as a win; if none does, a random position from 1 to 4 gets a card of the same
        // karta in another znak.
        boolean tkartatu=false;

        for (int i=1; i<5; i++)
        {
            if (videoPoker.karp[i].getkarta()>=videoPoker.karp[0].getkarta())
                tkartatu = true;
        }

        if (!tkartatu)
        {
            // put a card of the same rank in another suit at a random hidden place
            Vector<Integer> drugiznaci = new Vector<Integer>(3);

            // Collects the three znak values from 0 to 3 other than karp[0]'s; for example, znak 2
            // gives [0, 1, 3], and nextInt(3) picks one of them.
            for (int i=0; i<4; i++)
            {
                if (i!=videoPoker.karp[0].getznak()) drugiznaci.add(i);
            }

            Karta pom = new Karta(drugiznaci.get(rnd.nextInt(3)),videoPoker.karp[0].getkarta());
            // nextInt(4)+1 yields 1 to 4, so karp[0] itself is never replaced.
            videoPoker.karp[rnd.nextInt(4)+1].setkarta(pom);

        } // kada ne postoji bolja karta u double-u

    }

    /**
     * Same deal steps as dealdouble, without the check that a card ties or beats karp[0].
     */
    void dealdouble2() {

        if (dstep == 1) {
            Log.i("Deal", "Deal dobule");

            videoPoker.promesaj();

            for (int i=0; i<5; i++)
                videoPoker.karp[i].setkarta(videoPoker.spil.remove(0));

            videoPoker.karp[0].isfaced = true;

            dstep = 0;
            videoPoker.faza = 206;

        } else
            dstep++;

    }

    /**
     * Reveals cards 1 to 4 and compares karp[veca] with karp[0], so veca must already be between 1
     * and 4. A tie or a higher card doubles win and counts dobuletogo down; a lower card loses
     * win.
     */
    void doublecheck() {

        // okreni i proveri koja je vise
        // dodeli novje stanje

        videoPoker.karp[1].isfaced = true;
        videoPoker.karp[2].isfaced = true;
        videoPoker.karp[3].isfaced = true;
        videoPoker.karp[4].isfaced = true;

        if (videoPoker.karp[0].karta.karta <= videoPoker.karp[veca].karta.karta) {
            videoPoker.tasteri[0].setmode(2);
            videoPoker.tasteri[1].setmode(2);
            videoPoker.tasteri[2].setmode(1);

            videoPoker.win = videoPoker.win * 2;

            videoPoker.dobuletogo--;
            // dobimg becomes 505 minus the remaining dobuletogo (4 gives 501, 0 gives 505). While
            // doubles remain, faza is 208 with double and collect enabled by the modes 2, 2, 1 set
            // above; after the last double, faza returns to 100 with double off (mode 3) and
            // collect on.
            switch (videoPoker.dobuletogo) {
                case 0:
                    videoPoker.faza = 100;
                   videoPoker.dobimg = 505;
                    videoPoker.sviraj(4);

                    videoPoker.tasteri[0].setmode(3);
                    videoPoker.tasteri[1].setmode(2);
                    videoPoker.tasteri[2].setmode(1);

                    break;
                case 1:
                    videoPoker.faza = 208;
                    videoPoker.dobimg = 504;
                    videoPoker.sviraj(3);

                    break;
                  case 2:
                    videoPoker.faza = 208;
                    videoPoker.dobimg = 503;
                    videoPoker.sviraj(3);
                    break;
                  case 3:
                      videoPoker.faza = 208;
                      videoPoker.dobimg = 502;
                      videoPoker.sviraj(3);
                      break;
                  case 4:
                      videoPoker.faza = 208;
                      videoPoker.dobimg = 501;
                      videoPoker.sviraj(3);
                      break;
                    default:
            }
        } else {
            // ako je win zero onda gameover
            // inace povratak na redeal

            videoPoker.sviraj(2);

            // Loss: win is zeroed. If cache is also 0 the game ends the same way as in delenje;
            // otherwise play returns to faza 100 with all buttons in mode 0.
            videoPoker.win = 0;
            if (videoPoker.win == 0 && videoPoker.cache == 0)
            {
                videoPoker.tasteri[0].setmode(1);
                videoPoker.tasteri[1].setmode(1);
                videoPoker.tasteri[2].setmode(1);

                videoPoker.faza = 400;

                okidacE.postDelayed(gameOverRunnable, 2000);

                return;
            }
            videoPoker.tasteri[0].setmode(0);
            videoPoker.tasteri[1].setmode(0);
            videoPoker.tasteri[2].setmode(0);

            videoPoker.dobimg =0;
            videoPoker.faza = 100;

            videoPoker.win = 0;
        }
    }

    /**
     * Turns the cards in togo face down, one every second frame and highest index first, returning
     * true while work remains. When togo is empty, faza decides what follows: 105 refills togo and
     * deals from 10, 106 refills it for the draw in 25, and 200 shuffles and hands off to
     * dealdouble in 205.
     */
    private boolean okreni()
    {

        if (togo.isEmpty() && videoPoker.faza == 105) {
            // pregledaj runs again because turning the cards emptied togo, and delenje needs the
            // same list to know which positions to deal.
            pregledaj();
                 videoPoker.faza = 10;

            return false;
        }
        if (togo.isEmpty() && videoPoker.faza == 106) {

            pregledaj();

           videoPoker.faza = 25;

            return false;
        }
        if (togo.isEmpty() && videoPoker.faza == 200) {

            videoPoker.promesaj();
            videoPoker.faza = 205;

            return false;
        }

        if (dstep == 1) {
            int xm = togo.remove(togo.size() - 1);
            videoPoker.karp[xm].isfaced = false;
            dstep = 0;
        } else
            dstep++;
        return true;

    }

    /**
     * Deals one card every fourth frame into the next position from togo (taken from spil, turned
     * face up, with sound 5) and returns true while cards remain; an empty togo finishes the first
     * deal (faza 10) or the draw (faza 25).
     */
    private boolean delenje()
    {
        // picked marks left from a double round are cleared on every frame of a deal.
        videoPoker.karp[0].picked = false;
        videoPoker.karp[1].picked = false;
        videoPoker.karp[2].picked = false;
        videoPoker.karp[3].picked = false;
        videoPoker.karp[4].picked = false;

        // End of the first deal: only tasteri[2] is active (mode 2), so the player can hold cards
        // in faza 20; preValidate runs only when the suggestion setting is on.
        if (togo.isEmpty() && videoPoker.faza == 10) {
            videoPoker.tasteri[0].setmode(1);
            videoPoker.tasteri[1].setmode(1);
            videoPoker.tasteri[2].setmode(2);

            videoPoker.faza = 20;

            if (videoPoker.suggestion) videoPoker.preValidate();

            return false;
        }
        if (togo.isEmpty() && videoPoker.faza == 25) {

            // validate's result serves as both the payout multiplier and the dobimg value; the
            // switch only logs which hand was made.
            videoPoker.dobit = videoPoker.dobimg =videoPoker.validate();

            switch (videoPoker.dobit)
            {
                case 1:
                    vpa.loganal("Pair",1);
                    break;
                case 2:
                    vpa.loganal("Two pair",2);
                    break;
                 case 3:
                    vpa.loganal("3 Of a Kind",3);
                    break;
                 case 9:
                    vpa.loganal("Fullhouse",9);
                    break;
                 case 25:
                    vpa.loganal("Poker",25);
                    break;
                  case 50:
                    vpa.loganal("Sraight Flush",50);
                    break;
                  case 250:
                    vpa.loganal("Flush Royal",250);
                    break;
                 default:
            }

            if (videoPoker.dobimg>0)
            {
              videoPoker.sviraj(3);
            }

            // win uses the bet that was already paid. The bet is then lowered to cache when it
            // exceeds it, but never below 1: bet 5 with cache 3 gives 3, and cache 0 gives 1.
            videoPoker.win = videoPoker.bet * videoPoker.dobit;
            if (videoPoker.bet>videoPoker.cache)
            {
                videoPoker.bet = videoPoker.cache;
                if (videoPoker.bet==0)
                    videoPoker.bet = 1;
            }

            // No win and no cache left: buttons are disabled, faza becomes 400, and
            // gameOverRunnable switches to 405 after 2000 ms.
            if (videoPoker.win == 0 && videoPoker.cache == 0) {

                videoPoker.tasteri[0].setmode(1);
                videoPoker.tasteri[1].setmode(1);
                videoPoker.tasteri[2].setmode(1);

                videoPoker.faza = 400;

                okidacE.postDelayed(gameOverRunnable,2000);
                return false;
            }

            videoPoker.faza = 100;

            // No win leaves the bet and deal buttons active (mode 0); a win enables double and
            // collect (mode 2) and puts tasteri[2] in mode 3.
            if (videoPoker.dobit==0)
            {
                videoPoker.tasteri[0].setmode(0);
                videoPoker.tasteri[1].setmode(0);
                videoPoker.tasteri[2].setmode(0);
            }

            if (videoPoker.dobit>0)
            {
                videoPoker.tasteri[0].setmode(2);
                videoPoker.tasteri[1].setmode(2);
                videoPoker.tasteri[2].setmode(3);
            }

           return false;
        }

        // dstep reaching 3 means one card every four frames.
        if (dstep == 3) {
            int xm = togo.remove(0);
            videoPoker.karp[xm].setkarta(videoPoker.spil.remove(0));
            videoPoker.karp[xm].isfaced = true;
            dstep = 0;

            videoPoker.sviraj(5);
        } else
            dstep++;
        return true;
    }

    private void pregledaj()
    {
        // BRISE SVE KOJE NISU HELD I POPUNJAVA VEKTROR FINALNOG IZBORA
        // VEKTROR IZBORA ZA OKRETANJE KARATA
        togo.removeAllElements();
        // Refills togo, after discarding its old contents, with the index of every card not held,
        // in ascending order.
        for (loopIndex = 0; loopIndex < 5; loopIndex++) {
            if (!this.videoPoker.karp[loopIndex].isheld) {
                togo.add(loopIndex);
            }
        }
        Log.i("FR", "Broj karata za okretanje: " + String.valueOf(togo.size()));
    }

}

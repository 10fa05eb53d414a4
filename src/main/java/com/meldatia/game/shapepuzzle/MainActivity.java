/*
 * Drives the whole game from one activity: showScreen swaps which views are visible for
 * currentScreen, and onBackPressed walks back from the board through PUZZLES, SETS and SKILL to
 * HOME. A board comes from startPuzzle and setupBoard, which pick a level from GameState by
 * skillLevel, setIndex and puzzleIndex, place the pieces and attach a TouchHandler. onPuzzleSolved
 * checks that the frame is covered and hands a solved board to recordSolved. Progress lives in
 * prefs through GameProgress and is copied to a cloud save whenever the player is signed in. One
 * Timer ticks every tickPeriod, and timerPaused is the flag that dialogs and listeners set to stop
 * and resume the clock.
 */
package com.meldatia.game.shapepuzzle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.ActivityCancelListener;
import app.ads.AdFetchThread;
import app.ads.AdInfo;
import app.ads.AdsInitListener;
import app.ads.AnimationEndListener;
import app.ads.CountdownTask;
import app.ads.DelayedUiTask;
import app.ads.DialogAnimationListener;
import app.ads.DialogDismissListener;
import app.ads.DialogShowListener;
import app.ads.GameProgress;
import app.ads.GameState;
import app.ads.HintPurchaseCallback;
import app.ads.IconArrayAdapter;
import app.ads.InterstitialLoadCallback;
import app.ads.ItemClickListener;
import app.ads.MainDialogListener;
import app.ads.MenuAdapter;
import app.ads.OptionClickListener;
import app.ads.PreviewHolder;
import app.ads.PurchaseFlowListener;
import app.ads.PuzzleLevel;
import app.ads.PuzzleListAdapter;
import app.ads.PuzzlePiece;
import app.ads.RateDialogClickListener;
import app.ads.RewardListener;
import app.ads.Screen;
import app.ads.Theme;

import billing.BillingResult;
import billing.PlayBillingClient;
import billing.ProductDetails;
import billing.PurchasesUpdatedListener;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import games.connect.SdkState;

import input.TouchHandler;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import play.GamesClients;
import store.Product;
import tasks.HintAnimationTask;

/**
 * The full game: menus from HOME down to a set's puzzles, and the board, played as in
 * InstantActivity. gameMode 1 plays puzzles with a clock counting up, gameMode 2 plays a set
 * against the clock (timeLimit per skill, in seconds as CountdownTask counts them).
 */
public class MainActivity extends KeepScreenOnActivity implements PurchasesUpdatedListener {

    /**
     * Static and set in onCreate, so other classes reach it as MainActivity.prefs, as
     * MainDialogListener does.
     */
    public static SharedPreferences prefs;
    public static Typeface boldTypeface;

    /** Seconds for a timed run of a set, by skill. */
    public static final long[] TIMED_SECONDS = { 120, 180, 240, 300 };
    /** An interstitial shows at most once in this many milliseconds. */
    public static final long INTERSTITIAL_INTERVAL = 3 * 60 * 1000;
    /**
     * Also the length of a set's hint slot and the stride in the level list, so set 2, puzzle 3 is
     * level 19.
     */
    public static final int PUZZLES_PER_SET = 8;
    public static final String SAVE_NAME = "progress";
    /**
     * Indexed by skillLevel, like TIMED_SECONDS, where skill 2 gives a 240-second run.
     */
    public static final int[] LEADERBOARD_IDS = { R.string.leaderboard_easy, R.string.leaderboard_medium,
            R.string.leaderboard_hard, R.string.leaderboard_expert };

    public final MainActivity self = this;
    public final Handler handler = new Handler();

    /**
     * Where play is: skillLevel and setIndex each run 0 to 3 and puzzleIndex 0 to 7, and
     * saveProgress writes all three to prefs together.
     */
    public int skillLevel, setIndex, puzzleIndex;
    /**
     * startPuzzle(true) forces 1, and showScreen and onBackPressed branch on 2.
     */
    public int gameMode = 1;
    public Screen currentScreen = Screen.HOME;

    /**
     * unitSize is the side of the square header buttons and sets the text size, and both screen
     * sizes come from the display metrics in onCreate.
     */
    public int screenWidth, screenHeight, unitSize;
    public ListView menuList;
    public GridView puzzleGrid;
    public RelativeLayout mainLayout, boardLayout;
    public GameView gameView;
    public GridImageView frameView;
    public ImageView tempImage, touchGuard, soundButton, prevButton, nextButton;
    public TextView hintButton, titleText, timeText;
    public ViewGroup bannerFrame;
    public AdView adView;

    public PuzzleLevel puzzle;
    /**
     * cellSize is the pixel side of one grid cell; boardOffsetX and boardOffsetY place the frame
     * inside boardLayout, and boardPixelWidth and boardPixelHeight are the frame's size.
     */
    public int cellSize, boardWidth, boardHeight, boardOffsetX, boardOffsetY, boardPixelWidth, boardPixelHeight;
    public int dragStartX, dragStartY, drawOffsetX, drawOffsetY, touchX, touchY;
    /**
     * When true, askOrMove asks before leaving the board, and startPuzzle and onPuzzleSolved clear
     * it.
     */
    public boolean unsavedChanges = false;
    /**
     * The last solved board, read by MainDialogListener's share action.
     */
    public Bitmap snapshot;
    public Dialog currentDialog;
    /**
     * One text per set for the SETS menu, filled by loadPuzzleSets.
     */
    public String[] setScores = new String[4];

    public SoundPool soundPool;
    public int[] soundIds;
    public boolean soundMuted = false;
    /**
     * Left and right volume for each sound index: 0.3 for the click, 0.4 for the snap.
     */
    public final float[] volumes = { 0.3f, 0.4f };

    public Timer timer;
    public final long tickPeriod = 1000;
    /**
     * UiTask shows elapsedTime outside mode 2 and timeLeft in mode 2, where a timeLeft of 0 ends
     * the run.
     */
    public long elapsedTime, timeLimit, timeLeft;
    /**
     * Starts true, and startTimer or startPuzzle clears it.
     */
    public boolean timerPaused = true;
    public int timedSolved;

    public int hintCount;
    /**
     * Hints spent on the current board; startPuzzle resets it and recordSolved stores it as one
     * digit.
     */
    public int hintsOnPuzzle;
    /**
     * Kind 0 is posted 60 seconds after a board starts and kind 1 600 ms after a timed solve;
     * stopHintBlink and showScreen remove them.
     */
    public final DelayedUiTask hintBlink = new DelayedUiTask(this, 0);
    public final DelayedUiTask nextBoard = new DelayedUiTask(this, 1);

    /**
     * Set on the first Back at HOME for a pro player, and a second Back while it is set finishes
     * the activity.
     */
    public boolean exitPending = false;
    /**
     * Filled by AdFetchThread on its own thread, and showExitDialog falls back to drawableRes when
     * no bitmap arrived.
     */
    public AdInfo exitBanner = new AdInfo();

    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    /**
     * It starts at 0, so the interval check never holds back the first interstitial.
     */
    public long lastInterstitialTime = 0;
    public ProgressDialog progressDialog;
    public boolean rewardEarned, hintAdWatched;

    public PlayBillingClient billingClient;
    /**
     * billingReady must be true before launchPurchase starts a purchase; isPro hides the banner,
     * the interstitials and the full-version row of the hint menu.
     */
    public boolean billingReady, isPro;
    public final String proFlagKey = "PRO_PLAYER";
    /**
     * The pack size parsed from the product id, kept while the purchase is consumed.
     */
    public int purchasedHintPack;
    public String pricePro, priceHints20, priceHints50, priceHints100;
    public Product proProduct, hint20Product, hint50Product, hint100Product;

    public GamesClients gamesClient;

    public static void hideViews(View... views) {
        for (View view : views)
            view.setVisibility(View.GONE);
    }

    public static void showViews(View... views) {
        for (View view : views)
            view.setVisibility(View.VISIBLE);
    }

    /**
     * A width or height of 0 or less keeps that side as it was, which onCreate uses to set only
     * the title bar's height.
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams ld = view.getLayoutParams();
        if (width > 0) ld.width = width;
        if (height > 0) ld.height = height;
        view.setLayoutParams(ld);
    }

    public void doNothing(View v) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A first-time player sees the demonstration first; it comes back here.
        if (!prefs.getBoolean("DEMO_SHOWN", false)) {
            // Nothing below runs on this path, so the views, soundPool and timer stay null, and
            // onDestroy copes with the null timer and soundPool.
            startActivity(new Intent(this, DemoActivity.class));
            finish();
            return;
        }
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_main);
        mainLayout = (RelativeLayout) findViewById(R.id.layoutMain);
        boardLayout = (RelativeLayout) findViewById(R.id.layoutBoard);
        menuList = (ListView) findViewById(R.id.listMenu);
        puzzleGrid = (GridView) findViewById(R.id.gridPuzzles);
        gameView = (GameView) findViewById(R.id.gameView);
        frameView = (GridImageView) findViewById(R.id.frame);
        tempImage = (ImageView) findViewById(R.id.imgTemp);
        touchGuard = (ImageView) findViewById(R.id.touchGuard);
        soundButton = (ImageView) findViewById(R.id.imgSound);
        prevButton = (ImageView) findViewById(R.id.imgPrev);
        nextButton = (ImageView) findViewById(R.id.imgNext);
        hintButton = (TextView) findViewById(R.id.txtHint);
        titleText = (TextView) findViewById(R.id.txtPuzzleTitle);
        timeText = (TextView) findViewById(R.id.txtTime);
        bannerFrame = (ViewGroup) findViewById(R.id.banner);
        mainLayout.setBackgroundResource(R.drawable.floral_bkg);
        Theme.tintColor = -8626875;
        boldTypeface = Typeface.DEFAULT_BOLD;
        timeText.setTypeface(Typeface.createFromAsset(getAssets(), "mono.otf"));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Example: a 1080-pixel-wide screen gives 135 unless the title height resource is larger,
        // and texts then get 2/5 of it, 54 px.
        unitSize = Math.max(screenWidth / 8, getResources().getDimensionPixelSize(R.dimen.title_height));
        for (View view : new View[] { soundButton, prevButton, nextButton, hintButton })
            setViewSize(view, unitSize, unitSize);
        setViewSize(findViewById(R.id.layoutGameTitle), 0, unitSize);
        for (TextView text : new TextView[] { titleText, timeText, hintButton })
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 2 * unitSize / 5);

        soundPool = new SoundPool.Builder().setMaxStreams(3).build();
        // Order matters: index 0 is the click and 1 the snap, matching volumes and playSound.
        soundIds = new int[] { soundPool.load(this, R.raw.click, 1), soundPool.load(this, R.raw.snap, 1) };
        soundMuted = prefs.getBoolean("SOUND_MUTED", false);
        soundButton.setImageResource(soundMuted ? R.drawable.ic_sound_off : R.drawable.ic_sound_on);

        skillLevel = prefs.getInt("SKILL_LEVEL", 0);
        setIndex = prefs.getInt("SET_INDEX", 0);
        puzzleIndex = prefs.getInt("PUZZLE_INDEX", 0);
        // A new player starts with 3 hints.
        hintCount = prefs.getInt("HINT_COUNT", 3);
        isPro = prefs.getBoolean("IS_PRO", false);
        // Runs after hintCount is loaded, so the button shows the stored count.
        updateHintCount();

        // the screen stays on while the player plays
        screenView = mainLayout;
        screenView.post(this);

        SdkState.initialize(this);
        gamesClient = GamesClients.of(getApplication());
        // Each sign-in callback calls restoreGame, whatever ok holds.
        gamesClient.onSignIn(ok -> restoreGame());

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        bannerFrame.addView(adView);
        MobileAds.initialize(this, new AdsInitListener(this));
        new AdFetchThread(exitBanner, this).start();

        billingClient = new PlayBillingClient(this, this);
        billingClient.startConnection(new PurchaseFlowListener(this));

        showScreen(Screen.HOME);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so no further tick is scheduled, and soundPool is null when
        // onCreate left for the demo.
        cancelTimer();
        if (soundPool != null)
            soundPool.release();
        super.onDestroy();
    }

    public final void showScreen(Screen screen) {
        currentScreen = screen;
        // Everything is hidden first, so each case shows only its own views and nothing from the
        // last screen stays up.
        hideViews(menuList, puzzleGrid, boardLayout, prevButton, nextButton, hintButton, timeText, touchGuard, tempImage);
        // what a solved board left running stops: its pulse, the wait for the next board, the hint blink
        if (gameView.getAnimation() != null)
            gameView.getAnimation().setAnimationListener(null);
        gameView.clearAnimation();
        handler.removeCallbacks(nextBoard);
        // The hint blink is stopped on every screen but GAME.
        if (screen != Screen.GAME)
            stopHintBlink();
        int textSize = 2 * unitSize / 5;
        String[] skills = getResources().getStringArray(R.array.skills);
        switch (screen) {
            case HOME:
                cancelTimer();
                titleText.setText(R.string.app_name);
                menuList.setAdapter(new MenuAdapter(this, getResources().getStringArray(R.array.home_menu),
                        new int[] { R.drawable.ic_launcher }, textSize));
                menuList.setOnItemClickListener(new ItemClickListener(this, 1));
                showViews(menuList);
                break;
            case SKILL:
                titleText.setText(gameMode == 2 ? R.string.timed_challenge : R.string.puzzles);
                menuList.setAdapter(new MenuAdapter(this, skills, null, textSize));
                showViews(menuList);
                break;
            case SETS:
                cancelTimer();
                // Must run before the adapter below, which reads setScores.
                loadPuzzleSets(skillLevel);
                titleText.setText(skills[skillLevel]);
                String[] sets = new String[4];
                for (int i = 0; i < 4; i++)
                    sets[i] = getString(R.string.set_number, i + 1);
                menuList.setAdapter(new MenuAdapter(this, sets, null, setScores, textSize, 1));
                showViews(menuList);
                break;
            case PUZZLES: {
                titleText.setText(skills[skillLevel] + " " + getString(R.string.set_number, setIndex + 1));
                String[] labels = new String[PUZZLES_PER_SET];
                ArrayList solved = new ArrayList();
                // Example: the slot "1 0     " marks puzzles 0 and 2 as solved, so the list holds
                // "0" and "2".
                String slot = hintSlot(new GameProgress(prefs));
                for (int i = 0; i < PUZZLES_PER_SET; i++) {
                    labels[i] = "" + (i + 1);
                    if (slot.charAt(i) != ' ')
                        solved.add(i + "");
                }
                puzzleGrid.setAdapter(new PuzzleListAdapter(this, labels, solved, screenWidth / 4));
                puzzleGrid.setOnItemClickListener(new ItemClickListener(this, 0));
                showViews(puzzleGrid);
                break;
            }
            default:
                // In mode 1 this case builds no board itself, so startPuzzle must already have
                // run.
                showViews(boardLayout, hintButton, timeText);
                if (gameMode == 2) {
                    // a timed run plays the set from its first puzzle against the clock
                    timeLimit = timeLeft = TIMED_SECONDS[skillLevel];
                    elapsedTime = 0;
                    timedSolved = 0;
                    puzzleIndex = 0;
                    startPuzzle(false);
                    timeText.setText(InstantActivity.formatTime(timeLimit));
                } else {
                    showViews(prevButton, nextButton);
                }
                startTimer();
                break;
        }
    }

    /** The hint button stops blinking, and a blink still to come is dropped. */
    public final void stopHintBlink() {
        handler.removeCallbacks(hintBlink);
        hintButton.clearAnimation();
    }

    public final void startTimer() {
        // Any earlier Timer is cancelled first, so only one ever ticks, and the first tick comes
        // one tickPeriod after the call.
        cancelTimer();
        timerPaused = false;
        timer = new Timer();
        timer.scheduleAtFixedRate(new CountdownTask(this, 2), tickPeriod, tickPeriod);
    }

    public final void cancelTimer() {
        // Can be called when no timer exists, as onDestroy and showScreen do.
        if (timer != null)
            timer.cancel();
        timer = null;
    }

    public final void saveProgress(int skill, int set, int puzzle) {
        skillLevel = skill;
        setIndex = set;
        puzzleIndex = puzzle;
        // The fields change at once, while apply writes the preferences in the background.
        prefs.edit().putInt("SKILL_LEVEL", skill).putInt("SET_INDEX", set).putInt("PUZZLE_INDEX", puzzle).apply();
    }

    /** The set's hint slot: a character per puzzle, ' ' unsolved, else the hints used on it. */
    public final String hintSlot(GameProgress progress) {
        // Slots are kept four per skill, so skill 2, set 1 is entry 9. A missing or malformed slot
        // reads as eight blanks, all unsolved.
        String slot = progress.hintsUsed[skillLevel * 4 + setIndex];
        return slot.length() == PUZZLES_PER_SET ? slot : "        ";
    }

    /** Fills setScores with "solved/total" per set, or the best timed counts in gameMode 2. */
    public final void loadPuzzleSets(int skill) {
        GameProgress progress = new GameProgress(prefs);
        // best holds one row per skill and one count per set.
        Integer[] best = progress.getBestTimedScoresGrid()[skill];
        for (int set = 0; set < 4; set++) {
            String slot = progress.hintsUsed[skill * 4 + set];
            // Solved puzzles are the non-blank characters, so "0 2 1   " gives "3/8".
            int solved = slot.replace(" ", "").length();
            setScores[set] = (gameMode == 2 ? best[set] : solved) + "/" + PUZZLES_PER_SET;
        }
    }

    /** resume continues where the player left off, as saved by saveProgress. */
    public final void startPuzzle(boolean resume) {
        if (resume) {
            // Resuming always leaves timed mode and reloads the three indices saved last.
            gameMode = 1;
            skillLevel = prefs.getInt("SKILL_LEVEL", 0);
            setIndex = prefs.getInt("SET_INDEX", 0);
            puzzleIndex = prefs.getInt("PUZZLE_INDEX", 0);
        }
        if (gameMode != 2) {
            // Skipped in mode 2, so the clock runs on across the set's puzzles.
            elapsedTime = 0;
            timerPaused = false;
            timeText.setText(InstantActivity.formatTime(0));
        }
        unsavedChanges = false;
        hintsOnPuzzle = 0;
        stopHintBlink();
        // The old blink is stopped before the new one is posted, so at most one is pending, and it
        // fires after a minute without a solve or a hint.
        handler.postDelayed(hintBlink, 60000);
        String[] skills = getResources().getStringArray(R.array.skills);
        titleText.setText(getString(R.string.puzzle_title, skills[skillLevel], setIndex + 1, puzzleIndex + 1));
        setupBoard();
    }

    /** Lays the board out as InstantActivity.setupBoard does: grid frame, then scattered pieces. */
    public final void setupBoard() {
        // Colours are reshuffled for every board, so each starts with a new order.
        Theme.colorList = new ArrayList<>();
        Collections.addAll(Theme.colorList, Theme.colorArray);
        Collections.shuffle(Theme.colorList);
        // Before boardLayout is laid out its size reads 0, so the screen width is used instead,
        // and the screen height less three units.
        boardWidth = boardLayout.getWidth() > 0 ? boardLayout.getWidth() : screenWidth;
        boardHeight = boardLayout.getHeight() > 0 ? boardLayout.getHeight() : screenHeight - 3 * unitSize;
        puzzle = GameState.skillLevels[skillLevel].levels.get(setIndex * PUZZLES_PER_SET + puzzleIndex);
        puzzle.parseLevel();
        // Four spare cells of width stay around the frame. Example: boardWidth 1080 and maxCoord 6
        // give cellSize 108, a 648-pixel frame and boardOffsetX 540 - 324 = 216.
        cellSize = boardWidth / (puzzle.maxCoord + 4);
        boardPixelWidth = boardPixelHeight = puzzle.maxCoord * cellSize;
        RelativeLayout.LayoutParams ld = (RelativeLayout.LayoutParams) frameView.getLayoutParams();
        ld.width = boardPixelWidth;
        ld.height = boardPixelHeight;
        ld.topMargin = boardOffsetY = boardHeight / 2 - boardPixelHeight / 2;
        ld.leftMargin = boardOffsetX = boardWidth / 2 - boardPixelWidth / 2;
        frameView.setLayoutParams(ld);
        frameView.columns = frameView.rows = puzzle.maxCoord;
        frameView.invalidate();

        // Cleared so that view i lines up with piece i, which syncPieceMargins and
        // renderBoardBitmap rely on.
        gameView.pieceViews.clear();
        int maxWidth = 0, maxHeight = 0;
        for (int i = 0; i < puzzle.getPieceCount(); ++i) {
            PuzzlePiece p = puzzle.getPiece(i);
            p.solved = false;
            // Anchors are relative to the frame, so a piece's home on screen is boardOffsetX plus
            // anchorX, as txtHintClicked uses.
            p.anchorX = p.column * cellSize;
            p.anchorY = p.row * cellSize;
            maxWidth = Math.max(maxWidth, p.width);
            maxHeight = Math.max(maxHeight, p.height);
            PreviewHolder preview = new PreviewHolder(self);
            preview.piece = p;
            preview.setPreviewImage(p.render(cellSize));
            preview.index = i;
            gameView.pieceViews.add(preview);
        }
        // Pieces go to slots the size of the largest piece, filled alternately from both edges,
        // and any left over to random spots on the board.
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < puzzle.getPieceCount(); ++i)
            order.add(i);
        Collections.shuffle(order);
        // Slots are sized by the largest piece. Example: 1080 pixels across, cellSize 108 and
        // maxWidth 3 give 3 slots of 360, filled in column order 0, 2, 1.
        int across = Math.max(1, boardWidth / (cellSize * maxWidth));
        int down = Math.max(1, boardHeight / (cellSize * maxHeight));
        int w = boardWidth / across, h = boardHeight / down;
        for (int i = 0; i < down && !order.isEmpty(); ++i) {
            for (int j = 0; j < across && !order.isEmpty(); ++j) {
                PuzzlePiece piece = puzzle.getPiece(order.remove(0));
                // Even passes take the next slot from the start and odd ones from the end, so with
                // down 3 the rows run 0, 2, 1.
                int row = (i % 2 == 0) ? (i / 2) : (down - i / 2 - 1);
                int col = (j % 2 == 0) ? (j / 2) : (across - j / 2 - 1);
                // Each piece is centred in its slot, so a 3-cell piece in column 0 sits at 180 -
                // 162 = 18.
                piece.currentX = w / 2 + w * col - cellSize * piece.width / 2;
                piece.currentY = h / 2 + h * row - cellSize * piece.height / 2;
            }
        }
        while (!order.isEmpty()) {
            PuzzlePiece piece = puzzle.getPiece(order.remove(0));
            // Math.max keeps a piece wider than the board at 0 rather than at a negative position.
            piece.currentX = Math.max(0, (int) (Math.random() * (boardWidth - cellSize * piece.width)));
            piece.currentY = Math.max(0, (int) (Math.random() * (boardHeight - cellSize * piece.height)));
        }
        // Must run after every position is set, or the views keep their old margins.
        syncPieceMargins();
        gameView.buildPieceBitmaps(cellSize);
        gameView.setOnTouchListener(new TouchHandler(0, this));
        hideViews(touchGuard, tempImage);
    }

    public final void syncPieceMargins() {
        for (int i = 0; i < puzzle.getPieceCount(); ++i) {
            // Copies each piece's model position into its view, so anything that moves currentX or
            // currentY must call this for the view to follow.
            RelativeLayout.LayoutParams ld = gameView.getPiece(i).layoutParams;
            ld.leftMargin = puzzle.getPiece(i).currentX;
            ld.topMargin = puzzle.getPiece(i).currentY;
        }
        gameView.invalidate();
    }

    public final Bitmap renderBoardBitmap() {
        // A new ARGB_8888 bitmap starts fully transparent, so any frame pixel no piece covers
        // stays 0; pieces are drawn relative to the frame's corner, and parts outside it fall off
        // the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(boardPixelWidth, boardPixelHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (PreviewHolder p : gameView.getPieceViews())
            canvas.drawBitmap(p.image, p.layoutParams.leftMargin - boardOffsetX, p.layoutParams.topMargin - boardOffsetY, null);
        return bitmap;
    }

    /** Makes InstantActivity's coverage check; a covered board is recorded and the next follows. */
    public static void onPuzzleSolved(MainActivity activity) {
        // Margins are synced first, so the render reflects the latest positions.
        activity.syncPieceMargins();
        Bitmap image = activity.renderBoardBitmap();
        int gaps = 0;
        // Counting stops at 11 transparent pixels. Up to 10 are tolerated, so a board with 11 or
        // more gaps is not solved and nothing else happens.
        for (int i = 0; i < image.getWidth() && gaps <= 10; ++i)
            for (int j = 0; j < image.getHeight() && gaps <= 10; ++j)
                if (image.getPixel(i, j) == 0)
                    ++gaps;
        if (gaps > 10)
            return;
        showViews(activity.touchGuard);
        activity.stopHintBlink();
        activity.snapshot = image;
        activity.unsavedChanges = false;
        // recordSolved runs in both modes, before the split by mode.
        activity.recordSolved();
        if (activity.gameMode == 2) {
            // against the clock the next puzzle follows at once, the clock still running
            ++activity.timedSolved;
            // showScreen and the time-up branch of UiTask remove this post, so a board that was
            // left or timed out does not advance.
            activity.handler.postDelayed(activity.nextBoard, 600);
            return;
        }
        activity.timerPaused = true;
        // Example: puzzleIndex 7 builds the set-complete dialog before the pulse, and the listener
        // is passed false for the last puzzle and true for any other.
        boolean lastOfSet = activity.puzzleIndex == PUZZLES_PER_SET - 1;
        if (lastOfSet)
            activity.currentDialog = activity.setCompleteDialog();
        Animation pulse = AnimationUtils.loadAnimation(activity, R.anim.pulse_piece);
        pulse.setAnimationListener(new DialogAnimationListener(activity, !lastOfSet));
        activity.gameView.startAnimation(pulse);
    }

    /** Records the solve: the hints used in the puzzle's character, PLAYED_COUNT and TOTAL_SCORES. */
    public final void recordSolved() {
        GameProgress progress = new GameProgress(prefs);
        char[] slot = hintSlot(progress).toCharArray();
        // Example: 2 hints give '2', and 12 hints are capped at '9' so the mark stays one
        // character.
        char used = (char) ('0' + Math.min(9, hintsOnPuzzle));
        // A blank is tested separately because ' ' sorts below every digit; otherwise only fewer
        // hints than before replace the stored digit, so '3' becomes '1' but never '5'.
        if (slot[puzzleIndex] == ' ' || used < slot[puzzleIndex])
            slot[puzzleIndex] = used;
        progress.hintsUsed[skillLevel * 4 + setIndex] = new String(slot);
        progress.playedCount++;
        Integer[] totals = progress.getTotalScoresArray();
        // The skill's total is rebuilt from its four slots rather than added to, so a puzzle
        // solved again counts once.
        totals[skillLevel] = 0;
        for (int set = 0; set < 4; set++)
            totals[skillLevel] += progress.hintsUsed[skillLevel * 4 + set].replace(" ", "").length();
        progress.totalScores = TextUtils.join(",", totals);
        progress.save(prefs);
        // The local save comes first, then the cloud copy when signed in.
        saveGame();
    }

    /** Keeps the best count of a timed run per skill and set and sends it to the leaderboard. */
    public final void saveTimedScore() {
        GameProgress progress = new GameProgress(prefs);
        Integer[][] best = progress.getBestTimedScoresGrid();
        // Only a higher count replaces the best, and the leaderboard always receives the stored
        // best.
        if (timedSolved > best[skillLevel][setIndex])
            best[skillLevel][setIndex] = timedSolved;
        String[] rows = new String[4];
        for (int i = 0; i < 4; i++)
            rows[i] = TextUtils.join(",", best[i]);
        // Stored as four rows joined by ';', each a comma list of set counts such as 0,3,0,0.
        progress.bestTimedScores = TextUtils.join(";", rows);
        progress.save(prefs);
        if (servicesAvailable())
            gamesClient.submitScore(getString(LEADERBOARD_IDS[skillLevel]), best[skillLevel][setIndex]);
        saveGame();
    }

    public final AlertDialog setCompleteDialog() {
        // Share runs MainDialogListener action 5, Close runs action 3, and the neutral button
        // opens a timed run through OptionClickListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(self, R.style.MyAlertDialog))
                .setIcon(R.drawable.ic_launcher)
                .setTitle(R.string.set_complete)
                .setMessage(getString(R.string.set_complete_message, setIndex + 1))
                .setPositiveButton(R.string.share, new MainDialogListener(this, 5))
                .setNegativeButton(R.string.close, new MainDialogListener(this, 3))
                .setNeutralButton(R.string.against_the_clock, new OptionClickListener(this, Screen.GAME, 0))
                .setOnDismissListener(new DialogDismissListener(this));
        // Created but not shown, and onPuzzleSolved keeps it in currentDialog.
        return builder.create();
    }

    /** The set's next puzzle; after its last one, the set starts over. */
    public final void advancePuzzle() {
        // Example: puzzleIndex 7 wraps to 0.
        saveProgress(skillLevel, setIndex, (puzzleIndex + 1) % PUZZLES_PER_SET);
        startPuzzle(false);
    }

    /** Against the clock the set and clock start over; otherwise the puzzle does. */
    public final void retryPuzzle() {
        // In mode 2, showScreen resets timeLeft, timedSolved and puzzleIndex before the board
        // restarts.
        if (gameMode == 2)
            showScreen(Screen.GAME);
        else
            startPuzzle(false);
    }

    public void imgPrevClicked(View v) {
        askOrMove(1);
    }

    public void imgNextClicked(View v) {
        askOrMove(2);
    }

    /** A moved board asks before it is left; action is MainDialogListener's 1 or 2. */
    public final void askOrMove(int action) {
        // With no unsaved changes the move runs at once; onClick is given a null dialog, which
        // actions 1 and 2 never touch.
        playSound(0);
        MainDialogListener move = new MainDialogListener(this, action);
        if (!unsavedChanges) {
            move.onClick(null, 0);
            return;
        }
        // Only the yes button carries the move, and the other closes the dialog with the board
        // kept.
        new AlertDialog.Builder(new ContextThemeWrapper(self, R.style.MyAlertDialog))
                .setIcon(R.drawable.ic_launcher)
                .setTitle(R.string.leave_puzzle)
                .setMessage(R.string.leave_puzzle_message)
                .setNegativeButton(R.string.yes, move)
                .setNeutralButton(R.string.no, null)
                .show();
    }

    public final void playSound(int index) {
        if (!soundMuted)
            soundPool.play(soundIds[index], volumes[index], volumes[index], 1, 0, 1.0f);
    }

    public void imgSoundClicked(View v) {
        soundMuted = !soundMuted;
        prefs.edit().putBoolean("SOUND_MUTED", soundMuted).apply();
        soundButton.setImageResource(soundMuted ? R.drawable.ic_sound_off : R.drawable.ic_sound_on);
        // The click plays only when sound comes back on, since playSound checks soundMuted.
        if (!soundMuted)
            playSound(0);
    }

    public final void showToast(int resId) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
    }

    public final void saveHintCount() {
        prefs.edit().putInt("HINT_COUNT", hintCount).apply();
    }

    public final void updateHintCount() {
        hintButton.setText(getString(R.string.hint_count, hintCount));
    }

    /** With hints left the first unsolved piece goes to its place; with none the hint menu opens. */
    public void txtHintClicked(View v) {
        playSound(0);
        if (hintCount <= 0) {
            showHintMenu();
            return;
        }
        int index = -1;
        for (int i = 0; i < puzzle.getPieceCount() && index < 0; ++i)
            if (!puzzle.getPiece(i).solved)
                index = i;
        if (index < 0) {
            showToast(R.string.unable_to_use_hint);
            return;
        }
        // The hint is paid for and stored before the animation, so leaving mid-move still counts
        // it.
        --hintCount;
        ++hintsOnPuzzle;
        saveHintCount();
        updateHintCount();
        stopHintBlink();
        PuzzlePiece piece = puzzle.getPiece(index);
        int oldX = piece.currentX, oldY = piece.currentY;
        // The piece's model position jumps to its home at once while the move animates from the
        // old spot. Example: oldX 100 and a home at 300 give fromX -200.
        piece.currentX = boardOffsetX + piece.anchorX;
        piece.currentY = boardOffsetY + piece.anchorY;
        showViews(touchGuard);
        AnimationSet as = new AnimationSet(false);
        TranslateAnimation ta = new TranslateAnimation(Animation.ABSOLUTE, oldX - piece.currentX, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, oldY - piece.currentY, Animation.ABSOLUTE, 0);
        ta.setInterpolator(new DecelerateInterpolator());
        ta.setDuration(500);
        Animation pulse = AnimationUtils.loadAnimation(self, R.anim.pulse_piece);
        // The pulse begins at 500 ms, as the 500 ms move ends, and AnimationEndListener gets the
        // piece and its index.
        pulse.setStartOffset(500);
        as.addAnimation(ta);
        as.addAnimation(pulse);
        as.setAnimationListener(new AnimationEndListener(this, piece, index, 1));
        // HintAnimationTask is posted to the handler rather than run here.
        handler.post(new HintAnimationTask(this, index, piece, as, 0));
    }

    /** The rewarded ad, the full version and the hint packs; the clock waits while the menu is open. */
    public final void showHintMenu() {
        timerPaused = true;
        String[] titles = getResources().getStringArray(R.array.hint_menu);
        int[] icons = { R.drawable.hint_disc, R.drawable.ic_launcher, R.drawable.hint_disc, R.drawable.hint_disc, R.drawable.hint_disc };
        String[] prices = { "", pricePro, priceHints20, priceHints50, priceHints100 };
        boolean pro = isPro;
        // pro is copied so the lambda below uses the value from when the menu opened.
        if (pro) {
            // the full version goes for a pro player: its row is left out and the packs move up
            titles = new String[] { titles[0], titles[2], titles[3], titles[4] };
            icons = new int[] { icons[0], icons[2], icons[3], icons[4] };
            prices = new String[] { prices[0], prices[2], prices[3], prices[4] };
        }
        // Rows map back to the full list, so for a pro player row 1 becomes item 2, the hint-20
        // pack, and MainDialogListener always sees the full layout.
        MainDialogListener pick = new MainDialogListener(this, 7);
        // Dismissing resumes the clock, whichever path closed the menu.
        currentDialog = new AlertDialog.Builder(new ContextThemeWrapper(self, R.style.MyAlertDialog))
                .setTitle(R.string.get_hints)
                .setAdapter(new MenuAdapter(this, titles, icons, prices, 2 * unitSize / 5, 0),
                        (dialog, which) -> pick.onClick(dialog, pro && which > 0 ? which + 1 : which))
                .setNegativeButton(R.string.close, new MainDialogListener(this, 6))
                .setOnCancelListener(new ActivityCancelListener(this))
                .setOnDismissListener(dialog -> timerPaused = false)
                .show();
    }

    public static void launchPurchase(MainActivity activity, Product product) {
        // MainDialogListener catches this and shows a toast.
        if (!activity.billingReady || product == null)
            throw new IllegalStateException("product not available");
        activity.billingClient.launchBillingFlow(activity, (ProductDetails) product);
    }

    public final void startBillingQuery() {
        // The result goes to kind 1 of HintPurchaseCallback, the same kind that receives consumed
        // hint packs.
        billingClient.queryPurchases(new HintPurchaseCallback(this, 1));
    }

    public final void acknowledgePurchase(Purchase purchase) {
        billingClient.acknowledge(purchase);
    }

    /** A completed purchase: a hint pack is consumed and credited, the full version makes the player pro. */
    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Any result code other than 0, or a null list, leaves everything unchanged.
        if (result.responseCode != 0 || purchases == null)
            return;
        for (Purchase purchase : purchases) {
            List<String> products = purchase.a();
            // The full version is acknowledged rather than consumed, and isPro is also stored in
            // prefs.
            if (products.contains("premium_upgrade")) {
                acknowledgePurchase(purchase);
                isPro = true;
                prefs.edit().putBoolean("IS_PRO", true).apply();
                updateBanner();
            } else if (!products.isEmpty() && products.get(0).startsWith("hints_")) {
                // Example: "hints_20" gives 20, the text after the six-character prefix.
                purchasedHintPack = Integer.parseInt(products.get(0).substring(6));
                billingClient.consume(purchase, new HintPurchaseCallback(this, 1));
            }
        }
    }

    public final void updateBanner() {
        // A non-pro player gets a fresh ad request on every call.
        if (isPro) {
            hideViews(adView);
        } else {
            showViews(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public final void loadInterstitial() {
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(),
                new InterstitialLoadCallback(this));
    }

    public final void maybeShowInterstitial() {
        // Shown only when an ad is loaded, the player is not pro and more than 180000 ms have
        // passed since lastInterstitialTime.
        if (interstitialAd != null && !isPro && System.currentTimeMillis() - lastInterstitialTime > INTERSTITIAL_INTERVAL)
            interstitialAd.show(this);
    }

    public final boolean servicesAvailable() {
        // saveGame, saveTimedScore and incrementAchievement skip their cloud calls when this is
        // false.
        return gamesClient.isSignedIn();
    }

    public final void incrementAchievement(int eventRes, int amount) {
        if (servicesAvailable())
            gamesClient.incrementEvent(getString(eventRes), amount);
    }

    public final void showLeaderboard(int leaderboardRes) {
        gamesClient.leaderboardIntent(getString(leaderboardRes)).addOnSuccessListener(new RewardListener(this));
    }

    /** The leaderboard chooser: one row per skill. */
    public final void showLeaderboards() {
        // The click listener gets the same leaderboard ids that saveTimedScore submits to.
        new AlertDialog.Builder(new ContextThemeWrapper(self, R.style.MyAlertDialog))
                .setTitle(R.string.leaderboards)
                .setAdapter(new IconArrayAdapter(this, getResources().getStringArray(R.array.skills),
                        new Integer[] { R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher }),
                        new OptionClickListener(this, LEADERBOARD_IDS, 1))
                .show();
    }

    public final void saveGame() {
        // Progress is sent as JSON in UTF-8 bytes under SAVE_NAME.
        if (servicesAvailable())
            gamesClient.writeSave(SAVE_NAME, new GameProgress(prefs).toJson(prefs).getBytes(Charset.forName("UTF-8")));
    }

    /** Reads the cloud save back and merges it into the progress kept here. */
    public final void restoreGame() {
        // Has no sign-in check, and onCreate calls it from the sign-in callback.
        gamesClient.openSave(SAVE_NAME).continueWith(new RewardListener(this)).addOnCompleteListener(new HintPurchaseCallback(this, 0));
    }

    @Override
    public final void onBackPressed() {
        switch (currentScreen) {
            case HOME:
                // Either the live flag or the stored proFlagKey preference counts as pro here.
                if (isPro || prefs.getBoolean(proFlagKey, false)) {
                    // a pro player sees no cross-promotion: a second Back within two seconds leaves
                    if (exitPending) {
                        finish();
                    } else {
                        exitPending = true;
                        showToast(R.string.press_back_again);
                        // DelayedUiTask kind 2 runs two seconds later.
                        handler.postDelayed(new DelayedUiTask(this, 2), 2000);
                    }
                } else {
                    showExitDialog();
                }
                break;
            case SKILL:
                showScreen(Screen.HOME);
                break;
            case SETS:
                showScreen(Screen.SKILL);
                break;
            case PUZZLES:
                showScreen(Screen.SETS);
                break;
            default:
                // Only a timed run with a running clock asks; once timerPaused is true, Back
                // leaves at once.
                if (gameMode == 2 && !timerPaused) {
                    // a running clock stops while the player decides
                    timerPaused = true;
                    // Carry on (action 0) clears timerPaused, and Quit (action 4) calls
                    // onBackPressed again, which now takes the else branch.
                    new AlertDialog.Builder(new ContextThemeWrapper(self, R.style.MyAlertDialog))
                            .setIcon(R.drawable.ic_launcher)
                            .setTitle(R.string.quit_game)
                            .setMessage(R.string.quit_game_message)
                            .setNegativeButton(R.string.quit, new MainDialogListener(this, 4))
                            .setNeutralButton(R.string.carry_on, new MainDialogListener(this, 0))
                            .setOnCancelListener(new ActivityCancelListener(this))
                            .show();
                } else {
                    cancelTimer();
                    // A timed run goes back to the sets, and a single puzzle goes back to the
                    // puzzle grid.
                    showScreen(gameMode == 2 ? Screen.SETS : Screen.PUZZLES);
                }
                break;
        }
    }

    public final void showExitDialog() {
        View view = View.inflate(self, R.layout.dialog_exit, null);
        ImageView image = (ImageView) view.findViewById(R.id.imgExit);
        // The fetched banner is used if it arrived, otherwise the drawable resource.
        if (exitBanner.bitmap != null)
            image.setImageBitmap(exitBanner.bitmap);
        else
            image.setImageResource(exitBanner.drawableRes);
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(self, R.style.MyAlertDialog))
                .setView(view)
                .setNeutralButton(R.string.more_games, new MainDialogListener(this, 8))
                .create();
        int[] buttons = { R.id.btnRate, R.id.btnStay, R.id.btnQuit };
        // Rate, stay and quit each get their index 0, 1 or 2 and the dialog they belong to.
        for (int i = 0; i < buttons.length; i++)
            view.findViewById(buttons[i]).setOnClickListener(new RateDialogClickListener(this, dialog, i));
        dialog.setOnShowListener(new DialogShowListener(this, view, image));
        dialog.show();
    }
}

/*
 * Runs a timed shape-filling puzzle screen. onCreate sizes the title row from the screen width and
 * calls setupBoard, then shows a touch guard and posts an InstantTask after two seconds.
 * setupBoard loads a level from GameState.skillLevels, sizes a square frame from the level's
 * maxCoord, creates one PreviewHolder per piece and scatters the pieces over the board area. Piece
 * positions live in each PuzzlePiece's currentX/currentY, and syncPieceMargins must copy them into
 * the view margins before checkPuzzleSolved renders the board and counts uncovered pixels. Hints,
 * sounds, the countdown and the end dialogs all read and write the same public fields.
 */
package com.meldatia.game.shapepuzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.CountdownTask;
import app.ads.GameState;
import app.ads.PuzzlePiece;
import app.ads.PreviewHolder;
import app.ads.Theme;
import app.ads.PuzzleLevel;
import app.ads.InstantDialogListener;
import app.ads.InstantTask;
import app.ads.AnimationEndListener;

import input.TouchHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import tasks.HintAnimationTask;

public class InstantActivity extends Activity {

	public final InstantActivity self = this;
	
	public final Random random = new Random();
	
	/**
	 * Screen density relative to 160 dpi; for example, 480 dpi gives 3.0. It is used for the
	 * spacing fallback in onCreate.
	 */
	public static float density;
	public int screenWidth, screenHeight;
	/**
	 * Side length of the icons and the height of the title-row views: one eighth of the screen
	 * width, but never less than the title_height dimension.
	 */
	public int unitSize;
	/**
	 * Index into GameState.skillLevels; it becomes 1 after the third solved board.
	 */
	public int difficulty = 0;
	public int puzzleIndex, solvedCount;
	
	public long startTime;
	public long elapsedTime;
	
	public boolean fullVersionShown = false;

	public GameView gameView;
	public TextView messageText, countDownText;
	public RelativeLayout boardLayout;
	public RelativeLayout mainLayout;
	public ImageView tempImageView;
	public ImageView soundButton;
	public ImageView hintIcon;
	public ImageView countDownIcon;
	/**
	 * Grid drawn where the pieces must go; setupBoard sets its size, its position and its row and
	 * column count.
	 */
	public GridImageView frameView;
	
    /**
     * Size in cells of the tallest and the widest piece of the level, used to size the slots the
     * pieces are scattered into.
     */
    public int gridHeightCells, gridWidthCells;
    public int boardWidth, boardHeight;
	public int cellSize;
	/**
	 * Top-left corner of the centred frame inside boardLayout. Piece positions use boardLayout
	 * coordinates, so this offset converts between them and frame coordinates.
	 */
	public int boardOffsetX, boardOffsetY;
    public int boardPixelWidth, boardPixelHeight;
    
    /**
     * cellSize / 4, but never less than minSpacing, which onCreate sets to 3 mm in pixels.
     */
    public int spacing;
    public int minSpacing;
    
    // number of hints taken
  	public int hintsUsed;
  	
  	/**
  	 * Number of solved pieces at which hints stop being given; setupBoard computes it from the
  	 * piece count.
  	 */
  	public int hintThreshold;
  	
  	public int dragStartX;
  	public int dragStartY;
  	
  	public int drawOffsetX;
  	public int drawOffsetY;
  	
  	public int touchX;
  	public int touchY;
  	
  	public PuzzleLevel puzzle;

  	public final int roundStep = 1;

  	// sound players
  	public SoundPool soundPool;
  	/**
  	 * Parallel to volumes: index 0 is the click sound played at 0.3, index 1 is the snap sound
  	 * played at 0.4, in the order onCreate loads them.
  	 */
  	public int[] soundIds;
  	public boolean soundMuted = false;
  	public final float[] volumes = { 0.3f, 0.4f };

  	public Timer countDownTimer = null;
    public final long tickPeriod = 1000;
    /**
     * Round length in seconds; startCountDown sets it to 60.
     */
    public long timeLimit =  0;
    // seconds left in the round, written by the countdown on every tick
    public long timeLeft = 0;
    public boolean gameOver = false;
	
    /**
     * Made visible while a solved board or a hint animation plays.
     */
    public ImageView touchGuardView;
	
	
	public void doNothing(View v) {
		
	}
	
	/**
	 * GONE rather than INVISIBLE, so the views also give up their layout space.
	 */
	public static void hideViews(InstantActivity activity, View[] views) {
		for(View view:views)
			view.setVisibility(View.GONE);
	}
	
	public static void showViews(View...v) {
		for(View view:v)
			view.setVisibility(View.VISIBLE);		
	}
	

	// start the countdown timer 
	public static void startCountDown(InstantActivity activity) {
		// Cancelling any earlier timer keeps two countdown tasks from ticking at the same time.
		Timer timer = activity.countDownTimer;
		if (timer != null)
			timer.cancel();
		activity.countDownTimer = null;
		activity.elapsedTime = 0;
		
		activity.timeLimit = 60;
		activity.countDownText.setText(formatTime(activity.timeLimit));
		// A new countdown also resets the score and clears gameOver, so a round starts from zero
		// solves.
		activity.solvedCount = 0;
		activity.gameOver = false;
		activity.startTime = System.currentTimeMillis();
		activity.countDownTimer = new Timer();
		// The first tick comes one second after the start, then one every tickPeriod milliseconds
		// on the Timer's own thread.
		activity.countDownTimer.scheduleAtFixedRate(new CountdownTask(activity, 1), 1000, activity.tickPeriod);
	}
	
	
	// check whether the board is covered after a move and start the next round
	public static void checkPuzzleSolved(InstantActivity activity) {
        // renderBoardBitmap reads the layout margins, not currentX/currentY, so the margins must
        // be synced first or the check would see stale positions.
        activity.syncPieceMargins();
    	
    	// do a pixel by pixel check to see if the board is solved
    	Bitmap puzzleImage = activity.renderBoardBitmap();

    	// The bitmap covers only the frame, so any part of a piece outside it is clipped. A pixel
    	// that is still 0 (fully transparent) is uncovered. Up to 10 such pixels are tolerated;
    	// the 11th ends the scan as unsolved. Because of the && short-circuit, errors grows only
    	// for transparent pixels.
    	int errors = 0;
    	boolean solved = true;
    	for (int i = 0; i < puzzleImage.getWidth(); ++i) {
    		for (int j = 0; j < puzzleImage.getHeight(); ++j) {
    			if (puzzleImage.getPixel(i, j) == 0 && ++errors > 10) {
    				solved = false;
    				break;
    			}
    		}
    		if (!solved)
    			break;
    	}

    	if(solved) {
    		
    		showViews(activity.touchGuardView);

    		puzzleImage = activity.renderBoardBitmap();
    		activity.gameOver = true;
    		++activity.solvedCount;

    		// Only the third solve switches to difficulty 1 at level index 3; later solves keep
    		// those values.
    		if (activity.solvedCount == 3) {
    			activity.difficulty = 1;
    			activity.puzzleIndex = 3;
    		}

    		activity.messageText.setText("");
    		activity.hintIcon.clearAnimation();

            // let the solved board show briefly and then start the next round   		
            new Handler().postDelayed(new InstantTask(activity, 0), 600);
    	}
	}
	
	public final Spanned boldString(int id) {
		// Wraps the string in <b> tags so Html.fromHtml returns bold text for the dialog buttons.
		return Html.fromHtml("<b>" + getString(id) + "</b>");
	}
	
	
	public final Bitmap renderBoardBitmap()
	{

		Bitmap bitmap = Bitmap.createBitmap(boardPixelWidth, boardPixelHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for(PreviewHolder p:gameView.getPieceViews()) {
			// Subtracting the frame offset turns each piece's boardLayout position into frame
			// coordinates, so a piece at its anchor lands at (column * cellSize, row * cellSize).
			canvas.drawBitmap(p.image, p.layoutParams.leftMargin - boardOffsetX, p.layoutParams.topMargin - boardOffsetY, null);
		}
		return bitmap;
	}
	
	public final void setupBoard()
	{
        // shuffle the theme colours
        Theme.colorList = new ArrayList<>();
        // A fresh shuffled copy of colorArray for each board, so the piece colours change between
        // boards.
        Collections.addAll(Theme.colorList, Theme.colorArray);
        Collections.shuffle(Theme.colorList);

		boardWidth = boardLayout.getWidth();
		boardHeight = boardLayout.getHeight();

		// Before the first layout pass the board reports 0. The fallback is the screen width, and
		// the screen height minus two unit sizes.
		if (boardWidth == 0)
			boardWidth = screenWidth;
		if (boardHeight == 0)
			boardHeight = screenHeight - 2 * unitSize;
		
		puzzle = GameState.skillLevels[difficulty].levels.get(puzzleIndex);
        puzzle.parseLevel();

        // Up to 5 pieces allow 2 hints; above that the limit is ceil(sqrt(n)), so 7 pieces give 3
        // and 16 give 4.
        hintThreshold = ((puzzle.getPieceCount() <= 5) ? 2 : (int) Math.ceil(Math.sqrt(puzzle.getPieceCount())));

        int maxHeight = 0;
        for(PuzzlePiece p:puzzle.pieces) {
            if (p.height > maxHeight)
                maxHeight = p.height;
        }
        gridHeightCells = maxHeight;

        int maxWidth = 0;
        for(PuzzlePiece p:puzzle.pieces) {
            if (p.width > maxWidth)
                maxWidth = p.width;
        }
        gridWidthCells = maxWidth;
		
		// Leaves two cells of margin on each side of the frame. With boardWidth 1080 and maxCoord
		// 8, cellSize is 90, the frame is 720 px and boardOffsetX is 180.
		cellSize = boardWidth / (puzzle.maxCoord + 4);
		
		spacing = Math.max(minSpacing, cellSize / 4);
		
		boardPixelHeight = puzzle.maxCoord * cellSize;
		boardPixelWidth = puzzle.maxCoord * cellSize;
		
    	RelativeLayout.LayoutParams ld = (RelativeLayout.LayoutParams) frameView.getLayoutParams();
    	ld.width = boardPixelWidth;
   		ld.height = boardPixelHeight;
    	ld.topMargin = boardOffsetY = boardHeight / 2 - ld.height / 2;
    	ld.leftMargin = boardOffsetX = boardWidth / 2 - ld.width / 2;
    	frameView.setLayoutParams(ld);

    	// The frame is square, maxCoord cells on each side.
    	frameView.columns = frameView.rows = puzzle.maxCoord;
    	frameView.invalidate();

        // Clearing first keeps a replayed board from holding the previous board's previews.
        gameView.pieceViews.clear();
        gameView.invalidate();
		for (int i = 0; i < puzzle.getPieceCount(); ++i) {
			PuzzlePiece p = puzzle.getPiece(i);
			// The anchor is the piece's solved position in frame coordinates; currentX/currentY
			// start there but are overwritten by the scatter below.
			p.anchorX = p.column * cellSize;
			p.anchorY = p.row * cellSize;
			p.currentX = p.anchorX;
			p.currentY = p.anchorY;
			// A board played before (Try again) starts with every piece loose again.
			p.solved = false;
			PreviewHolder preview = new PreviewHolder(self);
			preview.piece = p;
			preview.setPreviewImage(p.render(cellSize));
            preview.index = i;
			gameView.pieceViews.add(preview);
		}

        syncPieceMargins();

        // move the pieces to begin the level
        List<PuzzlePiece> pieces = puzzle.pieces;
        List<Integer> indices = new ArrayList<Integer>();
        for(int i = 0; i < pieces.size(); ++i) {
            indices.add(i);
        }
        // Shuffled indices give each piece a random slot.
        Collections.shuffle(indices);

        int w = cellSize * gridWidthCells;
        int h = cellSize * gridHeightCells;

        // Counts how many slots of the largest piece's size fit, then stretches the slots to fill
        // the board exactly. For example, 1080 px and a 270 px piece give 4 slots 270 px wide.
        int itemsAcross = boardWidth / w;
        int itemsDown = boardHeight / h;
        w = boardWidth / itemsAcross;
        h = boardHeight / itemsDown;
        int index = 0;
        boolean breakOut = false;

        for(int i = 0; i < itemsDown; ++i) {

            for(int j = 0; j < itemsAcross; ++j) {
                index = indices.remove(0);
                PuzzlePiece piece = pieces.get(index);
                int pieceWidth = cellSize * piece.width;
                int pieceHeight = cellSize * piece.height;

                // alternate between filling from the start and from the end
                int row = (i % 2 == 0) ? (i / 2) : (itemsDown - i / 2 - 1);
                int col = (j % 2 == 0) ? (j / 2) : (itemsAcross - j / 2 - 1);


                // Centres the piece in its slot.
                int px = w / 2 + w * col - pieceWidth / 2;
                int py = h / 2 + h * row - pieceHeight / 2;

                piece.currentX = px;
                piece.currentY = py;

                // Stops once every piece is placed, so remove(0) never runs on an empty list.
                if (indices.isEmpty()) {
                    breakOut = true;
                    break;
                }
            }

            if (breakOut)
                break;
        }

        // Pieces left over when there are more pieces than slots get a random spot, moved back so
        // their right and bottom edges stay inside the board.
        if (!indices.isEmpty()) {
            while (!indices.isEmpty()) {

                PuzzlePiece piece = pieces.get(indices.remove(0));
                int px = random.nextInt(boardWidth);
                int py = random.nextInt(boardHeight);

                int pieceWidth = cellSize * piece.width;
                int pieceHeight = cellSize * piece.height;

                if (px + pieceWidth > boardWidth)
                    px = boardWidth - pieceWidth;
                if (py + pieceHeight > boardHeight)
                    py = boardHeight - pieceHeight;

                piece.currentX = px;
                piece.currentY = py;
            }
        }


        syncPieceMargins();

        // Rebuilt here because cellSize has changed.
        gameView.buildPieceBitmaps(cellSize);

        gameView.setOnTouchListener(touchListener);


        hintIcon.clearAnimation();

	}
	
	public final void playSound(int index) {
		if (!soundMuted) {
			float volume = volumes[index];
			// Priority 1, no loop, normal playback rate.
			soundPool.play(soundIds[index], volume, volume, 1, 0, 1.0f);
		}
	}
    
    public final void showEndDialog(boolean showFullVersionDialog) {
    	// Not cancelable, so the user must pick a button; the integer passed to each
    	// InstantDialogListener selects its action.
    	AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(self, R.style.MyAlertDialog))
		.setIcon(R.drawable.ic_launcher)
		.setCancelable(false);
    	// The branches are checked in this order: the full-version prompt, a quit confirmation
    	// once a countdown has started (startTime > 0), a retry offer when nothing was solved, and
    	// otherwise the score.
    	if (showFullVersionDialog) {
    		builder.setTitle(R.string.install_full_version)
    		.setMessage(R.string.hope_you_enjoyed)
    		.setNegativeButton(boldString(R.string.install), new InstantDialogListener(this, 2))
    		.setNeutralButton(R.string.exit, new InstantDialogListener(this, 1))
    		.show();
    	} else if (startTime > 0) {
    		gameOver = true;
    		builder.setTitle(R.string.quit_game)
    		.setMessage(R.string.quit_game_message)
    		.setNegativeButton(boldString(R.string.quit), new InstantDialogListener(this, 4))
    		.setNeutralButton(R.string.close, new InstantDialogListener(this, 3))
    		.show();
    	} else if (solvedCount == 0) {
    		
    		// Once the full-version prompt has been shown, a zero score goes straight to it
    		// instead of the retry offer.
    		if (fullVersionShown) {
    			showEndDialog(true);
    			return;
    		}
    		
    		String msg = getString(R.string.was_it_too_difficult);
    		// The suggestion to try hints is added only when none were used.
    		if(hintsUsed == 0)
    			msg += (" " + getString(R.string.try_again_using_hints));
    		
    		builder.setTitle(R.string.game_over)
    		.setIcon(R.drawable.ic_launcher)
    		.setMessage(msg)
    		.setNegativeButton(boldString(R.string.try_again), new InstantDialogListener(this, 6))
    		.setNeutralButton(R.string.quit, new InstantDialogListener(this, 5))
    		.show();
    	} else {
    		String msg = String.format(getString(R.string.you_solved), solvedCount)
    				+ "\n\n" + getString(R.string.hope_you_enjoyed);
    		builder.setTitle(R.string.game_over)
    		.setIcon(R.drawable.ic_launcher)
    		.setMessage(msg)
    		.setNegativeButton(boldString(R.string.install), new InstantDialogListener(this, 0))
    		.setNeutralButton(R.string.exit, new InstantDialogListener(this, 7))
    		.show();
    	}
    }

    public static String formatTime(long time) {
		// For example, 75 seconds gives "01:15" and 60 gives "01:00".
		long seconds = time % 60;
		long minutes = time / 60;
		return String.format("%02d:%02d", minutes,seconds);
	}
    
    
    public void imgSoundClicked(View v) {
  		soundMuted = !soundMuted;
  		soundButton.setImageResource(soundMuted ? R.drawable.ic_sound_off : R.drawable.ic_sound_on);
  		// The click plays only when sound is turned back on, which confirms the change; playSound
  		// itself skips muted sounds.
  		if (!soundMuted)
  			playSound(0);
  	}
    
    /**
     * Built with the activity and attached to gameView by setupBoard.
     */
    public final TouchHandler touchListener = new TouchHandler(1, this);
	
    /**
     * Copies each model position into the matching view's margins; both lists are indexed the same
     * way because setupBoard built them in one loop.
     */
    public final void syncPieceMargins() {
        for(int i = 0; i < puzzle.getPieceCount(); ++i) {
            RelativeLayout.LayoutParams ld = gameView.getPiece(i).layoutParams;
            ld.leftMargin = puzzle.getPiece(i).currentX;
            ld.topMargin =  puzzle.getPiece(i).currentY;
        }
        gameView.invalidate();
    }

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
			
		// close this activity when returning from request 100
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from request 100 closes the activity.
		if (requestCode == 100) {
			finish();
		}
	}

    @Override
    public final void onBackPressed() {
        // Back does not leave at once; it opens whichever end dialog fits the current state.
        showEndDialog(false);
    }

    @Override
    public final void onDestroy() {
        // Frees the loaded sounds before the activity is torn down.
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_instant);

        mainLayout = (RelativeLayout) findViewById(R.id.layoutMain);
        boardLayout = (RelativeLayout) findViewById(R.id.layoutBoard);
        tempImageView = (ImageView) findViewById(R.id.imgTemp);
        ImageView imgSolved = (ImageView) findViewById(R.id.imgSolved);
        hintIcon = (ImageView) findViewById(R.id.imgHint);
        countDownIcon = (ImageView) findViewById(R.id.imgCountDown);
        soundButton = (ImageView) findViewById(R.id.imgSound);
        gameView = (GameView) findViewById(R.id.gameView);
        frameView = (GridImageView) findViewById(R.id.frame);
        messageText = (TextView) findViewById(R.id.txtGameMessage);
        countDownText = (TextView) findViewById(R.id.txtCountDown);
        touchGuardView = (ImageView) findViewById(R.id.touchGuard);

        Typeface monoType = Typeface.createFromAsset(getAssets(), "mono.otf");

        countDownText.setTypeface(monoType);
        
		mainLayout.setBackgroundResource(R.drawable.floral_bkg);
		
		Theme.tintColor = -8626875;

        // Built here before the board exists; setupBoard builds them again once cellSize is known.
        gameView.buildPieceBitmaps(cellSize);

        countDownIcon.setColorFilter(Color.WHITE);


        frameView.invalidate();

        // determine the dimensions of the device screen
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // density is a plain dpi ratio; spacing is 3 mm converted to pixels, with 8 density-scaled
        // pixels as the fallback when that comes out below 2.
        density = (float) metrics.densityDpi / 160f;
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 3f, getResources().getDisplayMetrics());
        if (spacing < 2)
            spacing = Math.round(density * 8);
        minSpacing = spacing;
        unitSize = screenWidth / 8;
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_height);
        if (unitSize < titleHeight)
            unitSize = titleHeight;
        // Text sizes follow unitSize: with unitSize 135, the message is 54 px and the countdown
        // 108 px.
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 2 * unitSize / 5);
        countDownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 8 * unitSize / 10);

        View[] views1 = {countDownIcon, hintIcon, soundButton};
        for(View v:views1) {
            ViewGroup.LayoutParams ld = v.getLayoutParams();
            // Keeps the XML sizes if unitSize came out 0.
            if(unitSize > 0) ld.width = unitSize;
            if(unitSize > 0) ld.height = unitSize;
            v.setLayoutParams(ld);
        }

        int[] titleHeightViewIDs = { R.id.layoutGameTitle, R.id.txtGameMessage, R.id.txtCountDown };
        for(int id:titleHeightViewIDs) {
            View v = findViewById(id);
            ViewGroup.LayoutParams ld = v.getLayoutParams();
            if(unitSize > 0) ld.height = unitSize;
            v.setLayoutParams(ld);
        }

		
        countDownText.setText("01:00");
        messageText.setText(R.string.help_text_fill);
        hintsUsed = 0;

        // The opening board is level index 3. gameOver stays true until startCountDown clears it,
        // and the touch guard is shown until InstantTask code 1 runs two seconds later.
        puzzleIndex = 3;
        gameOver = true;
        setupBoard();


        showViews(touchGuardView);
        new Handler().postDelayed(new InstantTask(this, 1), 2000);



        // initialize sound pool
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // SoundPool.Builder needs API 21; older devices use the legacy constructor on the music
        // stream. Both allow 3 streams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            soundPool = new SoundPool.Builder().setMaxStreams(3).build();
        else
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 1);
        soundIds = new int[] {
                soundPool.load(this, R.raw.click, 1),
                soundPool.load(this, R.raw.snap, 1)
        };

        soundButton.setImageResource(soundMuted ? R.drawable.ic_sound_off : R.drawable.ic_sound_on);
    }

    public void txtHintClicked(View v) {
        playSound(0);

            // A hint is given only while fewer than hintThreshold pieces are solved.
            if (puzzle.countSolved() < hintThreshold) {

                hintsUsed++;

                int index = -1;

                // The hint always goes to the first unsolved piece in list order.
                for (int i = 0; i < puzzle.getPieceCount(); ++i) {

                    if (!puzzle.getPiece(i).solved) {
                        index = i;
                        break;
                    }
                }

                if (index != -1) {
                    final PuzzlePiece piece = puzzle.getPiece(index);
                    final int oldX = piece.currentX;
                    final int oldY = piece.currentY;
                    // The target is the anchor shifted by the frame offset, in boardLayout
                    // coordinates. The model is moved there at once, and only the animation shows
                    // the slide.
                    final int newX = boardOffsetX + piece.anchorX;
                    final int newY = boardOffsetY + piece.anchorY;

                    piece.currentX = newX;
                    piece.currentY = newY;

               showViews(touchGuardView);

                    // show a hint animation
                    AnimationSet as = new AnimationSet(false);

                    // The deltas are old minus new and end at 0, so the motion finishes on the
                    // target. Old (100, 900) and new (260, 300) start the slide at (-160, 600).
                    TranslateAnimation ta = new TranslateAnimation(
                            Animation.ABSOLUTE, oldX - newX,
                            Animation.ABSOLUTE, 0,
                            Animation.ABSOLUTE, oldY - newY,
                            Animation.ABSOLUTE, 0
                    );
                    ta.setInterpolator(new DecelerateInterpolator());
                    ta.setDuration(500);

                    Animation aa = AnimationUtils.loadAnimation(self, R.anim.pulse_piece);
                    // The pulse starts after the 500 ms slide ends. AnimationSet(false) lets each
                    // child keep its own interpolator.
                    aa.setStartOffset(500);

                    as.addAnimation(ta);
                    as.addAnimation(aa);
                    as.setAnimationListener(new AnimationEndListener(this, piece, index, 0));
                    HintAnimationTask task = new HintAnimationTask(
                            this, index, piece, as, 1
                    );
                    // HintAnimationTask receives the prepared animation and runs one second later.
                    new Handler().postDelayed(task, 1000);

                } else {
                    Toast.makeText(this, getString(R.string.unable_to_use_hint), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this,  getString(R.string.all_hints_used),  Toast.LENGTH_SHORT).show();
            }
    }
    }

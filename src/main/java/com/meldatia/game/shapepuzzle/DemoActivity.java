/*
 * Shows a demo puzzle built from a fixed level. onCreate sizes the title bar from the screen width
 * and parses the level. It then derives a unit size so the solution grid fits in the board with a
 * margin, and centres the grid frame. Next it builds one PreviewHolder per piece in GameView,
 * scatters the pieces across the board in shuffled order, and starts a CountdownTask timer.
 * updatePiecePositions and renderBoard rely on the puzzle's pieces and GameView's holder list
 * sharing indices. Back and proceed record DEMO_SHOWN and return to MainActivity, while replay
 * recreates the activity and so reshuffles the pieces.
 */
package com.meldatia.game.shapepuzzle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.CountdownTask;
import app.ads.GameState;
import app.ads.PreviewHolder;
import app.ads.PuzzleLevel;
import app.ads.PuzzlePiece;
import app.ads.Theme;

import compat.ResourceColors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;

public class DemoActivity extends Activity {
    /**
     * Display scale factor set in onCreate as densityDpi / 160, so it is 1.0 at 160 dpi and 2.0 at
     * 320 dpi.
     */
    public static float density;
    public final DemoActivity activity = this;
    public RelativeLayout boardLayout;
    public int boardPixelHeight;
    public int boardPixelWidth;
    public int boardWidth;
    public Bitmap boardbmp;
    public GridImageView frameView;
    public GameView gamePiecesView;
    public int gap;
    public ImageView iconView;
    public int maxPieceHeightUnits;
    public int maxPieceWidthUnits;
    public int minGap;
    public RelativeLayout mainLayout;
    /**
     * Left and top margins of the grid frame inside the board; renderBoard subtracts them to move
     * piece positions into the frame's coordinates.
     */
    public int offsetx;
    public int offsety;
    public PuzzleLevel puzzle = null;
    public final Random rnd = new Random();
    public int screenHeight = 0;
    public int screenWidth = 0;
    public ImageView tempView = null;
    public int titleHeight = 0;
    /**
     * Pixel size of one grid unit of the level; piece sizes and anchors are multiples of it.
     */
    public int unitSize = 0;
    public View titleLayout = null;
    public int boardHeight = 0;

    /**
     * Paints every holder's image into a bitmap the size of the grid frame, at its margins minus
     * the frame offsets. It paints in list order, ignoring z-order, and the canvas clips anything
     * that falls outside the frame.
     */
    public final Bitmap renderBoard() {
        Bitmap bitmap = Bitmap.createBitmap(this.boardPixelWidth, this.boardPixelHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        ArrayList<PreviewHolder> pieceViews = this.gamePiecesView.getPieceViews();
        for (int i = 0; i < pieceViews.size(); i++) {
            PreviewHolder previewHolder = pieceViews.get(i);
            RelativeLayout.LayoutParams layoutParams = previewHolder.layoutParams;
            canvas.drawBitmap(previewHolder.image, layoutParams.leftMargin - this.offsetx, layoutParams.topMargin - this.offsety, null);
        }
        return bitmap;
    }

    /**
     * GameView draws and hit-tests from holder margins, so this copies each puzzle piece's
     * currentX and currentY into the margins of the holder at the same index. It then asks for a
     * redraw.
     */
    public final void updatePiecePositions() {
        for (int i = 0; i < this.puzzle.getPieceCount(); i++) {
            RelativeLayout.LayoutParams layoutParams = this.gamePiecesView.getPiece(i).layoutParams;
            layoutParams.leftMargin = this.puzzle.getPiece(i).currentX;
            layoutParams.topMargin = this.puzzle.getPiece(i).currentY;
        }
        this.gamePiecesView.invalidate();
    }

    public static void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void btnProceedClicked(View view) {
        onBackPressed();
    }

    /**
     * recreate runs onCreate again, which rebuilds the board and reshuffles the pieces.
     */
    public void btnReplayClicked(View view) {
        recreate();
    }

    /**
     * Click target that consumes the click and does nothing.
     */
    public void doNothing(View view) {
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        // Marks the demo as shown before moving on to the main screen.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("DEMO_SHOWN", true).apply();
        Intent intent = new Intent(this.activity, MainActivity.class);
        // The main screen starts as the only activity in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
        // Together with FLAG_ACTIVITY_NO_ANIMATION, this removes the transition in both
        // directions.
        overridePendingTransition(0, 0);
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        int titleColor;
        super.onCreate(bundle);
        // The volume keys change game sound, and the screen stays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_demo);
        this.mainLayout = (RelativeLayout) findViewById(R.id.layoutMain);
        this.boardLayout = (RelativeLayout) findViewById(R.id.layoutBoard);
        this.titleLayout = findViewById(R.id.layoutGameTitle);
        this.tempView = (ImageView) findViewById(R.id.imgTemp);
        this.iconView = (ImageView) findViewById(R.id.imgIcon);
        this.gamePiecesView = (GameView) findViewById(R.id.gameView);
        this.frameView = (GridImageView) findViewById(R.id.frame);
        TextView textView = (TextView) findViewById(R.id.txtGameMessage);
        TextView textView2 = (TextView) findViewById(R.id.txtPuzzleTitle);
        this.mainLayout.setBackgroundResource(R.drawable.floral_bkg);
        // Shared tint that GridImageView reads when it draws the grid lines.
        Theme.tintColor = -8626875;
        // The Context-based color lookup is used from API 23 on, and the Resources call before
        // that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            titleColor = ResourceColors.getColor(this.activity, R.color.gameTitleTextColor);
        } else {
            titleColor = getResources().getColor(R.color.gameTitleTextColor);
        }
        ((ImageView) findViewById(R.id.imgReplay)).setColorFilter(titleColor);
        ((ImageView) findViewById(R.id.imgProceed)).setColorFilter(titleColor);
        GameState.pieceShader = null;
        this.frameView.invalidate();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.densityDpi / 160.0f;
        // Converts 3 mm to pixels. Below 2 pixels the gap falls back to 8 density units, for
        // example 16 px at density 2.0. minGap keeps this value as the floor for the later
        // unit-based gap.
        int gapPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 3.0f, getResources().getDisplayMetrics());
        this.gap = gapPixels;
        if (gapPixels < 2) {
            this.gap = Math.round(density * 8.0f);
        }
        this.minGap = this.gap;
        // The title height is one eighth of the screen width, never below the title_height
        // dimension. On a 1080 px wide screen that is 135 px, which gives 54 px text under the 2/5
        // rule below.
        this.titleHeight = this.screenWidth / 8;
        int minTitleHeight = getResources().getDimensionPixelSize(R.dimen.title_height);
        if (this.titleHeight < minTitleHeight) {
            this.titleHeight = minTitleHeight;
        }
        for (int viewId : new int[]{R.id.txtGameMessage, R.id.txtPuzzleTitle, R.id.btnReplay, R.id.btnProceed}) {
            ((TextView) findViewById(viewId)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.titleHeight * 2) / 5);
        }
        ViewGroup.LayoutParams layoutParams = this.iconView.getLayoutParams();
        if (this.titleHeight > 0) {
            layoutParams.width = this.titleHeight;
        }
        if (this.titleHeight > 0) {
            layoutParams.height = this.titleHeight;
        }
        this.iconView.setLayoutParams(layoutParams);
        // Width 0 leaves each view's width as laid out; only the height is forced to the title
        // height.
        resizeViews(0, this.titleHeight, R.id.layoutGameTitle, R.id.txtGameMessage, R.id.btnReplay, R.id.btnProceed);
        resizeViews(this.titleHeight, this.titleHeight, R.id.imgReplay, R.id.imgProceed);
        // Replaces the shared piece color list with these four colors.
        Integer[] colors = {-5636096, -16724992, -16739073, -38400};
        ArrayList<Integer> colorList = new ArrayList<>();
        Theme.colorList = colorList;
        Collections.addAll(colorList, colors);
        // Before the first layout pass the board reports 0. The width then falls back to the
        // screen width, and the height to the screen height minus two title bars.
        this.boardWidth = this.boardLayout.getWidth();
        this.boardHeight = this.boardLayout.getHeight();
        if (this.boardWidth == 0) {
            this.boardWidth = this.screenWidth;
        }
        if (this.boardHeight == 0) {
            this.boardHeight = this.screenHeight - (this.titleHeight * 2);
        }
        // parseLevel has to run before pieces or maxCoord are read below.
        this.puzzle = new PuzzleLevel(0, 0, 0, 4, 4, "202398GJA219;222208HI20;00320OP9A20;01238GJ3198");
        this.puzzle.parseLevel();
        // The largest piece height and width, in units, size the scatter cells so that every cell
        // can hold any piece.
        this.maxPieceHeightUnits = 0;
        for (PuzzlePiece piece : this.puzzle.pieces) {
            if (piece.height > this.maxPieceHeightUnits) {
                this.maxPieceHeightUnits = piece.height;
            }
        }
        this.maxPieceWidthUnits = 0;
        for (PuzzlePiece piece : this.puzzle.pieces) {
            if (piece.width > this.maxPieceWidthUnits) {
                this.maxPieceWidthUnits = piece.width;
            }
        }
        // Spreading maxCoord + 4 units across the board leaves two spare units on each side of the
        // square grid. Example: a 1080 px board with maxCoord 4 gives unitSize 135, a 540 px grid,
        // and offsetx 540 - 270 = 270.
        this.unitSize = this.boardWidth / (this.puzzle.maxCoord + 4);
        // The gap grows to a quarter unit on large boards but never drops below minGap.
        this.gap = Math.max(this.minGap, this.unitSize / 4);
        this.boardPixelWidth = this.unitSize * this.puzzle.maxCoord;
        this.boardPixelHeight = this.unitSize * this.puzzle.maxCoord;
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.frameView.getLayoutParams();
        layoutParams2.width = this.boardPixelWidth;
        layoutParams2.height = this.boardPixelHeight;
        // Centres the frame in the board; renderBoard reuses the same offsets.
        this.offsety = (this.boardHeight / 2) - (layoutParams2.height / 2);
        layoutParams2.topMargin = this.offsety;
        this.offsetx = (this.boardWidth / 2) - (layoutParams2.width / 2);
        layoutParams2.leftMargin = this.offsetx;
        this.frameView.setLayoutParams(layoutParams2);
        this.frameView.columns = this.puzzle.maxCoord;
        this.frameView.rows = this.puzzle.maxCoord;
        this.frameView.invalidate();
        // Starts from an empty holder list so that holder indices match puzzle indices from 0.
        this.gamePiecesView.getPieceViews().clear();
        this.gamePiecesView.invalidate();
        for (int index = 0; index < this.puzzle.getPieceCount(); index++) {
            PuzzlePiece piece = this.puzzle.getPiece(index);
            // Anchors are the solved positions, the grid column and row times unitSize. Pieces
            // start on them before they are scattered.
            piece.anchorX = piece.column * this.unitSize;
            piece.anchorY = piece.row * this.unitSize;
            piece.currentX = piece.anchorX;
            piece.currentY = piece.anchorY;
            PreviewHolder previewHolder = new PreviewHolder(this.activity);
            previewHolder.piece = piece;
            previewHolder.setPreviewImage(piece.render(this.unitSize));
            // index equals the list position, which GameView compares with its selected index.
            previewHolder.index = index;
            this.gamePiecesView.getPieceViews().add(previewHolder);
        }
        updatePiecePositions();
        ArrayList<PuzzlePiece> pieces = this.puzzle.pieces;
        // Every piece is reset to unsolved and queued by its index, and the shuffle gives a random
        // placement order.
        ArrayList<Integer> order = new ArrayList<>();
        int pieceIndex = 0;
        while (pieceIndex < pieces.size()) {
            order.add(pieceIndex);
            pieces.get(pieceIndex).solved = false;
            pieceIndex++;
        }
        Collections.shuffle(order);
        int maxPieceWidth = this.maxPieceWidthUnits * this.unitSize;
        int maxPieceHeight = this.maxPieceHeightUnits * this.unitSize;
        // The cell counts come from how many of the largest pieces fit. Example: a 1080 x 1500
        // board with unit 135 and a largest piece of 2 x 2 units gives 4 columns of 270 px and 5
        // rows of 300 px.
        int columns = this.boardWidth / maxPieceWidth;
        int rows = this.boardHeight / maxPieceHeight;
        int cellWidth = this.boardWidth / columns;
        int cellHeight = this.boardHeight / rows;
        // Cells are filled alternately from both edges towards the middle
        loop3: for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                PuzzlePiece puzzlePiece = pieces.get(order.remove(0));
                int pieceWidth = puzzlePiece.width * this.unitSize;
                int pieceHeight = puzzlePiece.height * this.unitSize;
                // With 5 rows, rows 0, 1, 2, 3 and 4 land in cells 0, 4, 1, 3 and 2. Columns
                // follow the same rule, so with 4 columns, columns 0, 1, 2 and 3 go to 0, 3, 1 and
                // 2.
                int cellRow = row % 2 == 0 ? row / 2 : (rows - (row / 2)) - 1;
                int cellLeft = (column % 2 == 0 ? column / 2 : (columns - (column / 2)) - 1) * cellWidth;
                // Centres each piece in its cell.
                puzzlePiece.currentX = ((cellWidth / 2) + cellLeft) - (pieceWidth / 2);
                puzzlePiece.currentY = ((cellHeight / 2) + (cellRow * cellHeight)) - (pieceHeight / 2);
                // Stops once every piece has a cell; when there are more cells than pieces, the
                // rest stay empty.
                if (order.isEmpty()) {
                    break loop3;
                }
            }
        }
        // When there are fewer cells than pieces, the leftover pieces get random positions. Each
        // is pulled back so its right and bottom edges stay inside the board.
        if (!order.isEmpty()) {
            while (!order.isEmpty()) {
                PuzzlePiece puzzlePiece2 = pieces.get(order.remove(0));
                int x = this.rnd.nextInt(this.boardWidth);
                int y = this.rnd.nextInt(this.boardHeight);
                int width = puzzlePiece2.width * this.unitSize;
                int height = puzzlePiece2.height * this.unitSize;
                if (x + width > this.boardWidth) {
                    x = this.boardWidth - width;
                }
                if (y + height > this.boardHeight) {
                    y = this.boardHeight - height;
                }
                puzzlePiece2.currentX = x;
                puzzlePiece2.currentY = y;
            }
        }
        updatePiecePositions();
        // The first CountdownTask run comes after 2 seconds and then repeats every 1.2 seconds, on
        // the Timer's own thread rather than the UI thread.
        new Timer().scheduleAtFixedRate(new CountdownTask(this, 0), 2000L, 1200L);
    }

    /**
     * A width or height of 0 or less keeps that dimension unchanged.
     */
    public final void resizeViews(int width, int height, int... viewIds) {
        for (int viewId : viewIds) {
            View view = findViewById(viewId);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (width > 0) {
                layoutParams.width = width;
            }
            if (height > 0) {
                layoutParams.height = height;
            }
            view.setLayoutParams(layoutParams);
        }
    }
}

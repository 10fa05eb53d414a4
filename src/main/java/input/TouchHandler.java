/*
 * Turns touch events on the board into piece drags for either of two activities, reading the view,
 * puzzle, cell size and drag fields from whichever one mode selects. A press picks a nearby
 * unsolved piece, raises it and records where inside the piece the finger landed. Moves keep that
 * offset so the piece follows the finger. Release or cancel clears the dragged index, lets the
 * puzzle place the piece and runs the activity's solved handling. The dragged index lives in
 * static GameState, so only one drag exists at a time.
 */
package input;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import app.ads.GameState;
import app.ads.PuzzleLevel;
import app.ads.PuzzlePiece;

import com.meldatia.game.shapepuzzle.GameView;
import com.meldatia.game.shapepuzzle.InstantActivity;
import com.meldatia.game.shapepuzzle.MainActivity;

/**
 * Drags pieces on the board. mode 0 serves MainActivity and mode 1 InstantActivity. The piece being
 * dragged is GameState.draggedPiece; on release it snaps to the grid and the solved check runs.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final int mode;
    public final Activity activity;

    public TouchHandler(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any mode other than 0 casts to InstantActivity, so the activity passed in must match
        // mode or the cast throws ClassCastException.
        MainActivity main = mode == 0 ? (MainActivity) activity : null;
        InstantActivity instant = mode == 0 ? null : (InstantActivity) activity;
        GameView view = main != null ? main.gameView : instant.gameView;
        PuzzleLevel puzzle = main != null ? main.puzzle : instant.puzzle;
        int cellSize = main != null ? main.cellSize : instant.cellSize;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A negative index means no piece is near, so presses on empty board space, like
                // presses on solved pieces, are consumed without starting a drag.
                int index = view.findNearbyPiece(x, y, cellSize, 0);
                if (index < 0 || puzzle.getPiece(index).solved)
                    return true;
                PuzzlePiece piece = puzzle.getPiece(index);
                view.bringPieceToFront(index);
                GameState.draggedPiece = index;
                if (main != null) {
                    main.dragStartX = main.touchX = x;
                    main.dragStartY = main.touchY = y;
                    // The offset keeps the grab point fixed: a press at (130, 90) on a piece at
                    // (100, 60) stores (30, 30), so a later move to (150, 100) puts the piece at
                    // (120, 70) instead of jumping its corner to the finger.
                    main.drawOffsetX = x - piece.currentX;
                    main.drawOffsetY = y - piece.currentY;
                    main.playSound(0);
                } else {
                    instant.dragStartX = instant.touchX = x;
                    instant.dragStartY = instant.touchY = y;
                    instant.drawOffsetX = x - piece.currentX;
                    instant.drawOffsetY = y - piece.currentY;
                    instant.playSound(0);
                }
                view.invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // Moves with no drag in progress, such as after a press on empty space, are
                // ignored.
                if (GameState.draggedPiece < 0)
                    return true;
                PuzzlePiece piece = puzzle.getPiece(GameState.draggedPiece);
                if (main != null) {
                    main.touchX = x;
                    main.touchY = y;
                    piece.currentX = x - main.drawOffsetX;
                    piece.currentY = y - main.drawOffsetY;
                    main.syncPieceMargins();
                } else {
                    instant.touchX = x;
                    instant.touchY = y;
                    piece.currentX = x - instant.drawOffsetX;
                    piece.currentY = y - instant.drawOffsetY;
                    instant.syncPieceMargins();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int index = GameState.draggedPiece;
                if (index < 0)
                    return true;
                // Cleared before placing, so later events no longer steer this piece; cancel ends
                // the drag exactly as release does.
                GameState.draggedPiece = -1;
                if (main != null) {
                    // The result of movePiece only chooses the sound; the save flag, margin sync
                    // and solved handling run either way.
                    if (puzzle.movePiece(index, main.boardOffsetX, main.boardOffsetY, cellSize))
                        main.playSound(1);
                    main.unsavedChanges = true;
                    main.syncPieceMargins();
                    MainActivity.onPuzzleSolved(main);
                } else {
                    if (puzzle.movePiece(index, instant.boardOffsetX, instant.boardOffsetY, cellSize))
                        instant.playSound(1);
                    InstantActivity.checkPuzzleSolved(instant);
                }
                return true;
            }
            default:
                // Every event is reported as handled, so the view keeps receiving the rest of the
                // gesture.
                return true;
        }
    }
}

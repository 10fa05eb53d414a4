/*
 * Turns a finger's actions into MotionEvents that enter GameView through its window's root view,
 * so hit-testing and any overlay that takes touches behave as they do for a player. drag looks for
 * a point where the piece itself is on top and sends down, move and up there. toPlace works out
 * the distance to the piece's place. placeAll repeats toPlace over the loose pieces and reads
 * positions fresh from the PuzzleLevel, since each drag changes them.
 */
package com.meldatia.game.shapepuzzle;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.ads.PuzzleLevel;
import app.ads.PuzzlePiece;

/** Taps views and drags pieces on a GameView with the motion events a finger sends. */
public final class Finger {

    /** A touch at (x, y) of the view, sent through its window as the screen sends it. */
    public static void touch(View view, int action, int x, int y) {
        int[] at = new int[2];
        // The view's offset in its window is added because the event is dispatched from the root,
        // which maps it back down to this view's (x, y).
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap on the middle of the view. */
    public static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2, view.getHeight() / 2);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Presses a point of the piece, moves it by (dx, dy) and lifts; false when no point of it is on top. */
    public static boolean drag(GameView view, PuzzleLevel puzzle, int index, int cell, int dx, int dy) {
        PuzzlePiece piece = puzzle.getPiece(index);
        // Probes the piece's bounding box on a half-cell grid that starts a quarter cell in. With
        // cell 40 and width 2, the x offsets are 10, 30, 50 and 70, so each cell is tried at two
        // points per axis.
        for (int y = piece.currentY + cell / 4; y < piece.currentY + piece.height * cell; y += cell / 2) {
            for (int x = piece.currentX + cell / 4; x < piece.currentX + piece.width * cell; x += cell / 2) {
                // A point where findPieceAt reports another index, such as a piece lying on top or
                // a notch in this piece's outline, is passed over.
                if (view.findPieceAt(x, y, cell) != index)
                    continue;
                touch(view, MotionEvent.ACTION_DOWN, x, y);
                touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
                touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
                return true;
            }
        }
        return false;
    }

    /**
     * Drags every loose piece onto its place, as a player would; when all loose pieces lie hidden
     * under placed ones, the placed ones are first lifted off the board, each to a spot of its own.
     * check runs before each drag; false when pieces are left loose.
     */
    public static boolean placeAll(GameView view, PuzzleLevel puzzle, int cell, int x0, int y0, Runnable check) {
        int n = puzzle.getPieceCount();
        for (int round = 0; round < 2 * n; round++) {
            // done stays true only if every loose piece could be pressed this round; a round with
            // no loose piece returns true at once.
            boolean moved = false, done = true;
            for (int i = 0; i < n; i++) {
                PuzzlePiece p = puzzle.getPiece(i);
                if (p.currentX == x0 + p.anchorX && p.currentY == y0 + p.anchorY)
                    continue;
                check.run();
                boolean placed = toPlace(view, puzzle, i, cell, x0, y0);
                moved |= placed;
                done &= placed;
            }
            if (done)
                return true;
            // This runs only when no drag in the round pressed anything. Piece i is pushed to x =
            // -10000 * (i + 1), so piece 0 at currentX 120 gets dx -10120, and piece 1 is sent to
            // -20000.
            for (int i = 0; !moved && i < n; i++)
                drag(view, puzzle, i, cell, -10000 * (i + 1) - puzzle.getPiece(i).currentX, 0);
        }
        return false;
    }

    /** Drags the piece onto its place on the grid whose top left is (offsetX, offsetY). */
    public static boolean toPlace(GameView view, PuzzleLevel puzzle, int index, int cell, int offsetX, int offsetY) {
        PuzzlePiece piece = puzzle.getPiece(index);
        // Example: offset 100, anchorX 40 and currentX 300 give dx -160, which ends the drag at x
        // 140.
        return drag(view, puzzle, index, cell, offsetX + piece.anchorX - piece.currentX, offsetY + piece.anchorY - piece.currentY);
    }
}

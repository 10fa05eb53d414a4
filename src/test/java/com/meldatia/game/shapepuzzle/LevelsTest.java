/*
 * Checks the level data and snapping of PuzzleLevel. For every level of the four skills, the test
 * parses the level and checks the board size and the piece count. It requires the piece outlines'
 * areas to add up exactly to the board's area. It draws each piece with render and counts the
 * pixels left empty, both with every piece in place and with one piece shifted a cell. A second
 * test traces movePiece's rounding to the nearest cell and its refusal to drop a piece off the
 * board.
 */
package com.meldatia.game.shapepuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;

import app.ads.GameState;
import app.ads.PuzzleLevel;
import app.ads.PuzzlePiece;
import app.ads.Theme;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The levels of every skill tile their board, and pieces snap to the grid. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
    static final int CELL = 20;
    static final int BLUE = 0xFF0000FF;

    /** Gaps as InstantActivity.checkPuzzleSolved counts them: pixels left at 0. */
    static int gaps(PuzzleLevel level, Bitmap[] images, int shiftedPiece) {
        // Example: a board of 4 cells gives an 80 by 80 bitmap, so all 6400 pixels are counted.
        int size = level.maxCoord * CELL;
        Bitmap board = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(board);
        for (int i = 0; i < images.length; i++) {
            PuzzlePiece piece = level.getPiece(i);
            // Shifting one piece right by a whole cell uncovers the cells it should fill.
            int shift = i == shiftedPiece ? CELL : 0;
            canvas.drawBitmap(images[i], piece.column * CELL + shift, piece.row * CELL, null);
        }
        int gaps = 0;
        for (int x = 0; x < size; x++)
            for (int y = 0; y < size; y++)
                if (board.getPixel(x, y) == 0)
                    gaps++;
        return gaps;
    }

    @Test
    public void everyLevelOfEverySkillTilesItsBoard() {
        ArrayList<Integer> saved = Theme.colorList;
        // Theme.colorList is static and shared, so every piece is rendered in one opaque blue here
        // and the saved list is restored in finally.
        Theme.colorList = new ArrayList<>(Collections.nCopies(33, BLUE));
        try {
            int[] boardSizes = {4, 5, 6, 7};
            for (int skill = 0; skill < 4; skill++) {
                ArrayList<PuzzleLevel> levels = GameState.skillLevels[skill].levels;
                assertTrue("4 sets of 8 for skill " + skill, levels.size() >= 32);
                for (int n = 0; n < levels.size(); n++) {
                    String name = "skill " + skill + " level " + n;
                    PuzzleLevel level = levels.get(n);
                    level.parseLevel();
                    assertEquals(name, boardSizes[skill], level.maxCoord);
                    assertEquals(name, level.defaultCount, level.getPieceCount());
                    // The outlines' areas add up to the board exactly, so no two pieces overlap.
                    int area2 = 0;
                    Bitmap[] images = new Bitmap[level.getPieceCount()];
                    for (int i = 0; i < images.length; i++) {
                        PuzzlePiece piece = level.getPiece(i);
                        assertTrue(name, piece.column + piece.width <= level.maxCoord && piece.row + piece.height <= level.maxCoord);
                        ArrayList<Point> points = piece.points;
                        for (int k = 0; k < points.size(); k++) {
                            Point a = points.get(k), b = points.get((k + 1) % points.size());
                            assertTrue(name, a.x <= piece.width && a.y <= piece.height);
                            // Shoelace term. Summed round a piece's outline it gives twice the
                            // signed area, so a 2 by 3 rectangle adds 12 and a 4-cell board must
                            // total 32.
                            area2 += a.x * b.y - b.x * a.y;
                        }
                        images[i] = piece.render(CELL);
                    }
                    // abs allows the outlines to run either way round.
                    assertEquals(name, 2 * level.maxCoord * level.maxCoord, Math.abs(area2));
                    // A few stray pixels are allowed with the pieces in place. Shifting piece n
                    // modulo the count must uncover more than that, and each level shifts a
                    // different piece.
                    assertTrue(name + " in place", gaps(level, images, -1) <= 10);
                    assertTrue(name + " one piece off", gaps(level, images, n % images.length) > 10);
                }
            }
            // The fill is the palette's colour under the render's shade.
            PuzzleLevel level = GameState.skillLevels[0].levels.get(0);
            PuzzlePiece piece = level.getPiece(0);
            // A cell whose centre lies inside the outline, so the sampled pixel is fill and not
            // edge or a notch.
            Point cell = inside(piece);
            int centre = piece.render(CELL).getPixel(cell.x * CELL + CELL / 2, cell.y * CELL + CELL / 2);
            assertEquals(0, Color.red(centre));
            assertEquals(0, Color.green(centre));
            // The render may shade the fill, so blue is only required to stay above 150 while red
            // and green stay at 0.
            assertTrue(Color.blue(centre) > 150);
        } finally {
            Theme.colorList = saved;
        }
    }

    /** The first cell (row by row) whose centre lies inside the piece's outline. */
    static Point inside(PuzzlePiece p) {
        for (int y = 0; y < p.height; y++)
            for (int x = 0; x < p.width; x++) {
                boolean in = false;
                ArrayList<Point> pts = p.points;
                double px = x + 0.5, py = y + 0.5;
                // Even-odd ray cast to the right from the cell's centre. Each edge whose ends lie
                // on opposite sides of py, and which crosses to the right of px, flips in; an odd
                // count of crossings means inside.
                for (int k = 0, j = pts.size() - 1; k < pts.size(); j = k++) {
                    Point a = pts.get(k), b = pts.get(j);
                    if ((a.y > py) != (b.y > py) && px < (b.x - a.x) * (py - a.y) / (b.y - a.y) + a.x)
                        in = !in;
                }
                if (in)
                    return new Point(x, y);
            }
        // Reached only when no cell centre of the bounding box falls inside the outline.
        throw new AssertionError("piece covers no cell");
    }

    @Test
    public void movePieceSnapsToTheNearestCellOnTheBoardOnly() {
        PuzzleLevel level = new PuzzleLevel(0, 0, 0, 4, 4, "202398GJA219;222208HI20;00320OP9A20;01238GJ3198");
        level.parseLevel();
        PuzzlePiece piece = level.getPiece(0); // 2 x 3 cells
        // Rounds to the nearest cell from the grid origin (100, 50).
        piece.currentX = 100 + 95;
        piece.currentY = 50 + 19;
        assertTrue(level.movePiece(0, 100, 50, 40));
        assertEquals(180, piece.currentX);
        assertEquals(50, piece.currentY);
        // Already on a cell: nothing moves.
        assertFalse(level.movePiece(0, 100, 50, 40));
        // The last column the piece fits in (4 - 2 = 2) still snaps; past it, or left of the
        // board, the piece stays where it was dropped.
        piece.currentX = 100 + 2 * 40 + 10;
        assertTrue(level.movePiece(0, 100, 50, 40));
        assertEquals(180, piece.currentX);
        // Column 3 plus width 2 runs past the 4-cell board, so the move is refused.
        piece.currentX = 100 + 3 * 40;
        assertFalse(level.movePiece(0, 100, 50, 40));
        assertEquals(220, piece.currentX);
        // Offset -30 rounds to column -1, left of the board, so neither coordinate changes.
        piece.currentX = 100 - 30;
        piece.currentY = 50 + 45;
        assertFalse(level.movePiece(0, 100, 50, 40));
        assertEquals(70, piece.currentX);
        assertEquals(95, piece.currentY);
        // One row too low (4 - 3 = 1 is the last row) is off the board too.
        piece.currentX = 100;
        piece.currentY = 50 + 2 * 40;
        assertFalse(level.movePiece(0, 100, 50, 40));
    }
}

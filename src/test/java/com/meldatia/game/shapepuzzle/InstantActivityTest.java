/*
 * Plays a full InstantActivity round: the how-to-play dialog, a hint, running out of time, trying
 * again, solving two boards, the quit dialog, and the end dialog that opens the full game. The
 * countdown is driven by running CountdownTask by hand with the minute set almost used up, and the
 * looper is idled to exact times so delayed steps can be seen just before and just after they
 * fire. The game field is set by the test and read by stopTimer, which cancels the countdown timer
 * once the test ends.
 */
package com.meldatia.game.shapepuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import app.ads.CountdownTask;
import app.ads.PuzzleLevel;
import app.ads.PuzzlePiece;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The one-minute challenge, from the how-to-play dialog to the end dialogs. */
@RunWith(RobolectricTestRunner.class)
public class InstantActivityTest {
    InstantActivity game;

    @After
    public void stopTimer() {
        if (game != null && game.countDownTimer != null)
            game.countDownTimer.cancel();
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * idle(0) comes first so that a dialog posted to the looper has been shown.
     */
    static AlertDialog dialog() {
        idle(0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String title(AlertDialog d) {
        return shadowOf(d).getTitle().toString();
    }

    /** Runs out the minute: the next tick of the countdown reaches 0. */
    void runOutOfTime() {
        // One second short of the limit, so the single task run ends the minute.
        game.elapsedTime = game.timeLimit - 1;
        new CountdownTask(game, 1).run();
        idle(0);
        assertEquals("00:00", game.countDownText.getText().toString());
        // startTime and gameOver are checked together with 00:00, because a finished minute clears
        // the one and sets the other.
        assertEquals(0, game.startTime);
        assertTrue(game.gameOver);
    }

    /** Drags every loose piece onto its place; a partly filled board is never solved. */
    void dragEveryPieceToItsPlace() {
        // The check runs before each drag and never after the last one. It therefore asserts that
        // solvedCount holds while the board is partly filled, and leaves the final increment for
        // the caller to assert.
        int solved = game.solvedCount;
        assertTrue("pieces left loose", Finger.placeAll(game.gameView, game.puzzle, game.cellSize, game.boardOffsetX,
                game.boardOffsetY, () -> assertEquals("a partly filled board is not solved", solved, game.solvedCount)));
    }

    @Test
    public void oneMinuteRound() {
        game = Robolectric.buildActivity(InstantActivity.class).setup().get();
        View guard = game.touchGuardView;
        assertEquals(3, game.puzzleIndex);
        assertEquals(game.puzzle.getPieceCount(), game.gameView.getPieceViews().size());
        // The touch guard covers the board until Start is pressed.
        assertEquals(View.VISIBLE, guard.getVisibility());

        // The how-to-play dialog comes after 2 s; Start begins the countdown.
        idle(1900);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(100);
        AlertDialog howTo = dialog();
        assertEquals(game.getString(R.string.how_to_play), title(howTo));
        howTo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(View.GONE, guard.getVisibility());
        assertTrue(game.startTime > 0);
        new CountdownTask(game, 1).run();
        idle(0);
        assertTrue(game.countDownText.getText().toString().matches("00:5\\d"));

        // A hint moves the first unsolved piece into place.
        PuzzlePiece piece = game.puzzle.getPiece(0);
        game.findViewById(R.id.imgHint).performClick();
        // The guard is raised for the hint's move and lowered once it ends, about 2 s later.
        assertEquals(View.VISIBLE, guard.getVisibility());
        idle(2100);
        assertTrue(piece.solved);
        assertEquals(game.boardOffsetX + piece.anchorX, piece.currentX);
        assertEquals(game.boardOffsetY + piece.anchorY, piece.currentY);
        assertEquals(-1, game.gameView.selectedIndex);
        assertEquals(1, game.hintsUsed);
        assertEquals(View.GONE, guard.getVisibility());
        // A hinted piece does not count as a solved board.
        assertEquals(0, game.solvedCount);

        // No board filled in the minute: Try again starts a new minute a second later.
        runOutOfTime();
        AlertDialog over = dialog();
        assertEquals(game.getString(R.string.game_over), title(over));
        PuzzleLevel first = game.puzzle;
        over.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals("01:00", game.countDownText.getText().toString());
        // The same board again, with the hinted piece free to move once more.
        for (int i = 0; i < first.getPieceCount(); i++)
            assertFalse(first.getPiece(i).solved);
        // The new minute shows 01:00 at once, but play starts only after this 1 s.
        idle(1000);
        assertEquals(View.GONE, guard.getVisibility());
        assertTrue(game.startTime > 0);
        assertFalse(game.gameOver);

        // Dragging every piece onto the grid solves the board; the next comes 600 ms later.
        dragEveryPieceToItsPlace();
        assertEquals(1, game.solvedCount);
        assertEquals(View.VISIBLE, guard.getVisibility());
        // 100 ms plus 500 ms makes up the 600 ms before the next board. The hint tapped in between
        // hits the raised guard through the root view.
        idle(100);
        Finger.tap(game.hintIcon);
        idle(500);
        assertEquals("a hint tapped while the solved board shows is not taken", 0, game.hintsUsed);
        // The round moves from puzzle 3 to puzzle 5 and brings a different PuzzleLevel.
        assertEquals(5, game.puzzleIndex);
        assertNotSame(first, game.puzzle);
        assertEquals(View.GONE, guard.getVisibility());
        assertFalse(game.gameOver);
        idle(2000);
        dragEveryPieceToItsPlace();
        assertEquals(2, game.solvedCount);
        idle(600);

        // Back during the round offers to quit; Close carries on.
        game.onBackPressed();
        AlertDialog quit = dialog();
        assertEquals(game.getString(R.string.quit_game), title(quit));
        quit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(0);
        assertFalse(quit.isShowing());
        assertFalse(game.gameOver);
        assertTrue(game.startTime > 0);

        // Time up: the end dialog names the count solved; Install opens the full game.
        runOutOfTime();
        AlertDialog end = dialog();
        assertTrue(shadowOf(end).getMessage().toString().startsWith(String.format(game.getString(R.string.you_solved), 2)));
        end.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        // Install starts MainActivity for a result with request code 100.
        ShadowActivity.IntentForResult install = shadowOf(game).getNextStartedActivityForResult();
        assertNotNull(install);
        assertEquals(100, install.requestCode);
        assertEquals(MainActivity.class.getName(), install.intent.getComponent().getClassName());
    }
}

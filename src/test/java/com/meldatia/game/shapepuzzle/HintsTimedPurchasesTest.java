/*
 * Drives MainActivity through the MainScreenTest helpers to check hints, the timed challenge and
 * purchases. Hint counts and per-puzzle hint use are read back from MainActivity.prefs, so they
 * can be seen to outlive a restart. Timed runs stop the activity's own timer with own and advance
 * the clock one tick at a time, so the times shown are exact. Purchases are finished through
 * completePurchase on the activity's billing client. Each test ends with closeAll so no activity
 * or clock carries into the next test.
 */
package com.meldatia.game.shapepuzzle;

import static com.meldatia.game.shapepuzzle.MainScreenTest.idle;
import static com.meldatia.game.shapepuzzle.MainScreenTest.pick;
import static com.meldatia.game.shapepuzzle.MainScreenTest.press;
import static com.meldatia.game.shapepuzzle.MainScreenTest.row;
import static com.meldatia.game.shapepuzzle.MainScreenTest.solve;
import static com.meldatia.game.shapepuzzle.MainScreenTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;

import app.ads.CountdownTask;
import app.ads.PuzzlePiece;
import app.ads.Screen;

import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Hints, the timed challenge and purchases on MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HintsTimedPurchasesTest {

    /**
     * Destroys every activity that start built, stopping their timers before the next test.
     */
    @After
    public void close() {
        MainScreenTest.closeAll();
    }

    /** Stops the run's timer thread: the test ticks the clock itself, from the run's start. */
    static void own(MainActivity a) {
        // The timer is cancelled before the fields are reset, so no tick from its thread can land
        // after the reset.
        a.cancelTimer();
        a.elapsedTime = 0;
        a.timeLeft = a.timeLimit;
    }

    /** One tick of the run's clock, as the timer thread sends it. */
    static void tick(MainActivity a) {
        // idle(0) runs the UI work the task posts, so text views and dialogs are up to date when
        // the test reads them.
        new CountdownTask(a, 2).run();
        idle(0);
    }

    /**
     * pick(1, 0, 0, 0) opens Easy, Set 1, Puzzle 1 with the default 3 hints. After more than 60 s
     * on an unsolved board the hint button animates. The 2 s idle lets the hint's move finish. The
     * final restart proves the count of 2 was read from prefs.
     */
    @Test
    public void aHintPlacesAPieceAndTheLowerCountOutlivesARestart() {
        MainActivity a = start();
        pick(a, 1, 0, 0, 0);
        assertEquals("Hints 3", a.hintButton.getText().toString());
        idle(61000);
        assertNotNull("a board left unsolved makes the hint button blink", a.hintButton.getAnimation());

        a.hintButton.performClick();
        idle(2000);
        PuzzlePiece piece = a.puzzle.getPiece(0);
        assertTrue(piece.solved);
        assertEquals(a.boardOffsetX + piece.anchorX, piece.currentX);
        assertEquals(a.boardOffsetY + piece.anchorY, piece.currentY);
        assertEquals("Hints 2", a.hintButton.getText().toString());
        assertNull(a.hintButton.getAnimation());

        solve(a);
        assertEquals("the hint is kept in the puzzle's place of the set", "1       ",
                MainActivity.prefs.getString("HINTS_USED_0_0", ""));
        MainScreenTest.closeAll();
        assertEquals("Hints 2", start().hintButton.getText().toString());
    }

    /**
     * The first back leaves a blinking board. The second back leaves Puzzle 2 before its minute is
     * up, and the later 61 s idle shows that the blink scheduled for it never starts.
     */
    @Test
    public void leavingTheBoardStopsTheHintBlinkAndItsPendingStart() {
        MainActivity a = start();
        pick(a, 1, 0, 0, 0);
        idle(61000);
        a.onBackPressed();
        assertNull(a.hintButton.getAnimation());
        pick(a, 1);
        a.onBackPressed();
        idle(61000);
        assertNull(a.hintButton.getAnimation());
    }

    /**
     * Puzzle 1 is solved without a hint, then solved again with one. Its hint record keeps 0, the
     * set's first score stays 1, and only PLAYED_COUNT counts both plays.
     */
    @Test
    public void solvedAgainWithAHintAPuzzleKeepsItsFewestHintsAndCountsOnce() {
        MainActivity a = start();
        pick(a, 1, 0, 0, 0);
        solve(a);
        a.prevButton.performClick();
        a.hintButton.performClick();
        idle(2000);
        solve(a);
        assertEquals(1, a.puzzleIndex);
        assertEquals("0       ", MainActivity.prefs.getString("HINTS_USED_0_0", ""));
        assertEquals("1,0,0,0", MainActivity.prefs.getString("TOTAL_SCORES", ""));
        assertEquals(2, MainActivity.prefs.getInt("PLAYED_COUNT", 0));
    }

    @Test
    public void withNoHintsLeftTheMenuOffersAnAdForThreeAndPacksThatTheStoreLacks() {
        // Committed before start so that onCreate reads a count of 0.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("HINT_COUNT", 0).commit();
        MainActivity a = start();
        pick(a, 1, 0, 0, 0);

        a.hintButton.performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(menu.isShowing());
        // With no hints left, a click opens a menu of 5 rows and uses no hint.
        assertEquals(5, shadowOf(menu).getAdapter().getCount());
        assertFalse("the hint menu places no piece", a.puzzle.getPiece(0).solved);
        shadowOf(menu).clickOnItem(2); // 20 hints
        idle(0);
        assertEquals(a.getString(R.string.unable_to_initiate_purchase), ShadowToast.getTextOfLatestToast());
        assertEquals("Hints 0", a.hintButton.getText().toString());

        a.hintButton.performClick();
        // Row 0 is the ad. After the 1 s idle, 3 hints are added and saved.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // watch an ad
        idle(1000);
        assertEquals("Hints 3", a.hintButton.getText().toString());
        assertEquals(3, MainActivity.prefs.getInt("HINT_COUNT", 0));
        assertEquals(a.getString(R.string.you_have_earned_hints), ShadowToast.getTextOfLatestToast());
    }

    /**
     * pick(2, 0, 1) is Timed challenge, Easy, Set 2, with a 120 s limit. Setting elapsedTime to
     * limit - 1 makes the next tick reach zero. The negative button restarts the set from puzzle
     * 0; the neutral button goes back to SETS.
     */
    @Test
    public void aTimedRunCountsDownThroughTheSetAndAtZeroItsDialogRetriesOrGoesBack() {
        MainActivity a = start();
        pick(a, 2, 0, 1); // Timed challenge, Easy, Set 2
        own(a);
        assertEquals(Screen.GAME, a.currentScreen);
        assertEquals(0, a.puzzleIndex);
        assertEquals(120, a.timeLimit);
        tick(a);
        assertEquals("01:59", a.timeText.getText().toString());

        solve(a);
        solve(a);
        assertEquals("solving two boards keeps going", 2, a.puzzleIndex);
        assertFalse(a.timerPaused);

        a.elapsedTime = a.timeLimit - 1;
        tick(a);
        AlertDialog up = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(up.isShowing());
        assertEquals(String.format(a.getString(R.string.you_solved), 2), shadowOf(up).getMessage().toString());
        assertTrue(a.timerPaused);
        tick(a);
        assertEquals("a stopped clock stays at 0", "00:00", a.timeText.getText().toString());

        press(up, DialogInterface.BUTTON_NEGATIVE); // Try again
        assertEquals(0, a.puzzleIndex);
        assertEquals(0, a.timedSolved);
        assertFalse(a.timerPaused);
        // A new clock is started here, and its thread may already have ticked once; own then takes
        // the clock over again.
        assertTrue("the clock starts over", a.elapsedTime <= 1);
        own(a);

        a.elapsedTime = a.timeLimit - 1;
        tick(a);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL); // Back, having solved none
        assertEquals(Screen.SETS, a.currentScreen);
        // Set 2 keeps its best count of 2 after a later run that solved none; Set 1 was never
        // played.
        assertEquals("the best count stays on SETS", "2", row(a, 1, R.id.score));
        assertEquals("0", row(a, 0, R.id.score));
    }

    /**
     * The positive button opens the leaderboards, and that dialog is cancelled. Dragging every
     * piece afterwards must neither count a solve nor advance the board.
     */
    @Test
    public void atTimeUpTheBoardTakesNoDragsEvenAfterTheLeaderboards() {
        MainActivity a = start();
        pick(a, 2, 0, 0);
        own(a);
        a.elapsedTime = a.timeLimit - 1;
        tick(a);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE); // Leaderboards
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle(100);
        // The result is ignored, because the drags are expected to have no effect.
        Finger.placeAll(a.gameView, a.puzzle, a.cellSize, a.boardOffsetX, a.boardOffsetY, () -> { });
        idle(1000);
        assertEquals("the board under 00:00 takes no drags", 0, a.timedSolved);
        assertEquals(0, a.puzzleIndex);
    }

    /**
     * Back pauses the clock, so a tick leaves elapsedTime at 0. Neutral and cancel both resume;
     * negative quits to SETS.
     */
    @Test
    public void backInARunPausesTheClockUntilCarryOnAndQuitLeavesForSets() {
        MainActivity a = start();
        pick(a, 2, 0, 0);
        own(a);
        a.onBackPressed();
        assertTrue(a.timerPaused);
        tick(a);
        assertEquals(0, a.elapsedTime);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL); // Carry on
        assertFalse(a.timerPaused);
        tick(a);
        assertEquals("01:59", a.timeText.getText().toString());

        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle(0);
        assertFalse("cancelling the question carries on too", a.timerPaused);
        assertEquals(Screen.GAME, a.currentScreen);

        a.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE); // Quit
        assertEquals(Screen.SETS, a.currentScreen);
    }

    /**
     * 3 starting hints plus a pack of 20 give 23, and purchasedHintPack is cleared once the pack
     * is added.
     */
    @Test
    public void aBoughtPackOfTwentyHintsIsAdded() {
        MainActivity a = start();
        a.billingClient.completePurchase("hints_20");
        idle(0);
        assertEquals(23, a.hintCount);
        assertEquals("Hints 23", a.hintButton.getText().toString());
        assertEquals(23, MainActivity.prefs.getInt("HINT_COUNT", 0));
        assertEquals(0, a.purchasedHintPack);
    }

    /**
     * The upgrade is acknowledged, saved as IS_PRO, hides the ad view and leaves the hint count at
     * 3.
     */
    @Test
    public void buyingTheFullVersionMakesThePlayerPro() {
        MainActivity a = start();
        assertFalse(a.isPro);
        Purchase purchase = a.billingClient.completePurchase("premium_upgrade");
        idle(0);
        assertTrue(a.isPro);
        assertTrue(purchase.acknowledged);
        assertTrue(MainActivity.prefs.getBoolean("IS_PRO", false));
        assertEquals(View.GONE, a.adView.getVisibility());
        assertEquals(3, a.hintCount);
        // the hint menu no longer offers the full version
        a.hintCount = 0;
        a.txtHintClicked(null);
        // The hint menu now has 4 rows, one fewer than the 5 shown before the upgrade.
        assertEquals(4, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
    }
}

/*
 * Tests MainActivity's menus from HOME through SKILL, SETS and PUZZLES to GAME, and solving a
 * board. It also provides the static helpers that HintsTimedPurchasesTest imports. start builds a
 * returning player's activity and records its controller in started; closeAll destroys them all,
 * and both classes call it after each test. pick presses rows on whichever list the current screen
 * shows, solve drags every piece into place and waits out the solved animation, and idle advances
 * the main looper by a set time.
 */
package com.meldatia.game.shapepuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import app.ads.GameState;
import app.ads.Screen;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** MainActivity's menus and playing a puzzle. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Static, so HintsTimedPurchasesTest's activities are recorded and closed too.
     */
    static final List<ActivityController<MainActivity>> started = new ArrayList<>();

    /** A returning player's MainActivity, on HOME. */
    static MainActivity start() {
        // Committed before the activity is built, so onCreate does not hand over to DemoActivity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("DEMO_SHOWN", true).commit();
        started.add(Robolectric.buildActivity(MainActivity.class).setup());
        idle(0);
        return started.get(started.size() - 1).get();
    }

    /** Closes the activities started so far, and with them their clocks. */
    static void closeAll() {
        for (ActivityController<MainActivity> c : started)
            c.pause().stop().destroy();
        started.clear();
    }

    @After
    public void close() {
        closeAll();
    }

    /** Presses the rows in turn: menu rows, or a puzzle on the PUZZLES grid. */
    static void pick(MainActivity a, int... rows) {
        for (int row : rows) {
            // Chosen again for each row, because the previous press may have changed the screen.
            AbsListView list = a.currentScreen == Screen.PUZZLES ? a.puzzleGrid : a.menuList;
            idle(0);
            // The adapter builds the row view, and the row's position is also passed as its id.
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            idle(0);
        }
    }

    /** Drags the board's pieces onto the grid; the last one solves it. */
    static void solve(MainActivity a) {
        assertTrue(Finger.placeAll(a.gameView, a.puzzle, a.cellSize, a.boardOffsetX, a.boardOffsetY, () -> { }));
        // 2 s covers the solved board's pulse and the move to the next board, which the callers
        // then assert on.
        idle(2000);
    }

    /** Presses a dialog button; its listener runs from the looper. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle(0);
    }

    static String row(MainActivity a, int pos, int id) {
        // A fresh row view is built from the adapter and its text is read by view id.
        return ((TextView) a.menuList.getAdapter().getView(pos, null, a.menuList).findViewById(id)).getText().toString();
    }

    /**
     * Without DEMO_SHOWN, the activity starts DemoActivity and finishes. Proceed starts
     * MainActivity again, which opens on HOME with 4 rows. These activities are not recorded in
     * started.
     */
    @Test
    public void firstStartShowsTheDemoWhoseProceedComesBackHome() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent demo = shadowOf(first).getNextStartedActivity();
        assertEquals(DemoActivity.class.getName(), demo.getComponent().getClassName());
        assertTrue(first.isFinishing());

        DemoActivity d = Robolectric.buildActivity(DemoActivity.class, demo).setup().get();
        d.findViewById(R.id.btnProceed).performClick();
        Intent main = shadowOf(d).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity a = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(Screen.HOME, a.currentScreen);
        assertEquals(View.VISIBLE, a.menuList.getVisibility());
        assertEquals(4, a.menuList.getAdapter().getCount());
    }

    @Test
    public void menusLeadToThePuzzlesBoardAndBackGoesUpOneScreenAtATime() {
        MainActivity a = start();
        pick(a, 1, 1, 2, 3); // Puzzles, Medium, Set 3, Puzzle 4
        assertEquals(Screen.GAME, a.currentScreen);
        // Sets hold 8 puzzles each, so Set 3, Puzzle 4 is index 2 * 8 + 3 = 19.
        assertSame(GameState.skillLevels[1].levels.get(2 * 8 + 3), a.puzzle);
        assertEquals("Medium · Set 3 · Puzzle 4", a.titleText.getText().toString());
        assertEquals(View.VISIBLE, a.boardLayout.getVisibility());
        assertEquals(a.puzzle.getPieceCount(), a.gameView.getPieceViews().size());

        Screen[] up = { Screen.PUZZLES, Screen.SETS, Screen.SKILL, Screen.HOME };
        View[] shown = { a.puzzleGrid, a.menuList, a.menuList, a.menuList };
        for (int i = 0; i < up.length; i++) {
            a.onBackPressed();
            assertEquals(up[i], a.currentScreen);
            assertEquals(View.VISIBLE, shown[i].getVisibility());
            assertEquals(View.GONE, a.boardLayout.getVisibility());
        }
        assertEquals(4, a.menuList.getAdapter().getCount());
    }

    /**
     * Placing all pieces but the last neither solves the board nor advances it, but it marks the
     * board as changed. Solving moves on to Puzzle 2, whose pieces start unsolved.
     */
    @Test
    public void draggingEveryPieceSolvesTheBoardThenTheListTicksItAndTheSetCountsIt() {
        MainActivity a = start();
        pick(a, 1, 0, 0, 0);
        int last = a.puzzle.getPieceCount() - 1;
        for (int i = 0; i < last; i++)
            Finger.toPlace(a.gameView, a.puzzle, i, a.cellSize, a.boardOffsetX, a.boardOffsetY);
        idle(2000);
        assertEquals("a board with a piece off the grid is not solved", 0, a.puzzleIndex);
        assertTrue(a.unsavedChanges);

        solve(a);
        assertEquals(1, a.puzzleIndex);
        assertEquals("Easy · Set 1 · Puzzle 2", a.titleText.getText().toString());
        assertEquals(View.GONE, a.touchGuard.getVisibility());
        assertFalse(a.puzzle.getPiece(0).solved);

        a.onBackPressed();
        View tick0 = a.puzzleGrid.getAdapter().getView(0, null, a.puzzleGrid).findViewById(R.id.tick);
        View tick1 = a.puzzleGrid.getAdapter().getView(1, null, a.puzzleGrid).findViewById(R.id.tick);
        assertEquals(View.VISIBLE, tick0.getVisibility());
        assertEquals(View.GONE, tick1.getVisibility());
        a.onBackPressed();
        assertEquals("1", row(a, 0, R.id.score));
        assertEquals("8", row(a, 0, R.id.scoreTotal));
        assertEquals("0", row(a, 1, R.id.score));
        View scored = a.menuList.getAdapter().getView(0, null, a.menuList);
        a.onBackPressed(); // the skills' rows have no score
        // The SETS row that showed a score is passed back in as a recycled view. The skill list
        // must hide its score, and not keep what the set list showed.
        View reused = a.menuList.getAdapter().getView(0, scored, a.menuList);
        assertEquals(View.GONE, ((View) reused.findViewById(R.id.score).getParent()).getVisibility());
    }

    @Test
    public void playAfterARestartResumesTheSavedPuzzle() {
        MainActivity a = start();
        pick(a, 1, 2, 1, 5); // Hard, Set 2, Puzzle 6
        closeAll();
        MainActivity b = start();
        pick(b, 0);
        assertEquals(Screen.GAME, b.currentScreen);
        // Set 2, Puzzle 6 is index 8 + 5 = 13, restored by Play from what the first activity
        // saved.
        assertSame(GameState.skillLevels[2].levels.get(8 + 5), b.puzzle);
        assertEquals("Hard · Set 2 · Puzzle 6", b.titleText.getText().toString());
    }

    /**
     * Dragging a piece one cell right marks the board as moved. The neutral button keeps the
     * puzzle, the negative button switches, and switching clears unsavedChanges.
     */
    @Test
    public void previousAndNextAskFirstOnlyOnAMovedBoard() {
        MainActivity a = start();
        pick(a, 1, 0, 0, 0);
        a.prevButton.performClick();
        assertEquals("no puzzle before the first", 0, a.puzzleIndex);
        a.nextButton.performClick();
        assertEquals("an untouched board moves at once", 1, a.puzzleIndex);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        assertTrue(Finger.drag(a.gameView, a.puzzle, 0, a.cellSize, a.cellSize, 0));
        a.prevButton.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        press(ask, DialogInterface.BUTTON_NEUTRAL); // No
        assertEquals(1, a.puzzleIndex);
        a.prevButton.performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, a.puzzleIndex);
        assertFalse(a.unsavedChanges);

        assertTrue(Finger.drag(a.gameView, a.puzzle, 0, a.cellSize, a.cellSize, 0));
        a.nextButton.performClick();
        assertEquals(0, a.puzzleIndex);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, a.puzzleIndex);
    }

    @Test
    public void whileTheSolvedBoardPulsesTheTitleBarTakesNoTapsAndBackStaysOnTheList() {
        MainActivity a = start();
        pick(a, 1, 0, 0, 2); // Easy, Set 1, Puzzle 3
        assertTrue(Finger.placeAll(a.gameView, a.puzzle, a.cellSize, a.boardOffsetX, a.boardOffsetY, () -> { }));
        // Taps go through the root view, so the guard can take them only once it has a size. Tasks
        // are run one at a time so that the pulse does not finish first.
        while (a.touchGuard.getWidth() == 0) // the frames before a finger lands: the guard is laid out
            shadowOf(Looper.getMainLooper()).runOneTask();
        Finger.tap(a.nextButton);
        Finger.tap(a.hintButton);
        idle(2000);
        // Solving Puzzle 3 moves to index 3 only. The tapped next and hint had no effect, so
        // neither the index nor the hint count changed.
        assertEquals(3, a.puzzleIndex);
        assertEquals(3, MainActivity.prefs.getInt("PUZZLE_INDEX", 0));
        assertEquals("Hints 3", a.hintButton.getText().toString());
        solve(a);
        assertEquals("the board after the pulse is whole", 4, a.puzzleIndex);

        assertTrue(Finger.placeAll(a.gameView, a.puzzle, a.cellSize, a.boardOffsetX, a.boardOffsetY, () -> { }));
        // Back is pressed while the pulse still runs; once it ends, the screen is still the list
        // and the board is hidden.
        a.onBackPressed();
        idle(2000);
        assertEquals(Screen.PUZZLES, a.currentScreen);
        assertEquals(View.GONE, a.boardLayout.getVisibility());
        pick(a, 1);
        idle(2000);
        assertEquals("Easy · Set 1 · Puzzle 2", a.titleText.getText().toString());
    }

    /**
     * Solving Set 2's last puzzle shows set complete over the next board, which is already loaded
     * at index 0. The neutral button starts the set in mode 2 with 02:00 on a running clock.
     */
    @Test
    public void solvingASetsLastPuzzleShowsSetCompleteWhichOffersTheSetAgainstTheClock() {
        MainActivity a = start();
        pick(a, 1, 0, 1, 7); // Easy, Set 2, Puzzle 8
        solve(a);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(done.isShowing());
        assertEquals(a.getString(R.string.set_complete), shadowOf(done).getTitle().toString());
        assertEquals("the next board waits under it", 0, a.puzzleIndex);
        assertEquals(View.VISIBLE, a.boardLayout.getVisibility());

        press(done, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(done.isShowing());
        assertEquals(2, a.gameMode);
        assertEquals(Screen.GAME, a.currentScreen);
        assertEquals("02:00", a.timeText.getText().toString());
        assertFalse(a.timerPaused);
    }
}

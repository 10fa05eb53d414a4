/*
 * A Robolectric test that drives DemoActivity through a whole run. It checks the starting state,
 * then lets the activity's own timer place pieces while checking each step, and finally exercises
 * Replay, Back and Proceed. Whether the board is filled is judged by counting fully transparent
 * pixels in the rendered board, not by piece state alone.
 */
package com.meldatia.game.shapepuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import app.ads.PuzzleLevel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The demonstration: it solves its puzzle piece by piece, then Replay or Proceed. */
@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    /**
     * Counts pixels whose ARGB value is 0, fully transparent black; above 10 is read as a
     * scattered board and 10 or fewer as filled. For example, a 3x4 uncovered patch gives 12,
     * above the threshold.
     */
    static int gaps(Bitmap board) {
        int gaps = 0;
        for (int x = 0; x < board.getWidth(); x++)
            for (int y = 0; y < board.getHeight(); y++)
                if (board.getPixel(x, y) == 0)
                    gaps++;
        return gaps;
    }

    @Test
    public void demoSolvesItselfPieceByPieceThenReplayOrProceed() throws Exception {
        ActivityController<DemoActivity> controller = Robolectric.buildActivity(DemoActivity.class).setup();
        DemoActivity demo = controller.get();
        PuzzleLevel puzzle = demo.puzzle;
        View buttonBar = demo.findViewById(R.id.buttonBar);
        View message = demo.findViewById(R.id.txtGameMessage);
        assertEquals(4, puzzle.getPieceCount());
        assertTrue(gaps(demo.renderBoard()) > 10);

        // The demo's own timer steps it (first after 2 s, then every 1.2 s); the looper's clock
        // runs ahead of real time so that each move's animation ends before the next step.
        int solved = 0;
        // The 20 s wall-clock deadline bounds the loop if the button bar never appears; the count
        // assertion after the loop then fails.
        long deadline = System.currentTimeMillis() + 20000;
        while (buttonBar.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            // At 100 ms of looper time per pass, the 2 s first step arrives after about 20 passes
            // and each later 1.2 s step about every 12.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            int now = puzzle.countSolved();
            // Checked after every pass, so two pieces solved between passes fails the test.
            assertTrue("one piece at a time", now - solved <= 1);
            // Every piece below the solved count must be solved and sit at its anchor shifted by
            // the demo's offset; for example, offsetx 40 with anchorX 60 requires currentX 100.
            for (int i = 0; i < now; i++) {
                assertTrue("in the puzzle's order", puzzle.getPiece(i).solved);
                assertEquals(demo.offsetx + puzzle.getPiece(i).anchorX, puzzle.getPiece(i).currentX);
                assertEquals(demo.offsety + puzzle.getPiece(i).anchorY, puzzle.getPiece(i).currentY);
            }
            solved = now;
        }
        assertEquals(4, puzzle.countSolved());
        assertEquals(View.VISIBLE, buttonBar.getVisibility());
        assertEquals(View.GONE, message.getVisibility());
        assertTrue(gaps(demo.renderBoard()) <= 10);

        // Replay starts the demo over on a scattered board.
        demo.findViewById(R.id.btnReplay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After Replay the controller holds a new DemoActivity instance rather than the old one.
        DemoActivity again = controller.get();
        assertNotSame(demo, again);
        assertEquals(0, again.puzzle.countSolved());
        assertTrue(gaps(again.renderBoard()) > 10);
        assertTrue(again.findViewById(R.id.buttonBar).getVisibility() != View.VISIBLE);
        // Replaying alone does not record the demo as seen.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(again).getBoolean("DEMO_SHOWN", false));

        // Back, and Proceed, remember the demo was seen and open the game.
        again.onBackPressed();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(again).getBoolean("DEMO_SHOWN", false));
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
        // Clearing preferences first means the check below proves Proceed writes DEMO_SHOWN itself
        // rather than keeping the value Back wrote.
        PreferenceManager.getDefaultSharedPreferences(again).edit().clear().commit();
        again.findViewById(R.id.btnProceed).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(again).getBoolean("DEMO_SHOWN", false));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}

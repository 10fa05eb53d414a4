/*
 * Runs one step of timed or animated game work for the activity that target leads to, chosen by
 * kind. The casts fix what target must be: a CountdownTask for 15, 16 and 18, an
 * InstantDialogListener for 17 and a HintPurchaseCallback otherwise, and a mismatch throws
 * ClassCastException. Each branch reads and changes that activity's public fields directly, so
 * those fields are shared with the activity's own code and with the listeners created here.
 */
package app.ads;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.meldatia.game.shapepuzzle.DemoActivity;
import com.meldatia.game.shapepuzzle.InstantActivity;
import com.meldatia.game.shapepuzzle.MainActivity;
import com.meldatia.game.shapepuzzle.R;

import tasks.HintAnimationTask;

/**
 * The game's small UI-thread task: target is the object it was made with, and kind picks the work.
 * 15 is a demo step, 16 a one-minute-challenge tick, 17 the restart after Try again, 18 a tick of
 * the main screen's clock and 19 the main screen's update after the purchases query.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 15: {
                CountdownTask task = (CountdownTask) target;
                DemoActivity demo = (DemoActivity) task.activity;
                // a demo that was left stops its steps
                if (demo.isFinishing()) {
                    task.cancel();
                    return;
                }
                // The next piece not yet in place moves from where it lies to its place on the
                // grid.
                for (int i = 0; i < demo.puzzle.getPieceCount(); i++) {
                    PuzzlePiece piece = demo.puzzle.getPiece(i);
                    // Solved pieces are skipped, and the return after starting one animation means
                    // each run moves exactly one piece.
                    if (piece.solved)
                        continue;
                    int oldX = piece.currentX;
                    int oldY = piece.currentY;
                    // The model position jumps to the target at once, and the animation starts
                    // offset by the old distance and eases to 0. Example: oldX 100 with a target
                    // of 300 gives fromX -200.
                    piece.currentX = demo.offsetx + piece.anchorX;
                    piece.currentY = demo.offsety + piece.anchorY;
                    TranslateAnimation move = new TranslateAnimation(Animation.ABSOLUTE, oldX - piece.currentX,
                            Animation.ABSOLUTE, 0, Animation.ABSOLUTE, oldY - piece.currentY, Animation.ABSOLUTE, 0);
                    move.setInterpolator(new DecelerateInterpolator());
                    move.setDuration(800);
                    move.setAnimationListener(new PieceAnimationListener(demo, piece));
                    HintAnimationTask.animateAt(demo.tempView, demo.gamePiecesView, i, piece, move);
                    return;
                }
                // Every piece is in place: the steps stop and the finished board pulses once.
                task.cancel();
                demo.tempView.setVisibility(View.GONE);
                Animation pulse = AnimationUtils.loadAnimation(demo, R.anim.pulse_piece);
                pulse.setAnimationListener(new AnimationEndHandler(demo));
                demo.boardLayout.startAnimation(pulse);
                return;
            }
            case 16: {
                InstantActivity instant = (InstantActivity) ((CountdownTask) target).activity;
                // The text is refreshed on every tick, including the last one that reads 0 or
                // less.
                instant.countDownText.setText(InstantActivity.formatTime(instant.timeLeft));
                // The round ends once, when the time left reaches 0.
                if (instant.timeLeft <= 0 && instant.startTime > 0) {
                    // Zeroing startTime keeps any later run of this branch from ending the round a
                    // second time.
                    instant.countDownTimer.cancel();
                    instant.gameOver = true;
                    instant.startTime = 0;
                    instant.showEndDialog(false);
                }
                return;
            }
            case 17: {
                InstantActivity instant = ((InstantDialogListener) target).activity;
                InstantActivity.hideViews(instant, new View[] { instant.touchGuardView });
                InstantActivity.startCountDown(instant);
                return;
            }
            case 18: {
                MainActivity main = (MainActivity) ((CountdownTask) target).activity;
                // Outside mode 2 the clock shows elapsedTime counting up and never ends a run
                // here.
                if (main.gameMode != 2) {
                    main.timeText.setText(InstantActivity.formatTime(main.elapsedTime));
                    return;
                }
                main.timeText.setText(InstantActivity.formatTime(main.timeLeft));
                // Both conditions are needed: timerPaused turns true right below, so later ticks
                // that still read 0 skip this block and no second dialog is built.
                if (main.timeLeft == 0 && !main.timerPaused) {
                    // Time is up: the clock stops, the board locks and the dialog names the count solved.
                    main.timerPaused = true;
                    MainActivity.showViews(main.touchGuard);
                    // A solve posted just before time ran out would otherwise start the next board
                    // under the dialog.
                    main.handler.removeCallbacks(main.nextBoard);
                    // The run's count is stored and sent before the dialog shows it.
                    main.saveTimedScore();
                    // Try again and Back go to DialogActionListener with this task and choices 0
                    // and 1, and the dialog can't be cancelled, so one of the three buttons must
                    // close it.
                    main.currentDialog = new AlertDialog.Builder(new ContextThemeWrapper(main, R.style.MyAlertDialog))
                            .setIcon(R.drawable.ic_launcher)
                            .setTitle(R.string.time_up)
                            .setMessage(String.format(main.getString(R.string.you_solved), main.timedSolved))
                            .setCancelable(false)
                            .setNegativeButton(R.string.try_again, new DialogActionListener(this, 0))
                            .setNeutralButton(R.string.back, new DialogActionListener(this, 1))
                            .setPositiveButton(R.string.leaderboards, (dialog, which) -> main.showLeaderboards())
                            .show();
                }
                return;
            }
            default: {
                // The purchases query has settled isPro: the banner goes for a pro player.
                ((HintPurchaseCallback) target).activity.updateBanner();
                return;
            }
        }
    }
}

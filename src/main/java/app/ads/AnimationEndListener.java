/*
 * Handles the end of an animation on one puzzle cell. Kind 0 works on an InstantActivity and any
 * other kind on a MainActivity, and the activity must be of that class or the cast throws. Both
 * paths do the same steps in order. They hide the touch guard and temporary image and mark the
 * cell solved. They redraw the piece at position from cell.render at the activity's cellSize,
 * clear the game view's selection and redraw it. Last, they run the activity's completion check.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.meldatia.game.shapepuzzle.GameView;
import com.meldatia.game.shapepuzzle.InstantActivity;
import com.meldatia.game.shapepuzzle.MainActivity;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final Activity activity;
    public final PuzzlePiece cell;
    public final int position;

    public final int kind;

    public AnimationEndListener(Activity activity, PuzzlePiece cell, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.cell = cell;
        this.position = position;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (kind) {
            case 0:
                InstantActivity instantActivity = (InstantActivity) activity;
                InstantActivity.hideViews(instantActivity, new View[]{instantActivity.touchGuardView, instantActivity.tempImageView});
                cell.solved = true;
                // The preview is rebuilt after cell.solved is set, so render is called on a cell
                // already flagged as solved.
                instantActivity.gameView.getPiece(position).setPreviewImage(cell.render(instantActivity.cellSize));
                GameView instantGameView = instantActivity.gameView;
                // The selection is reset to -1 before invalidate, so the redraw that invalidate
                // schedules sees the cleared value.
                instantGameView.selectedIndex = -1;
                instantGameView.invalidate();
                // The completion check runs last, after this cell's flag, preview and selection
                // are all updated.
                InstantActivity.checkPuzzleSolved(instantActivity);
                break;
            default:
                MainActivity mainActivity = (MainActivity) activity;
                MainActivity.hideViews(mainActivity.touchGuard, mainActivity.tempImage);
                cell.solved = true;
                // Only this branch checks for a null piece. Its z-order is also reset to 0.
                PreviewHolder piece = mainActivity.gameView.getPiece(position);
                if (piece != null) {
                    piece.setPreviewImage(cell.render(mainActivity.cellSize));
                    piece.zOrder = 0;
                }
                GameView mainGameView = mainActivity.gameView;
                mainGameView.selectedIndex = -1;
                mainGameView.invalidate();
                MainActivity.onPuzzleSolved(mainActivity);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

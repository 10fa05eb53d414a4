/*
 * When a piece's animation ends, marks the piece solved, clears the game view's selection and
 * redraws, then has the activity update piece positions. Start and repeat events are ignored.
 */
package app.ads;

import android.view.animation.Animation;

import com.meldatia.game.shapepuzzle.DemoActivity;
import com.meldatia.game.shapepuzzle.GameView;

public final class PieceAnimationListener implements Animation.AnimationListener {
    public final PuzzlePiece piece;
    public final DemoActivity activity;


    public PieceAnimationListener(DemoActivity activity, PuzzlePiece piece) {
        this.activity = activity;
        this.piece = piece;
    }

    public void onAnimationEnd(Animation animation) {
        piece.solved = true;
        GameView gameView = activity.gamePiecesView;
        // An index of -1 means no piece is selected; invalidate redraws the view with the piece
        // now solved.
        gameView.selectedIndex = -1;
        gameView.invalidate();
        activity.updatePiecePositions();
    }




    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}

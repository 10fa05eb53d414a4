/*
 * A Runnable that takes the temporary image view and GameView from the activity chosen by mode and
 * hands them to animateAt. animateAt sizes and places the temporary view over the piece using the
 * bitmap GameView holds for that index. It then sets selectedIndex and requests a board redraw
 * before showing the overlay and starting the animation.
 */
package tasks;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ads.PuzzlePiece;

import com.meldatia.game.shapepuzzle.GameView;
import com.meldatia.game.shapepuzzle.InstantActivity;
import com.meldatia.game.shapepuzzle.MainActivity;

/**
 * Shows a hinted piece moving into place: its image in the temporary view at the piece's new
 * position runs the animation while GameView leaves the piece out. mode 0 serves MainActivity and
 * mode 1 InstantActivity; the animation's own listener finishes the hint.
 */
public final class HintAnimationTask implements Runnable {
    public final Activity activity;
    public final int index;
    public final PuzzlePiece piece;
    public final Animation animation;
    public final int mode;

    public HintAnimationTask(Activity activity, int index, PuzzlePiece piece, Animation animation, int mode) {
        this.activity = activity;
        this.index = index;
        this.piece = piece;
        this.animation = animation;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Mode values other than 0 are treated as InstantActivity, the same convention
        // TouchHandler uses.
        if (mode == 0) {
            MainActivity main = (MainActivity) activity;
            animateAt(main.tempImage, main.gameView, index, piece, animation);
        } else {
            InstantActivity instant = (InstantActivity) activity;
            animateAt(instant.tempImageView, instant.gameView, index, piece, animation);
        }
    }

    /**
     * Puts the piece's image in temp at the piece's current position and starts the animation
     * there, with the piece left out of view meanwhile.
     */
    public static void animateAt(ImageView temp, GameView view, int index, PuzzlePiece piece, Animation animation) {
        // The cast requires temp to sit in a RelativeLayout, whose margins then place it at the
        // piece's coordinates.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) temp.getLayoutParams();
        params.leftMargin = piece.currentX;
        params.topMargin = piece.currentY;
        // Width and height come from the bitmap GameView holds for this index, so the overlay
        // matches the drawn piece size in pixels.
        params.width = view.getPiece(index).image.getWidth();
        params.height = view.getPiece(index).image.getHeight();
        temp.setLayoutParams(params);
        temp.setImageBitmap(view.getPiece(index).image);
        // selectedIndex marks the piece for GameView, and invalidate schedules a redraw so the
        // board reflects that while the overlay animates.
        view.selectedIndex = index;
        view.invalidate();
        temp.setVisibility(View.VISIBLE);
        temp.startAnimation(animation);
    }
}

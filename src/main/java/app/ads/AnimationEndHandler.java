/*
 * Registered on an animation, it reveals the button bar and removes the game message from a
 * DemoActivity once the animation finishes; the start and repeat callbacks do nothing.
 */
package app.ads;

import android.view.View;
import android.view.animation.Animation;

import com.meldatia.game.shapepuzzle.DemoActivity;
import com.meldatia.game.shapepuzzle.R;

public final class AnimationEndHandler implements Animation.AnimationListener {
    public final DemoActivity activity;

    public AnimationEndHandler(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        DemoActivity.showViews(activity.findViewById(R.id.buttonBar));
        // GONE, not INVISIBLE, so the message also frees its layout space.
        activity.findViewById(R.id.txtGameMessage).setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}

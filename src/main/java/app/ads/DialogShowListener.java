/*
 * Sizes a dialog's image when the dialog is shown. The image gets the container width minus a 1/32
 * margin on each side, and a height at 309/528 of that width. Its LinearLayout parent gets the
 * margin as padding on all four sides.
 */
package app.ads;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldatia.game.shapepuzzle.MainActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final MainActivity activity;
    public final View container;
    public final ImageView imageView;

    public DialogShowListener(MainActivity activity, View container, ImageView imageView) {
        this.activity = activity;
        this.container = container;
        this.imageView = imageView;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        int containerWidth = container.getWidth();
        int padding = containerWidth / 32;
        int bannerWidth = containerWidth - (padding * 2);
        // All integer maths. A 640 px container gives padding 20, width 600 and height 185400 /
        // 528 = 351.
        int targetHeight = (bannerWidth * 309) / 528;
        MainActivity.setViewSize(imageView, bannerWidth, targetHeight);
        ((LinearLayout) imageView.getParent()).setPadding(padding, padding, padding, padding);
    }
}

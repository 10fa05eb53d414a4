/*
 * Holds one preview's bitmap, glow bitmap, piece and ordering values, and keeps its layout params
 * sized to the preview bitmap.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

public final class PreviewHolder {
    public RelativeLayout.LayoutParams layoutParams;
    public Bitmap image, glowImage;
    public PuzzlePiece piece;
    public int index = 0;
    public int zOrder = 0;

    public PreviewHolder(Activity activity){
        // Starts at 1x1 until an image is set; the activity argument is not stored.
        layoutParams = new RelativeLayout.LayoutParams(1, 1);
    }

    public void setPreviewImage(Bitmap image) {
        this.image = image;
        // A null image is stored, but the previous size is kept.
        if (image != null)
        {
            layoutParams.width = image.getWidth();
            layoutParams.height = image.getHeight();
        }
    }
}

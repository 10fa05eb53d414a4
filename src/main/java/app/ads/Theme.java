/*
 * Holds shared static colors and helpers that tint views and build color matrices. Tint values
 * apply to list cells and icons; the palette that PuzzlePiece reads by piece number is colorList,
 * which nothing in this class fills.
 */
package app.ads;

import android.graphics.ColorMatrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.widget.ImageView;

import com.meldatia.game.shapepuzzle.R;

import java.util.ArrayList;

public abstract class Theme {

    /**
     * Read at call time, so a change affects only views themed afterwards.
     */
    public static int tintColor = 0xFF7F7F7F;
    public static int accentColor = 0xFFF2E0C9;
    public static ArrayList colorList;
    /**
     * 33 entries, matching the modulus PuzzlePiece.getColor uses on piece numbers.
     */
    public static final Integer[] colorArray = {
        -6946802, -8906550, -8238397, -6869840, -13028651, -13139759, -16537100,
        -16728876, -16323073, -16711689, -16716864, -2877440, -5353462, -36608,
        -23797, -1788656, -10454, -4730229, -3285959, -7617718, -11751600,
        -16738680, -1499549, -56488, -62799, -3460200, -31796, -26471, -256,
        -65639, -3276852, -6750360, -13382605
    };


    public static void applyTheme(View v) {
        v.setBackgroundResource(R.drawable.menu_border);
        final Drawable b = v.getBackground();
        if (b instanceof GradientDrawable) {
            ((GradientDrawable)v.getBackground().mutate()).setColorFilter(Theme.tintColor, PorterDuff.Mode.SRC_ATOP);
        }else if (b instanceof NinePatchDrawable) {
           ((NinePatchDrawable)v.getBackground().mutate()).setColorFilter(Theme.tintColor, PorterDuff.Mode.SRC_ATOP);
        }
    }    

    public static void tintImages(ImageView... views) {
        for (ImageView view: views) {
            view.setColorFilter(Theme.tintColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static ColorMatrix brightnessMatrix(float brightness, float darkness) {
        // Scales each RGB channel and adds the offset, leaving alpha unchanged; brightness 0.9 and
        // darkness -20 turn a channel value of 200 into 160.
        return new ColorMatrix(new float[] {
            brightness, 0.0f, 0.0f, 0.0f, darkness, 
            0.0f, brightness, 0.0f, 0.0f, darkness, 
            0.0f, 0.0f, brightness, 0.0f, darkness, 
            0, 0, 0, 1, 0 
        });
    }
}

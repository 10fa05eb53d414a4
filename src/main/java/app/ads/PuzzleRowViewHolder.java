/*
 * Holds one label and two image views, all public fields set from outside.
 */
package app.ads;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches row views so a recycled row skips findViewById.
 */
public final class PuzzleRowViewHolder {
    public TextView label;
    public ImageView icon, tick;
}

/*
 * Caches the views of one row_menu row for MenuAdapter's non-zero mode.
 */
package app.ads;

import android.widget.ImageView;
import android.widget.TextView;

public final class MenuRowViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView score;
    public TextView scoreTotal;
}

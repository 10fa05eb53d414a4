/*
 * Caches the icon, title and price views of one row_list row for MenuAdapter mode 0.
 */
package app.ads;

import android.widget.ImageView;
import android.widget.TextView;

public final class RowViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView price;
}

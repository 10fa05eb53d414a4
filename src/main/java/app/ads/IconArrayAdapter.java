/*
 * Array adapter for dialog lists that draws an icon at the start of each label row. icons is a
 * parallel list, so row i uses iconIds[i] and iconIds must be at least as long as labels.
 */
package app.ads;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.meldatia.game.shapepuzzle.MainActivity;

import java.util.Arrays;
import java.util.List;

public final class IconArrayAdapter extends ArrayAdapter {
    public final List icons;

    public IconArrayAdapter(MainActivity activity, String[] labels, Integer[] iconIds) {
        super(activity, android.R.layout.select_dialog_item, labels);
        this.icons = Arrays.asList(iconIds);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View rowView = super.getView(i, view, viewGroup);
        TextView textView = (TextView) rowView.findViewById(android.R.id.text1);
        // Relative drawables put the icon on the left in left-to-right layouts and on the right in
        // right-to-left ones.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(((Integer) this.icons.get(i)).intValue(), 0, 0, 0);
        // The gap is 12 dp on any screen.
        textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, getContext().getResources().getDisplayMetrics()));
        return rowView;
    }
}

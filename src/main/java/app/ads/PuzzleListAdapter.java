/*
 * Builds the square cells of the puzzle picker list from label strings. A newly inflated cell is
 * sized from rowSize, themed and tinted, and keeps its views in a holder tag. Each bind sets the
 * label's font size from its length and shows a tick when the row's position is in the solved
 * list.
 */
package app.ads;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatia.game.shapepuzzle.MainActivity;
import com.meldatia.game.shapepuzzle.R;

import java.util.ArrayList;

public final class PuzzleListAdapter extends ArrayAdapter {
    public final ArrayList selectedList;
    public final Context context;
    public final int rowSize;
    public final String[] stringArray;

    /**
     * Indexed by label length minus one, so shorter labels get larger text.
     */
    public final double[] sizeFactors = new double[]{1.7, 1.5, 1.2, 1.0};
    public PuzzleListAdapter(MainActivity context, final String[] strings, ArrayList stringList, int size) {
        super(context, android.R.layout.select_dialog_item, strings);
        this.context = context;
        this.stringArray = strings;
        this.selectedList = stringList;
        rowSize = size;
    }


    /**
     * For example, rowSize 160 gives icons of 40 px, padding of 10 px and a container of 140 px; a
     * two-char label gets 40 × 1.5 = 60 px text.
     */
    public View getView(int i, View v, ViewGroup vg) {
        final int baseSize = rowSize / 4;
        PuzzleRowViewHolder holder;
        // Sizes, padding and theme are set only on inflation; a recycled view keeps them, because
        // they depend only on rowSize.
        if (v == null) {
            v = View.inflate(context, R.layout.row_puzzle, null);
            holder = new PuzzleRowViewHolder();
            View[] iconViews = new View[] { holder.icon = (ImageView)v.findViewById(R.id.icon), holder.tick = (ImageView)v.findViewById(R.id.tick) };

            holder.label = (TextView)v.findViewById(R.id.text);
            holder.label.setTypeface(MainActivity.boldTypeface);
            for (final View view: iconViews) {
                final ViewGroup.LayoutParams lp = view.getLayoutParams();
                // If rowSize is under 4, baseSize is 0 and the icons keep their layout sizes.
                if (baseSize > 0) lp.width = baseSize;
                if (baseSize > 0) lp.height = baseSize;
                view.setLayoutParams(lp);
            }
            final int p = rowSize / 16;
            View cont = v.findViewById(R.id.container);
            final int size = rowSize - (p * 2);
            ViewGroup.LayoutParams cp = cont.getLayoutParams();
            if (size > 0) cp.width = size;
            if (size > 0) cp.height = size;
            cont.setLayoutParams(cp);
            v.setPadding(p, p, p, p);
            cont.setPadding(p, p, p, p);
            Theme.applyTheme(cont);
            Theme.tintImages(holder.icon, holder.tick);
            holder.label.setTextColor(Theme.tintColor);
            v.setTag(holder);
        } else {
            holder = (PuzzleRowViewHolder)v.getTag();
        }
        final String item = stringArray[i];
        // Labels must be 1 to 4 chars long, since the length indexes sizeFactors.
        float fontSize = Math.round(baseSize * sizeFactors[item.length() - 1]);
        holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        holder.label.setText(Html.fromHtml(item));

        final String itemNum = i + "";
        // The list is matched against the position as a String, so "3" marks row 3.
        boolean solved = selectedList.contains(itemNum);
        // The icon is always cleared and hidden; only the tick depends on solved state.
        holder.icon.setImageResource(0);
        holder.icon.setVisibility(View.GONE);
        if (solved) {
            holder.tick.setImageResource(R.drawable.ic_tick);
            holder.tick.setVisibility(View.VISIBLE);
        }else
            holder.tick.setVisibility(View.GONE);

        return v;
    }
}

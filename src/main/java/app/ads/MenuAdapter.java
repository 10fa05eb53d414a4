/*
 * Builds list rows for MainActivity menus in two layouts chosen by mode. Mode 0 inflates row_list
 * with an icon, title and price text; any other mode inflates row_menu with a themed icon, bold
 * title and a score shown in two parts. Both keep a view holder in the row's tag, so sizes, fonts
 * and colours are set once per inflated row and only texts and images are set on each getView
 * call.
 */
package app.ads;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatia.game.shapepuzzle.MainActivity;
import com.meldatia.game.shapepuzzle.R;

public final class MenuAdapter extends ArrayAdapter {
    public final Context context;
    public final int[] icons;
    /**
     * Not final; a recycled row is cast to the holder of the current mode, so a row inflated under
     * the other mode would fail that cast.
     */
    public int mode;
    public final String[] scores;
    public final int textSize;
    public final String[] titles;

    /**
     * titles, icons and scores are parallel arrays indexed by row position, and textSize is in
     * pixels.
     */
    public MenuAdapter(MainActivity mainActivity, String[] titles, int[] icons, String[] scores, int textSize, int mode) {
        super(mainActivity, android.R.layout.select_dialog_item, titles);
        this.mode = mode;
        this.context = mainActivity;
        this.titles = titles;
        this.icons = icons;
        this.scores = scores;
        this.textSize = textSize;
    }

    /**
     * Both mode branches do the same thing: only a positive width or height replaces the view's
     * current one, so resizeViews(0, 120, title) changes the height alone.
     */
    public final void resizeViews(int width, int height, View... views) {
        int length;

        switch (this.mode) {
            case 0: {
                for (View view : views) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (width > 0) {
                        layoutParams.width = width;
                    }
                    if (height > 0) {
                        layoutParams.height = height;
                    }
                    view.setLayoutParams(layoutParams);
                }
                return;
            }
            default: {
                length = views.length;
                for (int i = 0; i < length; i++) {
                    View view = views[i];
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (width > 0) {
                        layoutParams.width = width;
                    }
                    if (height > 0) {
                        layoutParams.height = height;
                    }
                    view.setLayoutParams(layoutParams);
                }
                return;
            }
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        switch (this.mode) {
            case 0: {
                RowViewHolder rowViewHolder;
                if (view == null) {
                    view = View.inflate(this.context, R.layout.row_list, null);
                    rowViewHolder = new RowViewHolder();
                    rowViewHolder.icon = (ImageView) view.findViewById(R.id.icon);
                    rowViewHolder.title = (TextView) view.findViewById(R.id.text);
                    rowViewHolder.price = (TextView) view.findViewById(R.id.price);
                    // With textSize 40, mode 0 icons are 120 px square.
                    rowViewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
                    rowViewHolder.price.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
                    resizeViews(this.textSize * 3, this.textSize * 3, rowViewHolder.icon);
                    view.setTag(rowViewHolder);
                } else {
                    rowViewHolder = (RowViewHolder) view.getTag();
                }
                // Titles are parsed as HTML, so markup in them is rendered rather than shown as
                // text.
                rowViewHolder.title.setText(Html.fromHtml(this.titles[i]));
                rowViewHolder.icon.setImageResource(this.icons[i]);
                // Mode 0 reads icons[i] and scores[i] with no null check, so both arrays are
                // required in this mode.
                rowViewHolder.price.setText(this.scores[i]);
                return view;
            }
            default: {
                MenuRowViewHolder viewHolder;
                if (view == null) {
                    view = View.inflate(this.context, R.layout.row_menu, null);
                    viewHolder = new MenuRowViewHolder();
                    viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
                    viewHolder.title = (TextView) view.findViewById(R.id.text);
                    viewHolder.score = (TextView) view.findViewById(R.id.score);
                    viewHolder.scoreTotal = (TextView) view.findViewById(R.id.scoreTotal);
                    viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
                    viewHolder.title.setTypeface(MainActivity.boldTypeface);
                    // Integer arithmetic: a textSize of 42 gives score text of 33 px.
                    viewHolder.score.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.textSize * 4) / 5);
                    viewHolder.scoreTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.textSize * 4) / 5);
                    // Icons here are two text heights square with half a text height of start
                    // padding, and the title row is three text heights tall.
                    resizeViews(this.textSize * 2, this.textSize * 2, viewHolder.icon);
                    viewHolder.icon.setPadding(this.textSize / 2, 0, 0, 0);
                    resizeViews(0, this.textSize * 3, viewHolder.title);
                    // Theme styling and the tint colour are applied only when a row is inflated,
                    // not when it is reused.
                    Theme.applyTheme((View) viewHolder.title.getParent());
                    view.findViewById(R.id.score_divider).setBackgroundColor(Theme.tintColor);
                    for (TextView textView : new TextView[]{viewHolder.title, viewHolder.score, viewHolder.scoreTotal}) {
                        textView.setTextColor(Theme.tintColor);
                    }
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (MenuRowViewHolder) view.getTag();
                }
                viewHolder.title.setText(Html.fromHtml("<b>" + this.titles[i] + "</b>"));
                if (this.icons != null) {
                    // A one-element icons array gives every row the same icon; a null array hides
                    // the icon.
                    viewHolder.icon.setImageResource((this.icons.length == 1) ? this.icons[0] : this.icons[i]);
                    Theme.tintImages(viewHolder.icon);
                    viewHolder.icon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.icon.setVisibility(View.GONE);
                }
                // A null scores array or an empty entry hides the whole score container.
                if (this.scores != null && !this.scores[i].isEmpty()) {
                    // Each non-empty score needs a "/" to fill both parts: "3/5" shows 3 and 5,
                    // while "3" leaves no second element and throws.
                    String[] split = this.scores[i].split("/");
                    viewHolder.score.setText(split[0]);
                    viewHolder.scoreTotal.setText(split[1]);
                    // Both score views announce the title, the localized wins text and the raw
                    // score such as 3/5.
                    String description = this.titles[i] + ' ' + this.context.getString(R.string.wins) + ' ' + this.scores[i];
                    viewHolder.score.setContentDescription(description);
                    viewHolder.scoreTotal.setContentDescription(description);
                    ((LinearLayout) viewHolder.score.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((LinearLayout) viewHolder.score.getParent()).setVisibility(View.GONE);
                }
                return view;
            }
        }
    }

    /**
     * Menu form: no scores, and mode 1.
     */
    public MenuAdapter(MainActivity mainActivity, String[] titles, int[] icons, int textSize) {
        this(mainActivity, titles, icons, null, textSize, 1);
    }
}

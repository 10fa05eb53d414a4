// Stand-in for the colour compat helper: reads the resource colour.
package compat;

import android.content.Context;

public final class ResourceColors {
    /**
     * Needs API 23 here; the compat helper also serves older releases.
     */
    public static int getColor(Context context, int id) { return context.getColor(id); }
}

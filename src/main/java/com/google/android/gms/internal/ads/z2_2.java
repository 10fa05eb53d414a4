package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Arrays;

import app.ads.PuzzleLevel;

/**
 * The levels of one skill, in play order: set s holds puzzles s * 8 to s * 8 + 7 of c.
 */
public final class z2_2 {
    public final ArrayList c;

    public z2_2(PuzzleLevel... levels) {
        this.c = new ArrayList(Arrays.asList(levels));
    }
}

/*
 * Copies the given levels into a new ArrayList, so the list can change size without touching the
 * caller's array.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The levels of one skill, in play order: set s holds puzzles s * 8 to s * 8 + 7 of levels.
 */
public final class SkillLevels {
    public final ArrayList<PuzzleLevel> levels;

    public SkillLevels(PuzzleLevel... levels) {
        this.levels = new ArrayList<>(Arrays.asList(levels));
    }
}

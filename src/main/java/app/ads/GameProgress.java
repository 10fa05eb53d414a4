/*
 * Holds a player's saved progress: a rated flag, a games-played count, total scores, best timed
 * scores and a 4x4 table of hint strings. It moves this data between SharedPreferences, a
 * versioned JSON text and merged copies. The prefs constructor and save use the same key names.
 * loadFromJson parses the {version, contents} layout that toJson builds. merge combines two
 * records field by field. It parses their score strings through getTotalScoresArray and
 * getBestTimedScoresGrid and joins the results back into comma and semicolon lists.
 */
package app.ads;

import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import util.Strings;

public final class GameProgress {
    /**
     * Flat 4x4 table: entry (i, j) sits at index i*4+j and matches key HINTS_USED_i_j. The loaders
     * put an empty string where a key is missing.
     */
    public String[] hintsUsed;
    /**
     * Semicolon-separated rows of comma-separated integers, read by getBestTimedScoresGrid; an
     * empty string counts as all zeros.
     */
    public String bestTimedScores;
    public int playedCount;
    /**
     * Comma-separated integers, read by getTotalScoresArray; an empty string counts as four zeros.
     */
    public String totalScores;
    public boolean isRated;

    public GameProgress() {
    }

    public GameProgress(boolean isRated, int playedCount, String[] hintsUsed, String totalScores, String bestTimedScores) {
        this.isRated = isRated;
        this.playedCount = playedCount;
        this.hintsUsed = hintsUsed;
        this.totalScores = totalScores;
        this.bestTimedScores = bestTimedScores;
    }

    /**
     * Missing keys fall back to false, 0 or empty strings, so prefs with nothing saved give an
     * all-empty record.
     */
    public GameProgress(SharedPreferences prefs) {
        this.isRated = prefs.getBoolean("IS_RATED_KEY", false);
        this.playedCount = prefs.getInt("PLAYED_COUNT", 0);
        this.totalScores = prefs.getString("TOTAL_SCORES", "");
        this.bestTimedScores = prefs.getString("BEST_TIMED_SCORES", "");
        this.hintsUsed = new String[16];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                String key = Strings.concat("HINTS_USED_", i, "_", j);
                this.hintsUsed[(i * 4) + j] = prefs.getString(key, "");
            }
        }
    }

    /**
     * json must be non-null, because trim runs outside the try. Returns false for blank text, for
     * a version other than 1.0, or for any parse, type or missing-key error. A failure after the
     * version check can leave earlier fields already replaced.
     */
    public final boolean loadFromJson(String json) {
        if (!json.trim().equals("")) {
            try {
                JSONObject root = new JSONObject(json);
                if (!root.getString("version").equals("1.0")) {
                    return false;
                }
                JSONObject contents = root.getJSONObject("contents");
                this.isRated = contents.getBoolean("IS_RATED_KEY");
                this.playedCount = contents.getInt("PLAYED_COUNT");
                this.totalScores = contents.getString("TOTAL_SCORES");
                this.bestTimedScores = contents.getString("BEST_TIMED_SCORES");
                this.hintsUsed = new String[16];
                for (int i = 0; i < 4; i++) {
                    for (int j = 0; j < 4; j++) {
                        String key = "HINTS_USED_" + i + "_" + j;
                        // Unlike the four main keys, hint keys are optional, so a document without
                        // some hint entries still loads.
                        if (contents.has(key)) {
                            this.hintsUsed[(i * 4) + j] = contents.getString(key);
                        } else {
                            this.hintsUsed[(i * 4) + j] = "";
                        }
                    }
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Reads every value from the prefs passed in, not from this object's fields. Returns null if
     * building the JSON throws.
     */
    public final String toJson(SharedPreferences prefs) {
        try {
            JSONObject contents = new JSONObject();
            contents.put("IS_RATED_KEY", prefs.getBoolean("IS_RATED_KEY", false));
            contents.put("PLAYED_COUNT", prefs.getInt("PLAYED_COUNT", 0));
            contents.put("TOTAL_SCORES", prefs.getString("TOTAL_SCORES", ""));
            contents.put("BEST_TIMED_SCORES", prefs.getString("BEST_TIMED_SCORES", ""));
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    String key = "HINTS_USED_" + i + "_" + j;
                    contents.put(key, prefs.getString(key, ""));
                }
            }
            JSONObject root = new JSONObject();
            root.put("version", "1.0");
            root.put("contents", contents);
            return root.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * commit writes synchronously on the calling thread. hintsUsed must hold at least sixteen
     * entries.
     */
    public final void save(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("IS_RATED_KEY", this.isRated).putInt("PLAYED_COUNT", this.playedCount).putString("TOTAL_SCORES", this.totalScores).putString("BEST_TIMED_SCORES", this.bestTimedScores);
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                String key = Strings.concat("HINTS_USED_", i, "_", j);
                editor.putString(key, this.hintsUsed[(i * 4) + j]);
            }
        }
        editor.commit();
    }

    /**
     * Returns a new record and assigns no field of either input. playedCount takes the larger
     * count, and isRated is true if either record is rated. Every score slot takes the larger
     * value. other.hintsUsed must be at least as long as this record's.
     */
    public final GameProgress merge(GameProgress other) {
        GameProgress merged = new GameProgress(this.isRated, this.playedCount, this.hintsUsed, this.totalScores, this.bestTimedScores);
        String[] mergedHints = new String[this.hintsUsed.length];
        for (int i = 0; i < this.hintsUsed.length; i++) {
            String h1 = merged.hintsUsed[i];
            String h2 = other.hintsUsed[i];
            // Equal hints are kept as they are. If one side is empty, the pair goes to
            // Strings.combine. If both have the same length, they are merged slot by slot.
            // Non-empty hints of different lengths keep this record's string.
            if (!h1.equals(h2)) {
                if (h1.isEmpty() || h2.isEmpty()) {
                    h1 = Strings.combine(h1, h2);
                } else if (h1.length() == h2.length()) {
                    StringBuilder result = new StringBuilder();
                    for (int j = 0; j < h1.length(); j++) {
                        char c1 = h1.charAt(j);
                        char c2 = h2.charAt(j);
                        // A space is an unfilled slot, and a filled slot wins over it. When both
                        // slots are filled, the lower char code wins, so "3 1" and " 25" merge to
                        // "321".
                        if (c1 == ' ' && c2 == ' ') {
                            result.append(' ');
                        } else if (c1 == ' ') {
                            result.append(c2);
                        } else if (c2 == ' ') {
                            result.append(c1);
                        } else if (c2 < c1) {
                            result.append(c2);
                        } else {
                            result.append(c1);
                        }
                    }
                    h1 = result.toString();
                }
            }
            mergedHints[i] = h1;
        }
        merged.hintsUsed = mergedHints;
        merged.playedCount = Math.max(this.playedCount, other.playedCount);
        merged.isRated = other.isRated || this.isRated;
        Integer[] otherScores = other.getTotalScoresArray();
        Integer[] myScores = getTotalScoresArray();
        Integer[] maxScores = new Integer[4];
        // For example, totals "5,0,3" and "2,7" parse to [5,0,3,0] and [2,7,0,0] and are joined as
        // "5,7,3,0".
        for (int i = 0; i < 4; i++) {
            maxScores[i] = Math.max(otherScores[i], myScores[i]);
        }
        // The merged totals replace the ones the constructor copied from this record.
        merged.totalScores = TextUtils.join(",", maxScores);
        Integer[][] otherBest = other.getBestTimedScoresGrid();
        Integer[][] myBest = getBestTimedScoresGrid();
        String[] bestStrings = new String[4];
        for (int i = 0; i < 4; i++) {
            Integer[] maxBest = new Integer[otherBest[i].length];
            for (int j = 0; j < otherBest[i].length; j++) {
                maxBest[j] = Math.max(otherBest[i][j], myBest[i][j]);
            }
            bestStrings[i] = TextUtils.join(",", maxBest);
        }
        merged.bestTimedScores = TextUtils.join(";", bestStrings);
        return merged;
    }

    /**
     * Slots not listed stay 0, so "4,9" gives [4,9,0,0]. More than four entries, or an entry that
     * is not an integer, throws.
     */
    public final Integer[] getTotalScoresArray() {
        Integer[] arr = new Integer[4];
        arr[0] = 0;
        arr[1] = 0;
        arr[2] = 0;
        arr[3] = 0;
        if (!this.totalScores.isEmpty()) {
            String[] scores = this.totalScores.split(",");
            for (int i = 0; i < scores.length; i++) {
                arr[i] = Integer.parseInt(scores[i]);
            }
        }
        return arr;
    }

    /**
     * For example, "10,20;5" gives rows [10,20,0,0] and [5,0,0,0], and the last two rows stay all
     * zero. More than four rows or cells, or a cell that is not an integer, throws.
     */
    public final Integer[][] getBestTimedScoresGrid() {
        Integer[][] arr = new Integer[4][];
        arr[0] = new Integer[]{0, 0, 0, 0};
        arr[1] = new Integer[]{0, 0, 0, 0};
        arr[2] = new Integer[]{0, 0, 0, 0};
        arr[3] = new Integer[]{0, 0, 0, 0};
        if (!this.bestTimedScores.isEmpty()) {
            String[] rows = this.bestTimedScores.split(";");
            for (int i = 0; i < rows.length; i++) {
                String[] scores = rows[i].split(",");
                for (int j = 0; j < scores.length; j++) {
                    arr[i][j] = Integer.parseInt(scores[j]);
                }
            }
        }
        return arr;
    }

    /**
     * The copy gets the same hintsUsed array reference, so writes to its elements show in both
     * records.
     */
    @Override
    public final Object clone() {
        return new GameProgress(this.isRated, this.playedCount, this.hintsUsed, this.totalScores, this.bestTimedScores);
    }
}

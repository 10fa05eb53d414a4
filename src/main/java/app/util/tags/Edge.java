/*
 * Holds the owning piece and two end points, typed as Object though the constructor takes Points;
 * state stays null until assigned.
 */
package app.util.tags;

import android.graphics.Point;

import app.ads.PuzzlePiece;

/**
 * One side of a piece outline, from start to end. state holds the Quality that PuzzlePiece.render
 * gives it and picks the shade it is drawn in.
 */
public final class Edge {
    public final PuzzlePiece piece;
    public Object start;
    public Object end;
    public Object state;

    public Edge(PuzzlePiece piece, Point start, Point end) {
        this.piece = piece;
        this.start = start;
        this.end = end;
    }
}

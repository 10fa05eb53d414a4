/*
 * Holds one puzzle level's encoded data and decodes it once, on demand, into PuzzlePiece objects.
 * Each piece is rewritten into the "column,row,width,height:x,y:..." form that PuzzlePiece's
 * constructor reads. Pieces are snapped to a pixel grid and counted as solved through the shared
 * list.
 */
package app.ads;

import android.text.TextUtils;

import java.util.ArrayList;

public final class PuzzleLevel {
    /**
     * 63 symbols, so an index of 0 to 62 becomes one or two octal digits, giving one cell
     * coordinate per digit.
     */
    public final String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz$";
    public ArrayList<PuzzlePiece> pieces;
    public final int cellsWide;
    public int maxCoord;
    public final int defaultCount;
    public final String levelData;

    public int getCount() {
        // Before parseLevel fills the list, the count given to the constructor is reported
        // instead.
        return pieces.isEmpty() ? defaultCount : pieces.size();
    }

    public static int hexValue(char c) {
        // Reads one hex digit, so '0'-'9' and 'A'-'F' in either case give 0-15; any other char
        // throws NumberFormatException.
        return Integer.parseInt(c + "", 16);
    }

    public static int distanceScore(int coord, int count) {
        final int distance = coord - count;
        // Integer division happens before floor, so coord 7 and count 3 give distance 4, 16 / 10 =
        // 1, and a score of 10.
        return (int)Math.floor(distance * distance / 10) * 10;
    }

    public final int countSolved() {
        int total = 0;
        for (PuzzlePiece piece: pieces) {
            if (piece.solved)
                total++;
        }
        return total;
    }

    public final PuzzlePiece getPiece(int index) {
        return pieces.get(index);
    }

    public int getPieceCount() {
        return pieces.size();        
    }

    /**
     * Decodes only while pieces is empty. In each ';' entry, chars 0-3 are hex column, row, width
     * and height, and the rest encode points.
     */
    public final void parseLevel() {
        if (!pieces.isEmpty())
            return;

        final String[] pieceCodes = levelData.split(";");
        ArrayList parts = new ArrayList();
        for (int piece = 0; piece < pieceCodes.length; piece++) {
            final char[] raw = pieceCodes[piece].toCharArray();
            final int width = hexValue(raw[2]);
            final int height = hexValue(raw[3]);
            ArrayList coords = new ArrayList();
            coords.add(hexValue(raw[0]) + "," + hexValue(raw[1]) + "," + width + "," + height);

            // Shapes wider or taller than 8 cells store each point as two hex chars. Smaller
            // shapes use one alphabet char per point, because 0 to 7 fits one octal digit.
            boolean hex = width > 8 || height > 8;
            if (hex) {
                for (int j = 4; j < raw.length; j += 2) {
                    coords.add(hexValue(raw[j]) + "," + hexValue(raw[j+1]));
                }
            }else {
                for (int j = 4; j < raw.length; j += 1) {
                    // For example, 'A' is index 10, or octal "12", giving point 1,2; '5' gives
                    // "5", padded to "05", giving point 0,5.
                    String str = Integer.toOctalString(alphabet.indexOf(raw[j]));
                    if (str.length() < 2) {
                        str = "0" + str;
                    }
                    coords.add(str.charAt(0) + "," + str.charAt(1));
                }
            }
            parts.add(TextUtils.join(":", coords));
        }
        String output = TextUtils.join(";", parts);
        // Entries are joined and split again on ';', so each element of outputArr is one piece's
        // coordinate string, numbered by its position.
        final String[] outputArr = output.split(";");
        pieces.clear();
        for (int i = 0; i < outputArr.length; i++)
            pieces.add(new PuzzlePiece(i, outputArr[i]));
    }

    /**
     * Pieces start empty, so the first parseLevel call decodes levelData.
     */
    public PuzzleLevel(int cellCount, int cellsWide, int cellsHigh, int max, int count, String data) {
        this.pieces = new ArrayList<>();
        this.cellsWide = cellsWide;
        this.maxCoord = max;
        this.defaultCount = count;
        this.levelData = data;
    }


    /**
     * Snaps piece pn to the cs-pixel grid whose origin is (w, h) and returns true only if its
     * position changed. For example, cs 40, w 10 and x 95 give (85 / 40) = 2.125, rounded to
     * column 2, so newX is 90.
     */
    public final boolean movePiece(int pn, int w, int h, final int cs) {
        final PuzzlePiece piece = this.getPiece(pn);
        final int x = piece.currentX;
        final int y = piece.currentY;
        final float size = cs;
        // Snap to the nearest grid cell relative to (w, h)
        int col = Math.round((x - w) / size);
        int row = Math.round((y - h) / size);
        final int newX = cs * col + w;
        final int newY = cs * row + h;
        // The move applies only when the whole piece, in cells, stays within maxCoord; otherwise
        // the position is unchanged and the method returns false.
        if (col >= 0 && row >= 0 && col <= this.maxCoord - piece.width && row <= this.maxCoord - piece.height) {
            piece.currentX = newX;
            piece.currentY = newY;
        }
        return piece.currentX != x || piece.currentY != y;
    }

}

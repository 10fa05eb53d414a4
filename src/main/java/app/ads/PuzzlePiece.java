/*
 * Models one polygon puzzle piece: its outline points in cell units, its grid place and pixel
 * positions, and its solved flag. It can be rebuilt from two string forms: the compact form
 * PuzzleLevel produces, or the full form toString writes. render turns the outline into a shaded,
 * bordered bitmap whose colors depend on solved state and GameState.pieceShader.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;


import app.util.tags.Edge;
import app.util.tags.PolyHolder;

import java.util.ArrayList;
import java.util.HashMap;

public final class PuzzlePiece implements Comparable {
    /**
     * Writes number;x,y:x,y...;column;row;anchorX;anchorY;currentX;currentY;width;height;Y|N. The
     * field order must match the indices read by PuzzlePiece(String).
     */
    public String toString() {
        String[] str = new String[points.size()];
        for (int j = 0; j < points.size(); j++)
            str[j] = ((Point) points.get(j)).x + "," + ((Point) points.get(j)).y;

        return number + ";" + TextUtils.join(":", str) + ";" + column + ";" + row + ";" 
            + anchorX + ";" + anchorY + ";" 
            + currentX + ";" + currentY + ";" + width + ";" + height + ";" 
            + (solved ? "Y" : "N");
    }

    /**
     * width and height are in cells; currentX and currentY are the pixel positions that
     * PuzzleLevel.movePiece snaps.
     */
    public int number, column, anchorX, anchorY, currentX, currentY, height, width;
    public ArrayList points = new ArrayList();
    public int row = 0;
    public boolean solved = false;


    /**
     * Orders pieces by number; comparing with an object that isn't a PuzzlePiece throws
     * ClassCastException.
     */
    public int compareTo(Object other) {
        return Integer.compare(number, ((PuzzlePiece) other).number);
    }



    /**
     * Returns new Points, so a stored point (1,2) with factor 40 becomes (40,80) without changing
     * points.
     */
    public Point[] scaledPoints(int factor) {
        Point[] pointArr = new Point[points.size()];
        for (int i = 0; i < pointArr.length; i++) {
            Point point = (Point) points.get(i);
            pointArr[i] = new Point(point.x * factor, point.y * factor);
        }
        return pointArr;
    }


    
    /**
     * Reads the compact form "column,row,width,height:x,y:x,y..." built by PuzzleLevel.parseLevel.
     * The first ':' field is metadata, not a point. Anchor and current positions stay 0 and solved
     * stays false.
     */
    public PuzzlePiece(int nbr, String points) {
        String[] strArr = points.split(":");
        String[] metas= strArr[0].split(",");
        ArrayList pointList = new ArrayList();
        for (int i = 1; i < strArr.length; i++) {
            String[] point = strArr[i].split(",");
            pointList.add(new Point(Integer.parseInt(point[0]), Integer.parseInt(point[1])));
        }
        number = nbr;
        this.points = pointList;
        column = Integer.parseInt(metas[0]);
        row = Integer.parseInt(metas[1]);
        width = Integer.parseInt(metas[2]);
        height = Integer.parseInt(metas[3]);
    }

    /**
     * Reads the toString form; when field 10 is absent, solved stays false. For example,
     * "2;0,0:1,0:1,1;0;1;5;6;7;8;1;1;Y" gives a solved piece numbered 2 with three points.
     */
    public PuzzlePiece(String data) {
        String[] strArr = data.split(";");
        number = Integer.parseInt(strArr[0]);

        String[] strArr2 = strArr[1].split(":");
        ArrayList pointList = new ArrayList();
        for (int i = 0; i < strArr2.length; i++) {
            String[] point = strArr2[i].split(",");
            pointList.add(new Point(Integer.parseInt(point[0]), Integer.parseInt(point[1])));
        }

        this.points = pointList;
        column = Integer.parseInt(strArr[2]);
        row = Integer.parseInt(strArr[3]);
        anchorX = Integer.parseInt(strArr[4]);
        anchorY = Integer.parseInt(strArr[5]);
        currentX = Integer.parseInt(strArr[6]);
        currentY = Integer.parseInt(strArr[7]);
        width = Integer.parseInt(strArr[8]);
        height = Integer.parseInt(strArr[9]);

        solved = strArr.length > 10 && strArr[10].equals("Y");
    }



    /**
     * A solved piece always gets one fixed color. Otherwise the color comes from the palette by
     * number while GameState.pieceShader is null, or is a second fixed color once it is set.
     */
    public int getColor() {
        int i;
        if (solved) {
            return Color.LTGRAY;
        }else if (GameState.pieceShader == null) {
            // Black is the fallback if the palette lookup throws, for example while colorList is
            // null or too short.
            i = Color.BLACK;
            try {
                // One palette entry per piece number, 33 colors in the palette
                i = ((Integer) Theme.colorList.get(number % 33)).intValue();
            } catch (Exception ex) {} 
        }else {
            i = -6724096;
        }
        return i;
    }


    /**
     * Draws the piece at cellSize pixels per cell into a bitmap sized width × cellSize by height ×
     * cellSize. It layers a fill, a translucent shadow and a blurred border shaded per edge, then
     * clips everything to the polygon.
     */
    public Bitmap render(final int cellSize) {
        Point[] arr = scaledPoints(cellSize);
        int width = this.width * cellSize;
        int height =  this.height * cellSize;
        final Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(result);
        Path path = new Path();
        // The outline needs at least one point, because arr[0] starts the path.
        path.moveTo(arr[0].x, arr[0].y);
        for (int i = 1; i < arr.length; i++) {
            path.lineTo(arr[i].x, arr[i].y);
        }
        path.close();

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        int color = getColor();
        paint.setColor(color);

        // When GameState.pieceShader is set it becomes the fill shader, and the border is based on
        // fixed colors instead of the palette. Solved pieces also get a dimmed, low-saturation
        // filter.
        if (GameState.pieceShader != null) {
            color = solved ? Color.LTGRAY : -6724096;
            paint.setShader(GameState.pieceShader);
            if (solved) {
                ColorMatrix matrix1 = Theme.brightnessMatrix(0.9f, -20.0f);
                ColorMatrix matrix2 = new ColorMatrix();
                matrix2.setSaturation(0.2f);
                matrix1.postConcat(matrix2);
                paint.setColorFilter(new ColorMatrixColorFilter(matrix1));
            }
        }
        // Border thickness scales with cell size but is never under 2: cellSize 48 gives stroke 4,
        // strokeWidth 8 and blur 2.
        final int stroke = (cellSize / 12) < 2 ? 2 : (cellSize / 12);
        canvas.drawPath(path, paint);

        final Bitmap alpha = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The same path is drawn on a separate bitmap to serve as the shape mask for the final
        // DST_IN step.
        new Canvas(alpha).drawPath(path, paint);

        final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        // 0x33 alpha is about 20% black, which darkens the fill evenly.
        shadowPaint.setColor(0x33000000);
        canvas.drawPath(path, shadowPaint);
        
        final PolyHolder h = new PolyHolder(this, arr);

        HashMap xGroups = new HashMap();
        HashMap yGroups = new HashMap();
        Point[] primary = (Point [])h.primary;

        for (Point p: primary) {
            if (!xGroups.containsKey(p.x)){
                xGroups.put(p.x, new ArrayList());
            }
            ((ArrayList)xGroups.get(p.x)).add(p.y);
            if (!yGroups.containsKey(p.y)){
                yGroups.put(p.y, new ArrayList());  
            }
            ((ArrayList)yGroups.get(p.y)).add(p.x);
        }
        
        // Each edge is probed one unit left, up, right and down from its midpoint. The
        // inside/outside pattern picks one of four Quality states, and the checks run in order, so
        // the first match wins.
        for (final Edge edge : (Edge [])h.secondary) {
            final Point mp1 = PolyHolder.offsetMidpoint(edge, -1, 0);
            final Point mp2 = PolyHolder.offsetMidpoint(edge,  0, -1);
            final Point mp3 = PolyHolder.offsetMidpoint(edge,  1, 0);
            final Point mp4 = PolyHolder.offsetMidpoint(edge,  0, 1);
            final boolean insideLeft = h.isInsidePolygon(mp1);
            final boolean outsideTop = !h.isInsidePolygon(mp2);
            final boolean outsideRight = !h.isInsidePolygon(mp3);
            final boolean outsideBottom = !h.isInsidePolygon(mp4);
            if (!insideLeft && outsideTop) {
                edge.state = Quality.LOW;
            }else if (outsideRight && outsideBottom) {
                edge.state = Quality.HIGH;
            }else if (outsideRight && outsideTop) {
                edge.state = Quality.MEDIUM_HIGH;
            }else {
                edge.state = Quality.MEDIUM_LOW;
            }
        }
        int strokeWidth = stroke * 2;
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setDither(true);
        int blur_radius = strokeWidth / 4;
        blur_radius = blur_radius < 2 ? 2 : blur_radius;
        
        BlurMaskFilter blurFilter = new BlurMaskFilter(blur_radius, BlurMaskFilter.Blur.NORMAL);
        borderPaint.setMaskFilter(blurFilter);
        borderPaint.setColor(color);
        final Edge[] sarr = (Edge[])h.secondary;
        final Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas edgeCanvas = new Canvas(output);
        // Assumes at least one edge; the first edge's state sets the starting border shade.
        Quality prevState = (Quality) sarr[0].state;
        borderPaint.setColor(h.shadeForState(color, prevState));
        Path edgePath = new Path();
        Point point = (Point) sarr[0].start;
        edgePath.moveTo(point.x, point.y);
        final Edge[] secondary = (Edge[])h.secondary;
        // Consecutive edges with the same state form one path. A change of state flushes the path
        // in the old shade and starts a new one at that edge's start point.
        for (int n = secondary.length, j = 0; j < n; ++j) {
        	Edge edge = secondary[j];
        	Quality currentState = (Quality) edge.state;
            if (currentState != prevState) {
                if (!edgePath.isEmpty())
                    edgeCanvas.drawPath(edgePath, borderPaint);

                borderPaint.setColor(h.shadeForState(color, currentState));
                edgePath.reset();
                point = (Point) edge.start;
                edgePath.moveTo(point.x, point.y);
                prevState = currentState;
            }
            point = (Point) edge.end;
            edgePath.lineTo(point.x, point.y);
        }
        // Flushes the last run, which the loop never draws.
        edgeCanvas.drawPath(edgePath, borderPaint);
        // Drawn through the fill paint, so the solved color filter also applies to the border.
        canvas.drawBitmap(output, 0, 0, paint);

        final Paint fade = new Paint(Paint.ANTI_ALIAS_FLAG);
        fade.setStyle(Paint.Style.FILL_AND_STROKE);
        // DST_IN keeps the existing pixels only where the mask has alpha, trimming border blur
        // that spills outside the polygon.
        fade.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(alpha, 0.0f, 0.0f, fade);
        return result;
    }
}

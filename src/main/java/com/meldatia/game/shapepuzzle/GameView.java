/*
 * Keeps the list of PreviewHolders for the board and draws their bitmaps itself, using each
 * holder's layout margins. onDraw paints in z-order passes and skips the selected piece. The piece
 * GameState marks as dragged gets its glow bitmap and the highlight paint. findPieceAt and
 * findNearbyPiece turn a touch point into a list index with a polygon test on the piece outline,
 * preferring the highest z-order. Glows and the highlight paint both start null and only show up
 * after buildPieceBitmaps has run.
 */
package com.meldatia.game.shapepuzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ads.GameState;
import app.ads.PreviewHolder;
import app.ads.PuzzlePiece;
import app.ads.Theme;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Draws the piece bitmaps itself. Each PreviewHolder has a z-order: higher ones are drawn on top
 * and hit first.
 */
public class GameView extends ImageView {
    /**
     * Shared by reference with whoever calls getPieceViews. Each holder's index is expected to
     * equal its list position, because onDraw compares index while the finders return positions.
     */
    public ArrayList<PreviewHolder> pieceViews = new ArrayList<>();
    public Paint highlightPaint = null;
    /**
     * The holder whose index equals this value is left out of onDraw; -1 leaves every piece drawn.
     */
    public int selectedIndex = -1;

    public GameView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Returns 0 for an empty list or when no z-order is above 0.
     */
    private int getMaxZOrder() {
        Iterator<PreviewHolder> it = this.pieceViews.iterator();
        int max = 0;
        while (it.hasNext()) {
            int zOrder = it.next().zOrder;
            if (zOrder > max) {
                max = zOrder;
            }
        }
        return max;
    }

    /**
     * Example: with z-orders 0, 0 and 2, the chosen piece gets 3, which puts it above all the
     * others for both drawing and hit tests.
     */
    public final void bringPieceToFront(int index) {
        int maxZOrder = getMaxZOrder();
        // This leaves gaps in the z-orders; onDraw copes because it stops only after meeting every
        // piece.
        getPiece(index).zOrder = maxZOrder + 1;
    }

    public ArrayList<PreviewHolder> getPieceViews() {
        return this.pieceViews;
    }

    /**
     * Out-of-range indices give null rather than an exception.
     */
    public final PreviewHolder getPiece(int index) {
        if (index < 0 || index >= this.pieceViews.size()) {
            return null;
        }
        return this.pieceViews.get(index);
    }

    @Override // android.widget.ImageView, android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0);
        if (this.pieceViews.isEmpty()) {
            return;
        }
        // Passes run for z = 0, 1, 2 and so on until every piece has been met. A negative z-order
        // is never met, so the loop would not end.
        int remaining = this.pieceViews.size();
        int zOrder = 0;
        // Draw pieces from the lowest z-order upwards
        while (remaining > 0) {
            Iterator<PreviewHolder> it = this.pieceViews.iterator();
            while (it.hasNext()) {
                PreviewHolder previewHolder = it.next();
                if (previewHolder.zOrder == zOrder) {
                    // The selected piece is counted too, so the loop still ends even though that
                    // piece is not drawn.
                    remaining--;
                    int index = previewHolder.index;
                    if (this.selectedIndex != index) {
                        boolean drawn = true;
                        RelativeLayout.LayoutParams layoutParams = previewHolder.layoutParams;
                        int left = layoutParams.leftMargin;
                        int top = layoutParams.topMargin;
                        Bitmap image = previewHolder.image;
                        Bitmap glow;
                        // Only the dragged piece with a built glow takes this branch; every other
                        // piece is drawn plainly.
                        if (index != GameState.draggedPiece || (glow = previewHolder.glowImage) == null) {
                            drawn = false;
                        } else {
                            // The glow is larger than the image by the padding, so it is shifted
                            // back by half the difference to centre it. With size 40 the padding
                            // is 20, and the glow starts 10 px up and to the left.
                            canvas.drawBitmap(glow, left - ((glow.getWidth() - image.getWidth()) / 2), top - ((glow.getHeight() - image.getHeight()) / 2), null);
                            canvas.drawBitmap(image, left, top, this.highlightPaint);
                        }
                        if (!drawn) {
                            canvas.drawBitmap(image, left, top, null);
                        }
                    }
                }
            }
            zOrder++;
        }
    }

    /**
     * Tries the point itself first, then the eight points half a size away, column by column from
     * the left and top to bottom within each column. It returns the first hit.
     */
    public final int findNearbyPiece(int x, int y, int size, int unused) {
        int step = size / 2;
        int found = findPieceAt(x, y, size);
        if (found > -1) {
            return found;
        }
        for (int px = x - step; px <= x + step; px += step) {
            for (int py = y - step; py <= y + step; py += step) {
                if (px != x || py != y) {
                    int nearby = findPieceAt(px, py, size);
                    if (nearby > -1 && nearby < this.pieceViews.size()) {
                        return nearby;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Coordinates are in the parent's space, because the view's own margins are added to each
     * piece's margins. The bounding box test is strict, so points on its edge miss.
     */
    public final int findPieceAt(int x, int y, int size) {
        ArrayList hits = new ArrayList();
        for (int index = 0; index < this.pieceViews.size(); index++) {
            PreviewHolder previewHolder = this.pieceViews.get(index);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            RelativeLayout.LayoutParams pieceParams = previewHolder.layoutParams;
            int left = pieceParams.leftMargin + layoutParams.leftMargin;
            int top = pieceParams.topMargin + layoutParams.topMargin;
            int right = pieceParams.width + left;
            int bottom = pieceParams.height + top;
            if (x > left && x < right && y > top && y < bottom) {
                PuzzlePiece puzzlePiece = previewHolder.piece;
                // The point relative to the piece's top left corner, the same space as
                // scaledPoints(size).
                Point point = new Point(x - left, y - top);
                Point[] scaledPoints = puzzlePiece.scaledPoints(size);
                int length = scaledPoints.length;
                int previous = length - 1;
                // Even-odd ray casting test against the piece outline
                boolean inside = false;
                for (int current = 0; current < length; current++) {
                    Point currentPoint = scaledPoints[current];
                    int currentY = currentPoint.y;
                    int pointY = point.y;
                    // Checks whether the edge from previous to current crosses the point's
                    // horizontal line. The half-open test counts a shared vertex once and skips
                    // horizontal edges, so the division below never divides by zero.
                    if ((currentY <= pointY && pointY < scaledPoints[previous].y) || (scaledPoints[previous].y <= pointY && pointY < currentY)) {
                        int pointX = point.x;
                        Point previousPoint = scaledPoints[previous];
                        int previousX = previousPoint.x;
                        int currentX = currentPoint.x;
                        // Computes the integer x of the crossing, and the point toggles to inside
                        // when it lies left of it. An odd number of crossings means inside.
                        if (pointX < (((pointY - currentY) * (previousX - currentX)) / (previousPoint.y - currentY)) + currentX) {
                            inside = !inside;
                        }
                    }
                    previous = current;
                }
                if (inside) {
                    hits.add(Integer.valueOf(index));
                }
            }
        }
        // Because this starts at 0, a hit with a negative z-order is never chosen.
        int topZOrder = 0;
        int result = -1;
        for (int i = 0; i < hits.size(); i++) {
            int hit = ((Integer) hits.get(i)).intValue();
            int zOrder = this.pieceViews.get(hit).zOrder;
            // The highest z-order wins; >= lets a later index win a tie.
            if (zOrder >= topZOrder) {
                result = hit;
                topZOrder = zOrder;
            }
        }
        return result;
    }

    /**
     * For each unsolved piece, renders the outline in the piece's color into a bitmap of width x
     * height units at size pixels per unit. It then builds a glow bitmap padded by size / 2, with
     * a solid blur of radius size / 4 under the shape. Example: size 40 and a 2 x 1 piece give an
     * 80 x 40 shape, a 100 x 60 glow and blur 10, with the shape drawn at 10, 10. Solved pieces
     * lose their glow, so onDraw draws them plainly.
     */
    public final void buildPieceBitmaps(int size) {
        Iterator<PreviewHolder> it = this.pieceViews.iterator();
        while (it.hasNext()) {
            PreviewHolder previewHolder = it.next();
            PuzzlePiece puzzlePiece = previewHolder.piece;
            if (!puzzlePiece.solved) {
                Point[] scaledPoints = puzzlePiece.scaledPoints(size);
                Bitmap pieceBitmap = Bitmap.createBitmap(puzzlePiece.width * size, puzzlePiece.height * size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(pieceBitmap);
                Path path = new Path();
                Point point = scaledPoints[0];
                path.moveTo(point.x, point.y);
                for (int i = 1; i < scaledPoints.length; i++) {
                    Point point2 = scaledPoints[i];
                    path.lineTo(point2.x, point2.y);
                }
                path.close();
                int color = puzzlePiece.getColor();
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setColor(color);
                canvas.drawPath(path, paint);
                int padding = size / 2;
                int blurRadius = size / 4;
                int offset = padding / 2;
                // The alpha mask carries the blur in the piece color, and the opaque shape is
                // drawn over it so only the halo shows outside.
                Bitmap extractAlpha = pieceBitmap.extractAlpha();
                Bitmap glowBitmap = Bitmap.createBitmap(pieceBitmap.getWidth() + padding, pieceBitmap.getHeight() + padding, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(glowBitmap);
                Paint paint2 = new Paint();
                paint2.setColor(color);
                paint2.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
                canvas2.drawBitmap(extractAlpha, offset, offset, paint2);
                canvas2.drawBitmap(pieceBitmap, offset, offset, null);
                previewHolder.glowImage = glowBitmap;
            } else {
                previewHolder.glowImage = null;
            }
        }
        // Rebuilt on each call; before the first call it is null and the dragged image is drawn
        // unfiltered.
        ColorMatrix brightnessMatrix = Theme.brightnessMatrix(1.1f, 0.0f);
        Paint paint3 = new Paint();
        paint3.setColorFilter(new ColorMatrixColorFilter(brightnessMatrix));
        this.highlightPaint = paint3;
    }

    public void setPieceViews(ArrayList<PreviewHolder> pieceViews) {
        this.pieceViews = pieceViews;
    }
}

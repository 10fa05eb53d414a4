/*
 * Draws a grid of columns by rows cells over the view in Theme.tintColor, plus a border at twice
 * the stroke width. Nothing is drawn while either count is 0, as it is after construction, so the
 * owner sets both counts and invalidates.
 */
package com.meldatia.game.shapepuzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.ads.Theme;

public class GridImageView extends ImageView {
    public int columns;
    public final Paint gridPaint;
    public int rows;
    public final int strokeWidth;

    public GridImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.columns = 0;
        this.rows = 0;
        Paint paint = new Paint();
        this.gridPaint = paint;
        paint.setStyle(Paint.Style.STROKE);
        this.strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.stroke_width);
    }

    @Override // android.widget.ImageView, android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int columnCount = this.columns;
        if (columnCount != 0 && this.rows != 0) {
            Paint paint = this.gridPaint;
            paint.setColor(Theme.tintColor);
            int width = getWidth();
            int height = getHeight();
            // Float cell sizes keep the last line at the view's edge even when the width does not
            // divide evenly.
            float cellWidth = (float) getWidth() / columnCount;
            float cellHeight = (float) getHeight() / this.rows;
            int stroke = this.strokeWidth;
            float strokeF = stroke;
            paint.setStrokeWidth(strokeF);
            // Draws only the interior lines; the rectangle below draws the outer edge.
            for (int column = 1; column <= this.columns - 1; column++) {
                float lineX = column * cellWidth;
                canvas.drawLine(lineX, 0.0f, lineX, height, paint);
            }
            for (int row = 1; row <= this.rows - 1; row++) {
                float lineY = row * cellHeight;
                canvas.drawLine(0.0f, lineY, width, lineY, paint);
            }
            paint.setStrokeWidth(stroke * 2);
            // The rectangle is inset by one stroke width and drawn with a double stroke centred on
            // its edge. With stroke 3, the 6 px border runs from 0 to 6 and stays inside the view.
            canvas.drawRect(strokeF, strokeF, (this.columns * cellWidth) - strokeF, (this.rows * cellHeight) - strokeF, paint);
        }
    }
}

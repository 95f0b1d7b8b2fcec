/*
 * Lays out and draws a fixed grid of COUNT_X by COUNT_Y cells. onMeasure sizes each child to its
 * span, onLayout puts it at the top-left corner of its cell through cellLeft and cellTop, and
 * onDraw outlines the cells in preview mode and fills the drop highlight. The highlight rectangle
 * and the two flags are state set by the public methods, each of which invalidates so the next
 * draw picks it up. Children are expected to carry PageLayoutParams, since onMeasure and onLayout
 * cast to it.
 */
package com.torvavel.weather.chinltead.view.workspace;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * One workspace page: a 4x3 grid whose children sit in cells given by PageLayoutParams. Cells are
 * a quarter of the width wide and 0.78 of a sixth of the height tall, and the grid is centred
 * vertically, the same geometry the launcher uses to map drag points to cells.
 */
public class WorkspacePage extends ViewGroup {
    private static final int COUNT_X = 4;
    private static final int COUNT_Y = 3;

    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF highlight = new RectF();
    private boolean highlightShown;
    private boolean previewMode;

    public WorkspacePage(Context context) {
        super(context);
        // ViewGroup skips onDraw by default; without this the grid and the highlight would never
        // paint.
        setWillNotDraw(false);
        highlightPaint.setColor(Color.argb(90, 255, 255, 255));
        gridPaint.setColor(Color.argb(120, 255, 255, 255));
        gridPaint.setStyle(Paint.Style.STROKE);
        // A stroke one dp wide, converted to pixels by the screen density.
        gridPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public int getCountX() {
        return COUNT_X;
    }

    public int getCountY() {
        return COUNT_Y;
    }

    public void setPreviewModeEnabled(boolean enabled) {
        previewMode = enabled;
        invalidate();
    }

    public void showDropHighlight(int cellX, int cellY, int spanX, int spanY) {
        // Right and bottom use the edge of the cell just past the span, e.g. cellX 1 with spanX 2
        // on a 400 px page runs from 100 to 300.
        highlight.set(cellLeft(cellX), cellTop(cellY), cellLeft(cellX + spanX), cellTop(cellY + spanY));
        highlightShown = true;
        invalidate();
    }

    public void clearDropHighlight() {
        highlightShown = false;
        invalidate();
    }

    private float cellWidth() {
        return getWidth() / (float) COUNT_X;
    }

    private int cellHeight() {
        // Math.max(3, 6) is 6, so this is a sixth of the height times 0.78, e.g. 1200 px gives 200
        // * 0.78 = 156, truncated to an int.
        return (int) (getHeight() / (float) Math.max(COUNT_Y, 6) * 0.78f);
    }

    private float cellLeft(int cellX) {
        return cellX * cellWidth();
    }

    private float cellTop(int cellY) {
        // Centres the grid: for a height of 1200, three rows of 156 take 468, leaving (1200 - 468)
        // / 2 = 366 above row 0; Math.max keeps the offset from going negative.
        return Math.max(0, (getHeight() - cellHeight() * COUNT_Y) / 2) + cellY * cellHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Repeats cellHeight's formula with the measured height, because getHeight may not yet
        // hold the new size during measure.
        int cellHeight = (int) (height / (float) Math.max(COUNT_Y, 6) * 0.78f);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            PageLayoutParams lp = (PageLayoutParams) child.getLayoutParams();
            // Multiplies before the integer division, e.g. 1080 wide with spanX 2 gives 540.
            child.measure(MeasureSpec.makeMeasureSpec(width * lp.spanX / COUNT_X, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight * lp.spanY, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            PageLayoutParams lp = (PageLayoutParams) child.getLayoutParams();
            // Rounds the float cell edges to whole pixels; the size comes from onMeasure.
            int left = Math.round(cellLeft(lp.cellX));
            int top = Math.round(cellTop(lp.cellY));
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (previewMode) {
            for (int x = 0; x < COUNT_X; x++) {
                for (int y = 0; y < COUNT_Y; y++) {
                    // Each cell is outlined on its own, so shared edges are drawn twice.
                    canvas.drawRect(cellLeft(x), cellTop(y), cellLeft(x + 1), cellTop(y + 1), gridPaint);
                }
            }
        }
        if (highlightShown) {
            // Drawn after the grid so it sits on top of the lines.
            canvas.drawRect(highlight, highlightPaint);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof PageLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // The default is the single top-left cell.
        return new PageLayoutParams(0, 0, 1, 1);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Any other params type is replaced by the default and its values are dropped.
        return p instanceof PageLayoutParams ? p : generateDefaultLayoutParams();
    }

    /**
     * Cell and span of one child on the page.
     */
    public static class PageLayoutParams extends ViewGroup.LayoutParams {
        /**
         * The fields are final, so moving a child means giving it new params.
         */
        public final int cellX;
        public final int cellY;
        public final int spanX;
        public final int spanY;

        public PageLayoutParams(int cellX, int cellY, int spanX, int spanY) {
            // MATCH_PARENT is only nominal; onMeasure sets exact sizes from the span.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.spanX = spanX;
            this.spanY = spanY;
        }
    }
}

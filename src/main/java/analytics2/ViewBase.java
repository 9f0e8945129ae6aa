/*
 * Rotates its children by quarter turns. Measuring and layout work in the rotated frame, swapping
 * width and height on odd counts, and dispatchDraw then turns the canvas so the laid-out children
 * cover this view.
 */
package analytics2;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

/**
 * A container that turns its children by whole quarter turns clockwise
 * ({@link #setRotationCount}). On an odd count the children are measured and laid out with width
 * and height swapped, then drawn turned to fill this view.
 */
public class ViewBase extends ViewGroup {
    private int rotationCount;

    public ViewBase(Context context) {
        super(context);
    }

    /** Sets the number of quarter turns (taken modulo 4). */
    public void setRotationCount(int count) {
        // The bit mask keeps 0 to 3 even for negatives: -1 becomes 3, and 5 becomes 1.
        int turns = count & 3;
        // Only a real change forces a new measure and redraw.
        if (turns != rotationCount) {
            rotationCount = turns;
            requestLayout();
            invalidate();
        }
    }

    private boolean swapsSides() {
        return (rotationCount & 1) != 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean swap = swapsSides();
        // With an odd count, a 100-wide, 200-tall spec becomes a 200-wide, 100-tall spec for the
        // children.
        int childWidthSpec = swap ? heightMeasureSpec : widthMeasureSpec;
        int childHeightSpec = swap ? widthMeasureSpec : heightMeasureSpec;
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                measureChild(child, childWidthSpec, childHeightSpec);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }
        // The children's largest size is swapped back into this view's frame before resolving
        // against its own specs.
        setMeasuredDimension(resolveSize(swap ? maxHeight : maxWidth, widthMeasureSpec),
                resolveSize(swap ? maxWidth : maxHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        boolean swap = swapsSides();
        int width = swap ? bottom - top : right - left;
        int height = swap ? right - left : bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Each child fills the rotated frame: a 100-by-200 view with one quarter turn lays
                // children out 200 by 100.
                child.layout(0, 0, width, height);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (rotationCount == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // Saving, then restoring to this count, keeps the translate and rotate from leaking into
        // later drawing.
        int saved = canvas.save();
        switch (rotationCount) {
            case 1:
                // After this shift, rotating 90° maps child point (x, y) to (width − y, x), so
                // child (200, 100) lands at (0, 200) in a 100-by-200 view.
                canvas.translate(getWidth(), 0);
                break;
            case 2:
                canvas.translate(getWidth(), getHeight());
                break;
            default:
                canvas.translate(0, getHeight());
                break;
        }
        // Case 2 maps (x, y) to (width − x, height − y); the default case 3 maps (x, y) to (y,
        // height − x).
        canvas.rotate(90f * rotationCount);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saved);
    }
}

/*
 * A wrapping row layout. onMeasure places visible children from left to right and starts a new
 * line when a child would pass the width minus the right padding. It stores each child's rectangle
 * in childRects, keyed by the view. onLayout only applies those stored rectangles, so it depends
 * on a measure pass having run first. The public position fields are working state, reset at the
 * start of every measure.
 */
package com.valnoza.dmqtt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Hashtable;

public class FlexBoxLayout extends LinearLayout {
    public final Hashtable<View, ChildRect> childRects = new Hashtable<>();
    public int childRight;
    public int lineTop;
    public int childLeft;
    public int contentHeight;

    public static class ChildRect {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public FlexBoxLayout(Context context) {
        super(context);
    }

    public FlexBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Left padding plus the widths of the preceding children on the line, 8 apart.
    public int computeChildLeft(int count, int index) {
        if (count > 0)
            return computeChildLeft(count - 1, index - 1) + this.getChildAt(index - 1).getMeasuredWidth() + 8;
        return this.getPaddingLeft();
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // By default, new children get zero-sized layout params.
        return new LayoutParams(0, 0);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            ChildRect rect = childRects.get(child);
            if (rect != null) {
                child.layout(rect.left, rect.top, rect.right, rect.bottom);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = this.getChildCount();
        this.childLeft = 0;
        this.childRight = 0;
        this.lineTop = 5;
        this.contentHeight = 0;
        int lineStart = 0;
        int lastChildTop = 0;
        int lineHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            if (!child.isShown()) continue;
            // A spec of 0 is UNSPECIFIED in both dimensions, so each child takes its own wanted
            // size whatever the parent's limits.
            child.measure(0, 0);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            ChildRect rect = new ChildRect();
            this.childLeft = this.computeChildLeft(i - lineStart, i);
            this.childRight = this.childLeft + childWidth;
            // A child wider than the whole row still moves to a new line at the left padding and
            // runs past the right edge.
            if (this.childRight > maxWidth - this.getPaddingRight()) {
                this.childLeft = this.getPaddingLeft();
                this.childRight = this.childLeft + childWidth;
                // The next line starts 5 below the tallest child of the previous line; a line at 5
                // with a tallest child of 40 gives 50.
                this.lineTop = lastChildTop + lineHeight + 5;
                lineStart = i;
                lineHeight = 0;
            }
            lineHeight = Math.max(lineHeight, childHeight);
            this.contentHeight = this.lineTop + childHeight;
            lastChildTop = this.lineTop;
            rect.left = this.childLeft;
            // The top sits 3 below the line top while the bottom is lineTop + childHeight, so
            // lineTop 5 and height 40 give top 8 and bottom 45.
            rect.top = lastChildTop + 3;
            rect.right = this.childRight;
            rect.bottom = this.contentHeight;
            this.childRects.put(child, rect);
        }
        // The width is always the spec's size whatever its mode; with no visible children the
        // height is 5 + 0 = 5.
        this.setMeasuredDimension(maxWidth, this.lineTop + lineHeight);
    }
}

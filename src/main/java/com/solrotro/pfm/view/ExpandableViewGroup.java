/*
 * A FrameLayout that fills its parent and, when it holds no expanded child, stacks its children
 * top to bottom at full width using their measured heights. With an expanded child it either lays
 * that child out from its current top, when the shared static layoutSettled is true, or fills the
 * bounds and schedules passes, each one pixel higher, until remainingPasses reaches 0 and
 * layoutSettled is set.
 */
package com.solrotro.pfm.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ExpandableViewGroup extends FrameLayout
{
    private View expandedChild;
    /**
     * Static, so one value is shared by every instance; it starts true from the static block.
     */
    public static boolean layoutSettled;
    int remainingPasses;
    
    public ExpandableViewGroup(final Context context, final AttributeSet set) {
        super(context, set);
        this.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, 1));
    }
    
    public ExpandableViewGroup(final Context context) {
        super(context);
        this.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, 1));
    }
    
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        if (this.expandedChild != null) {
            if (ExpandableViewGroup.layoutSettled) {
                // The measured width and height are passed as the right and bottom edges, with
                // left taken from the bounds and top from the child's current position.
                this.expandedChild.layout(left, this.expandedChild.getTop(), this.expandedChild.getMeasuredWidth(), this.expandedChild.getMeasuredHeight());
            }
            else {
                this.expandedChild.layout(left, top, right, bottom);
                if (this.remainingPasses > 0) {
                    // Shift the child up by one pixel and lay out again shortly after
                    final Rect rect = new Rect();
                    rect.top = top - 1;
                    rect.bottom = bottom - 1;
                    rect.right = right;
                    rect.left = left;
                    --this.remainingPasses;
                    // Each pass runs 5 ms later by calling onLayout directly with the rectangle
                    // moved up one pixel: top 0 and bottom 800 become -1 and 799, then -2 and 798,
                    // one step per remaining pass.
                    new Handler().postDelayed((Runnable)new Runnable() {
                        @Override
                        public final void run() {
                            ExpandableViewGroup.this.onLayout(true, rect.left, rect.top, rect.right, rect.bottom);
                        }
                    }, 5L);
                }
                else {
                    ExpandableViewGroup.layoutSettled = true;
                }
            }
        }
        else if (this.getChildCount() > 0) {
            // Stack the children vertically
            int childTop = 0;
            for (int i = 0; i < this.getChildCount(); ++i) {
                final int measuredHeight = this.getChildAt(i).getMeasuredHeight();
                // Children 100 and 50 px tall get tops 0 and 100 and bottoms 100 and 150, and each
                // spans right minus left in width.
                this.getChildAt(i).layout(0, childTop + 0, right - left, childTop + measuredHeight);
                childTop += measuredHeight;
            }
        }
    }
    
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    static {
        ExpandableViewGroup.layoutSettled = true;
    }
}

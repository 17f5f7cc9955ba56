/*
 * Extends BottomSheetBehavior so that, while locked is true, the sheet ignores touches, drags,
 * nested scrolls and flings and stays where it was placed. Each override forwards to the standard
 * behavior only when unlocked, and locked starts out true.
 */
package com.solrotro.android.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import android.support.design.widget.CoordinatorLayout;

import android.support.design.widget.BottomSheetBehavior;

public class LockBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    private boolean locked = true;

    /**
     * Returning false leaves the touch to the sheet's children instead of letting the behavior
     * take over the gesture.
     */
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, V child, MotionEvent motionEvent) {
        if (!this.locked) {
            return super.onInterceptTouchEvent(coordinatorLayout, child, motionEvent);
        }
        return false;
    }

    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, V child, MotionEvent motionEvent) {
        if (!this.locked) {
            return super.onTouchEvent(coordinatorLayout, child, motionEvent);
        }
        return false;
    }

    /**
     * Declining here means this behavior joins no nested scroll sequence for the gesture, so the
     * pre-scroll, stop and pre-fling callbacks get nothing from it.
     */
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes) {
        if (!this.locked) {
            return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes);
        }
        return false;
    }

    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
        if (!this.locked) {
            // When locked, consumed is left untouched, so the scrolling child keeps the whole dy.
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        }
    }

    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
        if (!this.locked) {
            super.onStopNestedScroll(coordinatorLayout, child, target);
        }
    }

    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        if (!this.locked) {
            return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
        }
        return false;
    }

    public LockBottomSheetBehavior() {}
    /**
     * CoordinatorLayout uses this two-argument constructor when the behavior is named in a layout
     * attribute.
     */
    public LockBottomSheetBehavior(final Context context, final AttributeSet set) {
        super(context, set);
    }
}

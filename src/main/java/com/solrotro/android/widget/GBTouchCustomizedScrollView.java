/*
 * A ScrollView that takes over touches from its children only for mostly vertical drags, so
 * horizontal swipes stay with the child, and that shows no fading edge.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class GBTouchCustomizedScrollView extends ScrollView {

    private GestureDetector gestureDetector;

    public GBTouchCustomizedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gestureDetector = new GestureDetector(context, new ScrollGestureListener());
        this.setFadingEdgeLength(0);
    }

    @Override()
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because of &&, the gesture detector sees an event only when the superclass would
        // intercept it. A drag of 10 px vertically and 3 px sideways is intercepted, while 3 px
        // vertically and 10 px sideways is not.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        /** {@inheritDoc} */
        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}

/*
 * A ScrollView whose scrolling can be switched off at run time and which never passes focus on to
 * its children.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class GBMainScrollView extends ScrollView {
    
    private boolean scrollEnabled = true;

    public GBMainScrollView(Context context) {
        super(context);
    }
    
    public GBMainScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public GBMainScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
    
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Returning false means a focus request on this view is not handed down to a child.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scrolling is disabled, touches are neither intercepted nor handled here. They
        // reach children and parents as usual, and the content does not move.
        if (this.scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.scrollEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }
}

package com.solrotro.android.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.core.ActionCallback;
import app.core.WheelItemAdapter;
import app.core.WheelListener;

/**
 * A vertical picker wheel: shows visible items of its adapter around the current item, which sits
 * in the middle between two lines. Dragging or flinging turns the wheel; when it stops it settles
 * on the nearest item. Every change of the current item is told to changingListeners, and the
 * start and end of each turn to scrollingListeners.
 */
public class WheelView extends View {

    public int currentItem;
    public WheelItemAdapter viewAdapter;
    public boolean isCyclic;
    public final List<ActionCallback> changingListeners = new LinkedList<ActionCallback>();
    public final List<WheelListener> scrollingListeners = new LinkedList<WheelListener>();

    private int visibleItems = 5;
    private int itemHeight;
    private int scrollingOffset;
    private boolean scrolling;
    private int lastScrollY;

    private final LinearLayout itemsLayout;
    private final List<View> cachedViews = new ArrayList<View>();
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    private final Paint linePaint = new Paint();

    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                int delta = y - lastScrollY;
                lastScrollY = y;
                if (delta != 0) {
                    doScroll(delta);
                }
                if (!scroller.isFinished()) {
                    postOnAnimation(this);
                    return;
                }
            }
            justify();
        }
    };

    public WheelView(Context context) {
        super(context);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (scrolling) {
                    scroller.forceFinished(true);
                    removeCallbacks(flingStep);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                postOnAnimation(flingStep);
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2f);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setViewAdapter(WheelItemAdapter adapter) {
        viewAdapter = adapter;
        itemHeight = 0;
        cachedViews.clear();
        itemsLayout.removeAllViews();
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the adapter wraps on a cyclic wheel and is ignored otherwise.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemCount();
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            currentItem = index;
            scrollingOffset = 0;
            for (ActionCallback listener : new ArrayList<ActionCallback>(changingListeners)) {
                listener.onAction();
            }
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        buildItems(width);
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = getItemHeight() * visibleItems;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemCount() == 0) {
            return;
        }
        int first = buildItems(getWidth());
        int rowHeight = getItemHeight();
        int centerTop = (getHeight() - rowHeight) / 2;
        int top = centerTop - (currentItem - first) * rowHeight + scrollingOffset;
        canvas.save();
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restore();
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + rowHeight, getWidth(), centerTop + rowHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        // A release without a fling settles at once; a fling settles when it ends.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View child = itemsLayout.getChildAt(i);
            if (child.getTag() == null && child.getMeasuredHeight() > 0) {
                itemHeight = child.getMeasuredHeight();
                return itemHeight;
            }
        }
        return getHeight() > 0 && visibleItems > 0 ? getHeight() / visibleItems : 1;
    }

    /**
     * Fills the items layout with the rows around the current item (one more on each side than
     * are visible) and lays it out; returns the index of its first row.
     */
    private int buildItems(int width) {
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View child = itemsLayout.getChildAt(i);
            if (child.getTag() == null) {
                cachedViews.add(child);
            }
        }
        itemsLayout.removeAllViews();
        int half = visibleItems / 2 + 1;
        int first = currentItem - half;
        if (viewAdapter == null) {
            return first;
        }
        int count = viewAdapter.getItemCount();
        for (int index = first; index <= currentItem + half; index++) {
            int itemIndex = index;
            if (isCyclic && count > 0) {
                itemIndex = ((index % count) + count) % count;
            }
            View cached = cachedViews.isEmpty() ? null : cachedViews.remove(0);
            // Rows above the first item and below the last stay empty (the adapter has no view for them).
            View row = itemIndex >= 0 && itemIndex < count ? viewAdapter.getView(itemIndex, cached, itemsLayout) : null;
            if (row == null) {
                if (cached != null) {
                    cachedViews.add(cached);
                }
                row = new View(getContext());
                row.setTag(Boolean.TRUE);
                row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemHeight()));
            } else if (row.getLayoutParams() == null) {
                row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            itemsLayout.addView(row);
        }
        measureItems(width);
        // Empty rows take the height of a real row once one has been measured.
        int rowHeight = getItemHeight();
        boolean resized = false;
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View child = itemsLayout.getChildAt(i);
            if (child.getTag() != null && child.getLayoutParams().height != rowHeight) {
                child.getLayoutParams().height = rowHeight;
                resized = true;
            }
        }
        if (resized) {
            measureItems(width);
        }
        return first;
    }

    private void measureItems(int width) {
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (WheelListener listener : new ArrayList<WheelListener>(scrollingListeners)) {
                listener.onScrollingStarted();
            }
        }
    }

    /**
     * Moves the wheel by delta pixels (positive: towards the earlier items), changing the current
     * item each time a whole row has passed; a non-cyclic wheel stops at its ends.
     */
    void doScroll(int delta) {
        if (viewAdapter == null || viewAdapter.getItemCount() == 0) {
            return;
        }
        int rowHeight = getItemHeight();
        scrollingOffset += delta;
        int itemsToScroll = scrollingOffset / rowHeight;
        int target = currentItem - itemsToScroll;
        int remainder = scrollingOffset - itemsToScroll * rowHeight;
        int count = viewAdapter.getItemCount();
        if (!isCyclic) {
            if (target < 0) {
                target = 0;
                remainder = Math.min(remainder, 0);
            } else if (target >= count) {
                target = count - 1;
                remainder = Math.max(remainder, 0);
            }
            if ((target == 0 && remainder > 0) || (target == count - 1 && remainder < 0)) {
                remainder = 0;
            }
        }
        setCurrentItem(target);
        scrollingOffset = remainder;
        invalidate();
    }

    /**
     * Settles on the nearest item and ends the turn.
     */
    void justify() {
        int rowHeight = getItemHeight();
        if (scrollingOffset != 0) {
            if (Math.abs(scrollingOffset) > rowHeight / 2) {
                int target = scrollingOffset > 0 ? currentItem - 1 : currentItem + 1;
                scrollingOffset = 0;
                setCurrentItem(target);
            }
            scrollingOffset = 0;
            invalidate();
        }
        if (scrolling) {
            scrolling = false;
            for (WheelListener listener : new ArrayList<WheelListener>(scrollingListeners)) {
                listener.onScrollingFinished();
            }
        }
    }
}

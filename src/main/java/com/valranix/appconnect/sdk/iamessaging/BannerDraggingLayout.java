/*
 * Lets the user drag its first child, a banner, horizontally or vertically and reports which way
 * it was flung off screen. Touches are intercepted only when their screen Y falls inside the
 * banner, and are then fed to dragHelper. dragHelper is built in onFinishInflate with the inner
 * callback, which locks a drag to one axis, clamps positions and chooses where the view settles on
 * release. Once dragHelper returns to idle with the banner away from its starting spot, the
 * dismiss listener gets a direction code. The child must exist at inflation and a size pass must
 * have run, because the initial position is recorded in onSizeChanged.
 */
package com.valranix.appconnect.sdk.iamessaging;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import o.setButtonDrawable;
import o.setExpandActivityOverflowButtonContentDescription;

public class BannerDraggingLayout extends LinearLayout {

    /**
     * These three values are compared with the state numbers dragHelper passes to
     * onViewDragStateChanged, so they must stay 0, 1 and 2.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_SETTLING = 2;

    public setButtonDrawable dragHelper;
    /**
     * Always the first child, set at inflation; layouts with no child would fail on the first size
     * change or touch.
     */
    public View draggedView;
    public int width;
    public int height;

    /**
     * Both flags default to false, which keeps the banner from leaving its starting row vertically
     * until a setter enables a direction.
     */
    public boolean allowUpDragging;
    public boolean allowDownDragging;

    public int dragState = STATE_IDLE;

    /**
     * Resting position of the banner, taken after each size change; drags are clamped against it
     * and a release with no fling settles back to it.
     */
    public int initialLeft;
    public int initialTop;

    public OnDismissListener dismissListener;

    public BannerDraggingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void computeScroll() {
        // Called while the view draws; when dragHelper's check returns true the static helper is
        // invoked on this layout, the same step settleAt performs after starting a settle.
        if (dragHelper.MediaBrowserCompat$CustomActionResultReceiver()) {
            setExpandActivityOverflowButtonContentDescription.getString(this);
        }
    }

    public boolean isMoving() {
        // True while the finger is dragging or the view is settling, which keeps onTouchEvent
        // feeding events after the finger leaves the banner.
        return dragState == STATE_DRAGGING || dragState == STATE_SETTLING;
    }

    @Override
    public void onFinishInflate() {
        draggedView = getChildAt(0);
        dragHelper = setButtonDrawable.write(this, 1f, new DragHelperCallback());
        super.onFinishInflate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;
        super.onSizeChanged(w, h, oldw, oldh);
        // Read after super so the child's position reflects the new layout.
        initialLeft = draggedView.getLeft();
        initialTop = draggedView.getTop();
    }

    public void setAllowDownDragging(boolean allowDownDragging) {
        this.allowDownDragging = allowDownDragging;
    }

    public void setAllowUpDragging(boolean allowUpDragging) {
        this.allowUpDragging = allowUpDragging;
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int[] viewLocation = new int[2];
        draggedView.getLocationOnScreen(viewLocation);
        int rawY = (int) ev.getRawY();
        // The bounds are exclusive, so a touch exactly on the top or bottom edge of the banner is
        // not intercepted.
        boolean isViewTouched = rawY > viewLocation[1] && rawY < viewLocation[1] + draggedView.getMeasuredHeight();
        return isViewTouched && dragHelper.write(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int[] viewLocation = new int[2];
        draggedView.getLocationOnScreen(viewLocation);
        int rawY = (int) event.getRawY();
        boolean isViewTouched = rawY > viewLocation[1] && rawY < viewLocation[1] + draggedView.getMeasuredHeight();
        // Touches outside the banner are handed to the normal LinearLayout handling only while no
        // drag or settle is under way.
        if (!isViewTouched && !isMoving()) {
            return super.onTouchEvent(event);
        }
        dragHelper.MediaBrowserCompat$CustomActionResultReceiver(event);
        return true;
    }

    public interface OnDismissListener {
        void onDismiss(int direction);
    }

    public class DragHelperCallback extends setButtonDrawable.read {

        /**
         * Axis lock for the current gesture: 0 means not yet decided, 1 horizontal, 2 vertical.
         */
        public int direction;

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // During a vertical drag left stays fixed; otherwise it is clamped to the range from
            // -width to 2*width, so with width 400 a left of 900 becomes 800 and -500 becomes
            // -400.
            return direction == 2 ? initialLeft : Math.max(Math.min(width * 2, left), -width);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (direction == 1) {
                return initialTop;
            }
            // The lower limit is 2 child heights below the start if down drags are allowed, else
            // the start; the upper limit is -height if up drags are allowed, else the start. With
            // start 0, child height 100, down allowed and up not, top 250 becomes 200 and -30
            // becomes 0.
            return Math.max(Math.min(allowDownDragging ? initialTop + child.getHeight() * 2 : initialTop, top), allowUpDragging ? -height : initialTop);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return width;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return height;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == dragState) {
                return;
            }
            // Settling back to the exact starting spot produces no dismiss, so a slow release that
            // snaps back never notifies the listener.
            boolean isChanged = (draggedView.getTop() != initialTop || draggedView.getLeft() != initialLeft);
            if (state == STATE_IDLE && isChanged) {
                int direction;
                // Horizontal: 1 when the banner ended at or right of its start, 0 when left of it.
                // Vertical: 2 when above the start, 3 when below. With no axis decided the code is
                // -1.
                if (this.direction == 1) {
                    direction = draggedView.getLeft() >= initialLeft ? 1 : 0;
                } else {
                    direction = this.direction == 2 ? draggedView.getTop() < initialTop ? 2 : 3 : -1;
                }
                if (null != dismissListener) {
                    dismissListener.onDismiss(direction);
                }
            }
            dragState = state;
        }

        @Override
        public void onViewPositionChanged(View capturedChild, int left, int top, int dx, int dy) {
            // Movement under 2 pixels on both axes resets the lock; otherwise the larger offset
            // wins. With dl 10 and dt 3 the drag becomes horizontal, and when dl equals dt the
            // previous lock is kept.
            int dl = Math.abs(initialLeft - left);
            int dt = Math.abs(initialTop - top);
            if (dt < 2 && dl < 2) {
                this.direction = 0;
            } else if (dl > dt) {
                this.direction = 1;
            } else if (dl < dt) {
                this.direction = 2;
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
            // Only a fling whose speed along the locked axis is above 1000 moves the banner off
            // screen. Horizontal flings go to plus or minus width, vertical ones to plus or minus
            // twice the height, and anything slower returns to the start.
            int mainLeft = width;
            int secondaryLeft = -width;
            int mainSecondaryTop = height;
            int finalLeft = initialLeft;
            int finalTop = initialTop;
            if (direction == 1 && xVelocity < -1000.0d) {
                finalLeft = secondaryLeft;
            } else if (direction == 1 && xVelocity > 1000.0d) {
                finalLeft = mainLeft;
            } else if (direction == 2 && yVelocity < -1000.0d) {
                finalTop = -mainSecondaryTop * 2;
            } else if (direction == 2 && yVelocity > 1000.0d) {
                finalTop = mainSecondaryTop * 2;
            }

            settleAt(BannerDraggingLayout.this, finalLeft, finalTop);
            // Cleared after the settle is started, so the next gesture decides its axis afresh
            // from its own movement.
            direction = 0;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the banner child can be captured; other children of the layout never move.
            return child == draggedView;
        }
    }

    public static void settleAt(BannerDraggingLayout layout, int left, int top) {
        // The helper runs only when dragHelper accepts the settle target.
        if (layout.dragHelper.write(left, top)) {
            setExpandActivityOverflowButtonContentDescription.getString(layout);
        }
    }
}

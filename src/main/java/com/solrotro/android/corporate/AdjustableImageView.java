package com.solrotro.android.corporate;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import core.SwipeListener;

/**
 * Image view for a scanned document (the check images): pinch to zoom and drag to pan the
 * enlarged image, a horizontal fling on the unzoomed image reports a swipe, and a new image can
 * come in with an animation (a flip for the other side, a slide for the next or previous one).
 */
public class AdjustableImageView extends ImageView {

    public enum AnimationType {
        NONE,
        FLIP_ON_Y_AXIS,
        LEFT_TO_RIGHT_SWIPE,
        RIGHT_TO_LEFT_SWIPE
    }

    private static final float MAX_SCALE = 4f;
    private static final long ANIMATION_MS = 300L;

    private SwipeListener swipeListener;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public AdjustableImageView(Context context) {
        this(context, null);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float previous = scale;
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                if (previous == 1f && scale > 1f) {
                    if (swipeListener != null) swipeListener.onExpand();
                } else if (previous > 1f && scale == 1f) {
                    resetTransform();
                    if (swipeListener != null) swipeListener.onRestore();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    setTranslationX(getTranslationX() - distanceX);
                    setTranslationY(getTranslationY() - distanceY);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (scale > 1f || e1 == null || e2 == null || swipeListener == null) return false;
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > getWidth() / 6f) {
                    if (dx > 0) {
                        swipeListener.onSwipeRight();
                    } else {
                        swipeListener.onSwipeLeft();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap on the enlarged image brings it back to its original size.
                if (scale > 1f) {
                    resetTransform();
                    return true;
                }
                return false;
            }
        });
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Drops any zoom and pan; the listener hears onRestore if the image was enlarged.
     */
    public void resetTransform() {
        boolean wasExpanded = scale > 1f || getScaleX() != 1f;
        scale = 1f;
        setScaleX(1f);
        setScaleY(1f);
        setTranslationX(0f);
        setTranslationY(0f);
        if (wasExpanded && swipeListener != null) {
            swipeListener.onRestore();
        }
    }

    /**
     * Shows the bitmap, brought in as the type says.
     */
    public void setImageBitmapAnimated(Bitmap bitmap, AnimationType type) {
        setImageBitmap(bitmap);
        if (type == null || type == AnimationType.NONE) {
            return;
        }
        animate().cancel();
        switch (type) {
            case FLIP_ON_Y_AXIS:
                setRotationY(90f);
                animate().rotationY(0f).setDuration(ANIMATION_MS).start();
                break;
            case LEFT_TO_RIGHT_SWIPE:
                setTranslationX(-getWidth());
                animate().translationX(0f).setDuration(ANIMATION_MS).start();
                break;
            case RIGHT_TO_LEFT_SWIPE:
                setTranslationX(getWidth());
                animate().translationX(0f).setDuration(ANIMATION_MS).start();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }
}

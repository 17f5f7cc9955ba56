package core;

/**
 * Gestures that AdjustableImageView reports: a horizontal swipe to either side, a zoom that
 * enlarges the image (onExpand) and the return to its original size (onRestore).
 */
public interface SwipeListener {
    void onSwipeLeft();

    void onSwipeRight();

    void onExpand();

    void onRestore();
}

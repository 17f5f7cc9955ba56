/*
 * Mutable zoom and pan state for a view; the three setters keep scale and scaledSize consistent
 * with baseSize, while direct writes to the public fields bypass that.
 */
package app.core;

import android.graphics.PointF;

/**
 * Holds the scale, size and pan state of a zoomable view.
 */
public final class ZoomState {

    public int baseSize;

    protected int scaledSize = 0;

    public PointF scrollOffset = new PointF();
    public PointF velocity = new PointF();

    public int marginX = 0;
    public int marginY = 0;

    public int gapSize = 0;

    public int pageIndex = 0;

    public float scale = 1f;
    public float maxScale = 1.7f;

    public boolean zoomed = false;

    public int activeIndex = -1;
    public int selectedIndex = 0;
    public float translateX;
    public float translateY;

    public final int getScaledSize() {
        return scaledSize;
    }

    public final void setScale(final float scale) {
        this.scale = scale;
        // The product is truncated toward zero; for example baseSize 333 at scale 1.5 gives 499.5,
        // stored as 499.
        scaledSize = (int) (baseSize * scale);
    }

    public final void setTargetWidth(final int whPageSliderWidth) {
        // Scale is derived from the requested width, for example 540 over a baseSize of 360 gives
        // 1.5; a baseSize of 0 yields infinity or NaN, because the division is done in float.
        scale = 1f * whPageSliderWidth / baseSize;
        scaledSize = whPageSliderWidth;
    }

    public final void setBaseSize(int baseSize) {
        this.baseSize = baseSize;
        scaledSize = (int) (scale * baseSize);
    }

}

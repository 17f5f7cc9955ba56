package com.belvaza.face_liveness.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.belvaza.face_liveness.R;

import liveness.core.capture.callbacks.CanvasUpdateForwarder;
import liveness.core.ui.views.OverlayImageView;

/**
 * Scales the image to a fixed aspect ratio, centres it with setX/setY, and tells its canvas
 * listener when its size changes.
 */
public class FeedbackImageView extends OverlayImageView {

    public boolean fitSmallestDimension = false; // If true, chooses the object size such that it fits entirely into its frame, the minimum size

    public CanvasUpdateListener canvasUpdateListener;

    public Rect textBounds;
    public Paint paint;
    public final float density;

    public int lastMeasuredHeight = 0;
    public int lastMeasuredWidth = 0;
    public int widthOffset = 0;
    public int heightOffset = 0;

    public String eventCommand;

    public int aspectWidth;
    public int aspectHeight;


    public Canvas getCustomCanvas() {
        return this.customCanvas;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Custom drawing is done by the canvas update listener
    }

    @Override
    public void onSizeChanged(int xPixels, int yPixels, int oldX, int oldY) {
        super.onSizeChanged(xPixels, yPixels, oldX, oldY);

        // Clear the canvas of all overlays
        this.customCanvas = null;

        // This is only a hint to the runtime after dropping the old canvas; it does not force a
        // collection.
        System.gc();

        if (canvasUpdateListener != null) {
            // customCanvas was cleared just above, so the canvas handed on is always null here;
            // the callback must cope with that.
            Canvas canvas = customCanvas;
            RectF roi = getRegionOfInterest();
            float scale = getDispayWidthScale();

            // The listener is always a forwarder that passes the canvas on to its owner's callback
            CanvasUpdateForwarder forwarder = (CanvasUpdateForwarder) canvasUpdateListener;
            forwarder.canvas = canvas;
            forwarder.ownerReference.get().canvasCallback.onCanvasUpdateCallback(forwarder.canvas, roi, scale);
        }


    }


    /**
     * Make sure that image is scaled consistently
     *
     * @param widthMeasureSpec  the width, cannot be ascertained 'intrinsically' by the graphic
     * @param heightMeasureSpec the height, cannot be ascertained 'intrinsically' by the graphic
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int calcWidth, calcHeight;

        int totalHorizontalPadding = getPaddingLeft() + getPaddingRight();
        int totalVerticalPadding = getPaddingTop() + getPaddingBottom();

        int width = getMeasuredWidth() - totalHorizontalPadding;
        int height = getMeasuredHeight() - totalVerticalPadding;

        int actualAspectWidth = aspectWidth;
        int actualAspectHeight = aspectHeight;

        // Check that the aspect ratio is set
        if (actualAspectWidth != 0 && actualAspectHeight != 0) {

            // A square view counts as portrait.
            boolean useFullViewHeight = height >= width;
            if (useFullViewHeight) {
                if (fitSmallestDimension) {
                    calcWidth = width;
                    // Portrait example, 600x1000 view at 3:4: fitting gives 600x800 with
                    // heightOffset 100; filling gives 750x1000 with widthOffset -75.
                    calcHeight = actualAspectHeight * width / actualAspectWidth;
                } else {
                    calcHeight = height;
                    calcWidth = actualAspectWidth * height / actualAspectHeight;
                }

            } else {
                // In landscape the aspect ratio is applied swapped
                if (!fitSmallestDimension) {
                    calcWidth = width;
                    calcHeight = actualAspectWidth * width / actualAspectHeight;
                } else {
                    // Landscape example, 1000x600 view at 3:4 with fitting: 800x600, widthOffset
                    // 100.
                    calcHeight = height;
                    calcWidth = actualAspectHeight * height / actualAspectWidth;
                }
            }

            // Make sure to keep the image centered
            // Offsets are recomputed on every measure; the last measured sizes update only on the
            // first measure or when the image is smaller or larger than the view. Integer division
            // truncates odd differences.
            heightOffset = (height - calcHeight) / 2;
            if (lastMeasuredHeight == 0 || calcHeight != height) {
                lastMeasuredHeight = height;
            }

            widthOffset = (width - calcWidth) / 2;
            if (lastMeasuredWidth == 0 || calcWidth != width) {
                lastMeasuredWidth = width;
            }

            setX(widthOffset);
            setY(heightOffset);

            setMeasuredDimension(calcWidth + totalHorizontalPadding, calcHeight + totalVerticalPadding);

        } else {

            // Without an aspect ratio, the measured size excludes the padding.
            setMeasuredDimension(width, height);
        }
    }

    /**
     * Calculate default aspect ratio to be used
     *
     * @param context
     * @param attrs
     */
    public FeedbackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // density must be set before initPaint, which scales the text size by it.
        this.density = getContext().getResources().getDisplayMetrics().density;
        this.eventCommand = getResources().getString(R.string.position_face_in_oval);


        initPaint();

        // initPaint fills textBounds, so it must run first; the shift is one and a half heights of
        // the letter "a".
        setShiftTop(1.5f * textBounds.height());

        // Set default values
        aspectWidth = 3;
        // The default ratio is 3:4, narrower than tall in portrait.
        aspectHeight = 4;
    }

    public void setCanvasUpdateListener(FeedbackImageView.CanvasUpdateListener canvasUpdateListener) {
        this.canvasUpdateListener = canvasUpdateListener;
    }

    public final void initPaint() {

        this.paint = new Paint(Paint.LINEAR_TEXT_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        // 40 is in density-independent units; at density 2.0 the text size is 80 pixels.
        paint.setTextSize(40 * density);
        this.textBounds = new Rect();
        paint.getTextBounds("a", 0, "a".length(), textBounds);
    }




    /**
     * For resize events
     */
    public interface CanvasUpdateListener {


    }

    public void setFitSmallestDimension(boolean fitSmallestDimension) {
        this.fitSmallestDimension = fitSmallestDimension;
    }

    public int getWidthOffset() {
        return widthOffset;
    }

    public int getHeightOffset() {
        return heightOffset;
    }


    // Has no effect.
    public void setDrawEventCommand(boolean drawEventCommand) {
    }

    public String getEventCommand() {
        return eventCommand;
    }
}

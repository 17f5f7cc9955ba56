/*
 * Sizes a TextureView to a requested aspect ratio by growing it past the given space on one side,
 * so the content is cropped instead of letterboxed. Each measure pass stores the given spec sizes
 * as the screen size, stores the scale of the chosen side in `ratio`, and rebuilds a centred
 * rectangle covering 65% by 80% of the given space. setAspectRatio feeds this calculation and
 * triggers it.
 */
package com.belvaza.documentcapture.views;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A {@link TextureView} that can be adjusted to a specified aspect ratio.
 */
public class AutoFitTextureView extends TextureView {

    /**
     * These are the raw spec sizes from the latest measure, taken before any aspect adjustment.
     */
    private int screenWidth = 0, screenHeight = 0;
    /**
     * A zero in either value means the view fills the given space unchanged.
     */
    private int aspectWidth = 0, aspectHeight = 0;
    private RectF rect = new RectF();
    private int color;
    private double ratio;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters.
     *
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */
    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        aspectWidth = width;
        aspectHeight = height;
        requestLayout();
    }

    public int getColor(){
        return color;
    }

    /**
     * This is only updated when an aspect ratio is active, so it keeps an older value otherwise.
     */
    public double getRatio(){
        return ratio;
    }

    public RectF getRect() {
        return rect;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass result is always replaced by the setMeasuredDimension calls below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        screenWidth  = width;
        screenHeight = height;

        if ((aspectWidth == 0) || (aspectHeight == 0)) {
            setMeasuredDimension(width, height);
        } else {
            // Performs center-crop transformation of the camera frames
            int newWidth;
            int newHeight;
            // This is the width needed at the full given height. For 1920x1080 given and 4:3, it
            // is 1080*4/3 = 1440, which is below 1920, so the else branch applies.
            int newRatio = height * aspectWidth / aspectHeight;
            if (width < newRatio) {
                newWidth   = newRatio;
                newHeight  = height;
                ratio      = (double) height * 1.0 / (double) aspectHeight;
            } else {
                // Continuing that example, the height becomes 1920*3/4 = 1440 and `ratio` = 1920/4
                // = 480.
                newWidth   = width;
                newHeight  = width * aspectHeight / aspectWidth;
                ratio      = (double) width * 1.0 / (double) aspectWidth;
            }
            setMeasuredDimension(newWidth, newHeight);
        }

        // The guide rectangle is centred on the given space rather than on the enlarged measured
        // size. For 1000x2000 it spans 175 to 825 horizontally and 200 to 1800 vertically.
        rect.set((int)(width-(0.65*width))/2,
                 (int)(height-(0.8*height))/2,
                 width-((int)(width-(0.65*width))/2),
                 height-((int)(height-(0.8*height))/2));
    }

    public void setColor(int color){
        this.color = color;
    }

}

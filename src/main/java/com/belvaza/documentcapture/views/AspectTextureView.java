/*
 * Measures a TextureView so that, once an aspect ratio is set, it covers the space it is given at
 * that ratio, overflowing one side rather than leaving bars. Each measure pass also records
 * `ratio`, the pixels per aspect unit, and a centred guide rectangle that takes 65% of the given
 * width and 80% of the given height. The remaining fields hold zoom, focus-area, colour and
 * rotation settings through plain setters and getters for other code to read.
 */
package com.belvaza.documentcapture.views;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.TextureView;

public class AspectTextureView extends TextureView {

    private int aspectWidth = 0;
    private int aspectHeight = 0;
    private int widthOffset = 0, heightOffset = 0;
    private float zoomFactor = 0;
    private boolean useZoom = false;
    private boolean useFocusArea = false;
    private int screenWidth = 0, screenHeight = 0;
    private RectF rect = new RectF();
    private int color;
    private int rotationAngle;
    private double ratio;

    public AspectTextureView(Context context) {
        super(context);
    }
    public AspectTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void reset() {

    }

    /**
     * Negative sizes are rejected, and a zero in either value turns the aspect adjustment off in
     * onMeasure. requestLayout makes the new ratio take effect on the next measure pass.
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

    public int getHeightOffset(){
        return heightOffset;
    }

    public double getRatio(){
        return ratio;
    }

    /**
     * Returns the live instance, which each onMeasure overwrites in place rather than replacing.
     */
    public RectF getRect() {
        return rect;
    }

    public int getRotationAngle(){
        return rotationAngle;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public boolean getUseFocusArea(){
        return useFocusArea;
    }

    public boolean getUseZoom(){
        return useZoom;
    }

    public int getWidthOffset(){
        return widthOffset;
    }

    public float getZoomFactor(){
        return zoomFactor;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // With no usable ratio the view takes exactly the spec sizes, and `ratio` keeps whatever
        // value it had before.
        if ((aspectWidth == 0) || (aspectHeight == 0)) {
            setMeasuredDimension(width, height);
        } else {
            // Performs center-crop transformation of the camera frames
            int newWidth;
            int newHeight;
            // This is the width that the full given height needs at the aspect ratio, in integer
            // math. For example, with 1080x1920 given and a 3:4 ratio it is 1920*3/4 = 1440, which
            // is wider than 1080, so the view measures 1440x1920 and `ratio` is 1920/4 = 480.
            int newRatio = height * aspectWidth / aspectHeight;
            if (width < newRatio) {
                newWidth   = newRatio;
                newHeight  = height;
                ratio      = (double) height * 1.0 / (double) aspectHeight;
            } else {
                // Width is the limiting side here, so the height is scaled from it and may exceed
                // the given height.
                newWidth   = width;
                newHeight  = width * aspectHeight / aspectWidth;
                ratio      = (double) width * 1.0 / (double) aspectWidth;
            }
            setMeasuredDimension(newWidth, newHeight);
        }

        // The rectangle is built from the spec sizes, not the measured ones, and the `(int)` cast
        // truncates before the halving. For 1080x1920 the result is left 189, top 192, right 891,
        // bottom 1728.
        rect.set(new RectF((int)(width-(0.65*width))/2, (int)(height-(0.8*height))/2, width-((int)(width-(0.65*width))/2), height-((int)(height-(0.8*height))/2)));
    }

    public void setColor(int color){
        this.color = color;
    }

    public void setFitSmallestDimension(boolean fitSmallestDimension) {

    }

    public void setForceFullScreen(boolean forceFullScreen) {

    }

    public void setRotationAngle(int rotationAngle){
        this.rotationAngle = rotationAngle;
    }

    public void setScaleFactor(float scaleFactor) {

    }

    public void setUseFocusArea(boolean useFocusArea){
        this.useFocusArea = useFocusArea;
    }

    public void setUseZoom(boolean useZoom){
        this.useZoom = useZoom;
    }

    /**
     * Factors below 1 are ignored and the previous value stays, which starts at 0.
     */
    public void setZoomFactor(float factor){
        if(factor >= 1){
            this.zoomFactor = factor;
        }
    }
}

/*
 * Image view that scales its drawable to the view's width and pins it to the top-left corner, so
 * any extra height is cut off at the bottom.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopCenterImageView extends ImageView {

    public TopCenterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ImageView applies the matrix set in setFrame only in MATRIX scale mode.
        setScaleType(ScaleType.MATRIX);   //required
    }

    public TopCenterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);   //required
    }

    public TopCenterImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);   //required
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // With no drawable there is nothing to scale, so only the frame is set.
        if (getDrawable() == null) {
            return super.setFrame(l, t, r, b);
        }
        Matrix matrix = getImageMatrix();
        // The scale is the view width divided by the drawable's intrinsic width, used for both
        // axes with pivot (0,0); for example, a 1080-wide view over a 540-wide drawable gives 2.0.
        float scaleFactor = (float) (r - l) / (float) getDrawable().getIntrinsicWidth();
        matrix.setScale(scaleFactor, scaleFactor, 0, 0);
        setImageMatrix(matrix);
        return super.setFrame(l, t, r, b);
    }
}

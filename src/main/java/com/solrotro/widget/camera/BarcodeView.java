/*
 * Draws a scan viewfinder sized from the screen rather than from the view. It is a square
 * frameSize dp wide, centred horizontally, with an L-shaped corner mark in rectPaint at each
 * corner. The qr_mask_color mask fills everything around the square in four rectangles. frameSize
 * and usePaddingTop come from the BarcodeView attributes: with usePaddingTop the square's top sits
 * at the top padding; otherwise its bottom edge lands at half the screen height.
 */
package com.solrotro.widget.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.solrotro.android.utils.UIUtils;
import com.solrotro.cepsubesi.R;


public class BarcodeView extends View {
    boolean isFirstDraw = true;
    public Paint rectPaint;
    Paint maskPaint;
    int frameSize = 250;
    Path framePath;
    boolean usePaddingTop = false;

    public BarcodeView(Context context) {
        super(context);
        init(null);
    }

    public BarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BarcodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        rectPaint = new Paint();
        maskPaint = new Paint();
        maskPaint.setColor(getResources().getColor(R.color.qr_mask_color));
        rectPaint.setColor(getResources().getColor(R.color.qr_blue_rectangle));
        float ratio = getContext().getResources().getDisplayMetrics().density;
        // Converts 5 dp to pixels with rounding; at density 2 this gives a 10 px stroke for the
        // corner marks.
        int px = (int) (5.0f * ratio + 0.5f);
        rectPaint.setStrokeWidth(px);
        rectPaint.setStyle(Paint.Style.STROKE);
        if (attrs != null) {
            TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.BarcodeView);
            // Attributes are read by index into the BarcodeView styleable array, and missing ones
            // keep 250 and false. The TypedArray must be recycled after reading.
            frameSize = styledAttributes.getInt(0, 250);
            usePaddingTop = styledAttributes.getBoolean(1, false);
            styledAttributes.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        isFirstDraw = false;
        Context context = getContext();
        // Converts frameSize from dp to pixels with rounding: 250 at density 2 gives 500.
        int frameSize1 = (int) (frameSize * context.getResources().getDisplayMetrics().density + 0.5f);
        int deviceWidth = (int) UIUtils.getScreenSize(getContext())[0];
        // Centring uses the screen height minus one frame size. A 1080 by 1920 screen with a 500
        // px frame gives 1420 here, and the square then spans x 290 to 790 and y 460 to 960.
        int deviceHeight = (int) UIUtils.getScreenSize(getContext())[1] - frameSize1;
        if (usePaddingTop) {
            deviceHeight = UIUtils.getScreenSize(getContext())[1] - frameSize1 - getPaddingTop();
        }

        // Each corner mark has arms a quarter of the frame side long, 125 px in that example.
        int len = frameSize1 / 4;
        int startHeight = (deviceHeight - frameSize1) / 2;
        int startWidth = (deviceWidth - frameSize1) / 2;
        int endHeight = (deviceHeight + frameSize1) / 2;
        int endWidth = (deviceWidth + frameSize1) / 2;

        //TOP PADDING
        if (usePaddingTop) {
            startHeight = getPaddingTop();
            endHeight = getPaddingTop() + frameSize1;

        }
        // Each corner is its own subpath started by moveTo, so the stroked marks are not joined to
        // each other. Each mark runs from the end of one arm through the corner to the end of the
        // other.
        framePath = new Path();

        //LEFT TOP CORNER

        framePath.moveTo((float) startWidth, (float) (startHeight + len));
        framePath.lineTo((float) startWidth, (float) startHeight);
        framePath.lineTo((float) (startWidth + len), (float) startHeight);

        //RIGHT TOP CORNER

        framePath.moveTo((float) (endWidth - len), (float) startHeight);
        framePath.lineTo((float) endWidth, (float) startHeight);
        framePath.lineTo((float) endWidth, (float) (startHeight + len));

        //RIGHT BOTTOM CORNER

        framePath.moveTo((float) endWidth, (float) (endHeight - len));
        framePath.lineTo((float) endWidth, (float) endHeight);
        framePath.lineTo((float) (endWidth - len), (float) endHeight);

        //LEFT BOTTOM CORNER

        framePath.moveTo((float) (startWidth + len), (float) endHeight);
        framePath.lineTo((float) startWidth, (float) endHeight);
        framePath.lineTo((float) startWidth, (float) (endHeight - len));

        Context context1 = getContext();
        // Recomputes the same pixel size and height span for the mask; this local frameSize holds
        // pixels and shadows the dp field.
        int frameSize = (int) (this.frameSize * context1.getResources().getDisplayMetrics().density + 0.5f);

        int deviceWidth1 = (int) UIUtils.getScreenSize(getContext())[0];
        int deviceHeight1 = (int) UIUtils.getScreenSize(getContext())[1];

        deviceHeight1 -= frameSize;
        if (usePaddingTop) {
            deviceHeight1 = UIUtils.getScreenSize(getContext())[1] - frameSize - getPaddingTop();
        }


        int whiteWidth = (deviceWidth1 - frameSize) / 2;
        int rightWidth = (deviceWidth1 + frameSize) / 2;
        // mask bottom, frame top and frame bottom
        int bottomHeight = deviceHeight1 + frameSize;
        int topHeight = (deviceHeight1 - frameSize) / 2;
        // Without padding, frameBottom is half the full screen height, matching endHeight. In the
        // example topHeight is 460 and frameBottom 960, leaving a hole exactly the size of the
        // square.
        int frameBottom = bottomHeight / 2;

        if (usePaddingTop) {
            // Adding the padding back makes bottomHeight the full screen height in both cases, so
            // the mask always reaches the bottom of the screen.
            bottomHeight += getPaddingTop();
            topHeight = getPaddingTop();
            frameBottom = getPaddingTop() + frameSize;
        }


        // The mask is a full-height column left of the square, bands above and below the square,
        // and a full-height column to its right. Together they cover everything but the square.
        canvas.drawRect(0, 0, whiteWidth, bottomHeight, maskPaint);
        canvas.drawRect(whiteWidth, 0, rightWidth, topHeight, maskPaint);
        canvas.drawRect(whiteWidth, frameBottom, rightWidth, bottomHeight, maskPaint);
        canvas.drawRect(rightWidth, 0, deviceWidth1, bottomHeight, maskPaint);

        // The corner marks are drawn after the mask, so they sit on top of its edges.
        canvas.drawPath(framePath, rectPaint);
    }

}

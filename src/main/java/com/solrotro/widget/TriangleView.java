/*
 * Draws a filled triangle in the primaryColor resource over a white background, spanning the
 * view's top edge and pointing down to an apex at half the width. onLayout fixes the corner points
 * from the view size, and each draw rebuilds the apex from triangleHeight. Changing the height
 * through setTriangleHeight or triangleHeightProperty reshapes the triangle on the next frame.
 */
package com.solrotro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import com.solrotro.cepsubesi.R;

public class TriangleView extends View {
    Point apex;
    Point topLeft;
    Point topRight;
    Point bottomLeft;
    Point bottomRight;
    Paint trianglePaint;
    Paint backgroundPaint;
    float triangleHeight;
    int width;
    int height;

    Point lastApex;

    public TriangleView(Context context) {
        super(context);
        init();
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        trianglePaint = new Paint();
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        trianglePaint.setStrokeWidth(0);
        trianglePaint.setColor(getResources().getColor(R.color.primaryColor));
        trianglePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        trianglePaint.setAntiAlias(true);
        topLeft = new Point(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
        topRight = new Point(width, 0);
        apex = new Point(width / 2, (int) triangleHeight);
        bottomLeft = new Point(0, height);
        bottomRight = new Point(width, height);
        lastApex = apex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPaint(backgroundPaint);
        //recalculate height
        apex = new Point(width / 2, (int) triangleHeight);
        lastApex = apex;

        // With no moveTo the path starts at (0, 0), which is also topLeft. The outline runs along
        // the top edge to topRight, then down to the apex, and close returns it to the start.
        Path triangle = new Path();
        triangle.setFillType(Path.FillType.EVEN_ODD);
        triangle.lineTo(topLeft.x, topLeft.y);
        triangle.lineTo(topRight.x, topRight.y);
        triangle.lineTo(apex.x, apex.y);
        triangle.close();
        // Paints white across the full width from the apex row to the bottom edge; the triangle
        // lies above that row, so it stays uncovered.
        canvas.drawRect(bottomLeft.x, lastApex.y, bottomRight.x, bottomLeft.y, backgroundPaint);
        canvas.drawPath(triangle, trianglePaint);
    }

    /**
     * Update triangle view with new desired height.
     */
    public void setTriangleHeight(float triangleHeight) {
        this.triangleHeight = triangleHeight;
        // postInvalidate can be called from any thread and schedules onDraw, which reads the new
        // height.
        postInvalidate();
    }

    /**
     * Lets an animator such as ObjectAnimator read triangleHeight and write it. set goes through
     * setTriangleHeight, so every step triggers a redraw.
     */
    public Property<TriangleView, Float> triangleHeightProperty = new Property<TriangleView, Float>(Float.class, "outerCircleRadiusProgress") {

        @Override
        public Float get(TriangleView mTriangleView) {
            return mTriangleView.triangleHeight;
        }

        @Override
        public void set(TriangleView mTriangleView, Float value) {
            mTriangleView.setTriangleHeight(value);

        }
    };

    public static enum Direction {
        NORTH, SOUTH, EAST, WEST
    }

}

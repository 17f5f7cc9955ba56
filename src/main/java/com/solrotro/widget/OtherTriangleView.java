/*
 * Paints the whole view white except for a transparent triangle cut into the top edge and pointing
 * down, whose depth in pixels is triangleHeight. onLayout caches the size and corner points.
 * setTriangleHeight, called directly or through triangleHeightProperty by an animator, stores the
 * depth and schedules a redraw. onDraw then rebuilds the shape from the current depth.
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

public class OtherTriangleView extends View {

    /**
     * get reads the raw field, while set goes through setTriangleHeight, so each animated value
     * also triggers a redraw.
     */
    public Property<OtherTriangleView, Float> triangleHeightProperty = new Property<OtherTriangleView, Float>(Float.class, "outerCircleRadiusProgress") {
        @Override
        public final Float get(OtherTriangleView view) {
            return view.triangleHeight;
        }

        @Override
        public final void set(OtherTriangleView view, Float value) {
            view.setTriangleHeight(value.floatValue());
        }
    };
    Point apex;
    Point bottomLeft;
    Point bottomRight;
    Paint clearPaint;
    int height;
    Paint trianglePaint;
    Point topPoint;
    Point topLeft;
    Point topRight;
    float triangleHeight;

    Path path;

    int width;

    public OtherTriangleView(Context context) {
        super(context);
        init();
    }

    public OtherTriangleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        trianglePaint = new Paint();
        clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        trianglePaint.setStrokeWidth(0);
        trianglePaint.setStrokeWidth(0);
        trianglePaint.setColor(Color.WHITE);
        trianglePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        trianglePaint.setAntiAlias(true);

        topLeft = new Point(0, 0);
        topRight = new Point(0, 0);
        apex = new Point(0, 0);
        bottomLeft = new Point(0, 0);
        bottomRight = new Point(0, 0);
        topPoint = new Point(0, 0);
        path = new Path();
        // With an inverse fill type, drawing this path paints everything outside the triangle
        // instead of inside it, which is what leaves the notch unpainted.
        path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        width = getWidth();
        height = getHeight();
        // topLeft stays at the origin, so the triangle's base spans the whole top edge from (0,0)
        // to (width,0).
        topRight.set(width, 0);
        apex.set(width / 2, (int) triangleHeight);
        bottomLeft.set(0, height);
        bottomRight.set(width, height);
        // topPoint becomes the same Point object as apex, not a copy, so later apex.set calls move
        // it too.
        topPoint = apex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPaint(clearPaint);
        // Recomputed on every draw because triangleHeight can change after layout; the int cast
        // drops the fraction, so 40.9 becomes 40.
        apex.set(width / 2, (int) triangleHeight);
        topPoint = apex;
        path.reset();
        path.lineTo(topLeft.x, topLeft.y);
        path.lineTo(topRight.x, topRight.y);
        path.lineTo(apex.x, apex.y);
        path.close();
        // Example with width 200, height 100 and triangleHeight 40: the rectangle fills (0,40) to
        // (200,100), the inverse path fills everything outside (0,0),(200,0),(100,40), and only
        // that triangle stays clear.
        canvas.drawRect(bottomLeft.x, topPoint.y, bottomRight.x, bottomLeft.y, trianglePaint);
        canvas.drawPath(path, trianglePaint);
    }

    public void setTriangleHeight(float f) {
        triangleHeight = f;
        postInvalidate();
    }
}

/*
 * Draws one stroked arc inside a rectangle and lets an animator grow it: the eight-argument
 * constructor fixes color, stroke, bounds, inset and a signed target sweep, and sweepAngleProperty
 * routes animated values through setSweepAngle, which stores the angle and asks for a redraw.
 * onDraw paints two arcs with the same paint, one anchored at the top of the circle and one at
 * startAngle, and skips drawing while bounds or paint are missing.
 */
package com.solrotro.pfm.utils.login;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

public class Circle extends View
{
    /**
     * Lets ObjectAnimator read and write the sweep as a Float; set goes through setSweepAngle, so
     * each animated value triggers a redraw.
     */
    public Property<Circle, Float> sweepAngleProperty = new Property<Circle, Float>(Float.class, "outerCircleRadiusProgress") {
        @Override public final Float get(final Circle object) {
            return object.sweepAngle;
        }
        
        @Override public final void set(final Circle object, final Float value) {
            object.setSweepAngle(value);
        }
    };
    int color;
    float startAngle;
    boolean finished;
    float strokeWidth;
    RectF bounds;
    Canvas drawCanvas;
    float sweepAngle;
    float inset;
    boolean clockwise;
    float sweepTarget;
    Paint paint;
    String label;
    
    public Circle(final Context context, final AttributeSet set) {
        super(context, set);
    }
    
    public Circle(final Context context) {
        super(context);
    }
    
    /**
     * postInvalidate can be called from an animator callback or a non-UI thread; the new angle
     * shows on the next draw.
     */
    public void setSweepAngle(final float sweepAngle) {
        this.sweepAngle = sweepAngle;
        this.postInvalidate();
    }
    
    public Circle(final Context context, final int color, final float startAngle, final float sweep, final float strokeWidth, final RectF bounds, final float inset, final boolean clockwise) {
        super(context, (AttributeSet)null);
        this.color = color;
        this.startAngle = startAngle;
        this.finished = false;
        this.strokeWidth = strokeWidth;
        this.bounds = bounds;
        this.drawCanvas = null;
        this.inset = inset;
        this.clockwise = clockwise;
        this.label = null;
        // Counter-clockwise arcs are drawn with a negative sweep
        if (clockwise) {
            this.sweepTarget = sweep;
        }
        else {
            this.sweepTarget = -sweep;
        }
        (this.paint = new Paint(1)).setDither(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setColor(this.color);
    }
    
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (this.paint == null || this.bounds == null) {
            return;
        }
        // Subtracting -90 gives startAngle + 90, the sweep from the top of the circle (-90
        // degrees) to startAngle; with startAngle 0 this arc covers the quarter from top to the
        // right side.
        final float n = this.startAngle - -90.0f;
        canvas.drawArc(this.bounds, -90.0f, n, false, this.paint);
        // A negative sweep, as built for counter-clockwise circles, draws back from startAngle.
        canvas.drawArc(this.bounds, this.startAngle, this.sweepAngle, false, this.paint);
    }
}

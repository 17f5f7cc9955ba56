/*
 * Draws a circular progress ring: a faint full circle as the track, then a stroked arc whose sweep
 * is proportional to progress over maximum. Thickness, progress, colour, min and max come from XML
 * attributes, with coded defaults as fallbacks. onMeasure fixes the ring bounds from the measured
 * width and height, onDraw paints from them, and setProgress triggers a redraw.
 */
package com.belvaza.documentcapture.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belvaza.documentcapture.R;

import android.support.v4.content.ContextCompat;

public class CircleProgressBar extends View {
    // attributes
    private float thickness     = 30f;
    private float progress      = 0f;
    private int minimum         = 0;
    private int maximum         = 100;
    /**
     * An angle of 0 starts the arc at the three o'clock position and sweeps clockwise.
     */
    private int startAngle      = 0;
    private int color;

    // drawing tools
    private RectF arcBounds;
    private Paint backgroundPaint;
    private Paint progressPaint;

    // constructor needed for xml
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // This resource colour is only the fallback for when the layout gives no colour attribute.
        color = ContextCompat.getColor(context, R.color.progressBlue);
        arcBounds = new RectF();

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CircleProgressBar,
                0, 0);
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            thickness = a.getDimension(R.styleable.CircleProgressBar_progressBarThickness, thickness);
            progress  = a.getFloat(R.styleable.CircleProgressBar_progress, progress);
            color     = a.getInt(R.styleable.CircleProgressBar_progressbarColor, color);
            minimum   = a.getInt(R.styleable.CircleProgressBar_min, minimum);
            maximum   = a.getInt(R.styleable.CircleProgressBar_max, maximum);
        } finally {
            a.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The track uses the same colour at 20% of its alpha; for instance, an opaque 255 becomes
        // Math.round(51.0) = 51.
        int argb = Color.argb(Math.round(Color.alpha(color)*0.2f), Color.red(color), Color.green(color), Color.blue(color));
        backgroundPaint.setColor(argb);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(thickness);

        progressPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(thickness);
    }

    /**
     * Returns a boxed value.
     */
    public Float getProgress() { return progress; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(arcBounds,backgroundPaint);
        // The sweep is in degrees; for example, progress 25 with maximum 100 gives 90.
        float angle = 360 * progress / maximum;
        canvas.drawArc(arcBounds, startAngle, angle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = View.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int w = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(w, h);
        RectF r = arcBounds;
        // The box is inset by w/7 on the left and right and is w*0.71428573 tall, the same as that
        // 5w/7 width, centred on h/2. Every edge then moves in by half the stroke so the stroke
        // stays inside the box. For a 700x700 view the box runs from 115 to 585 on both axes.
        r.set(w/7f +(thickness/2),(h-(h/2))-(((w*0.71428573f)/2))+(thickness/2),w-(w/7f)-(thickness/2),(h-(h/2))+(((w*0.71428573f)/2))-(thickness/2));
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // invalidate schedules onDraw, so the new value shows on the next frame.
        this.invalidate();
    }
}

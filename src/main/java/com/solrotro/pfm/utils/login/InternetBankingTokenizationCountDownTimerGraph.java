/*
 * Builds a ring chart from stacked Circle child views. Callers record slices with addSegment and
 * then call rebuild, which turns each slice with a nonzero sweep into a Circle; the first such
 * slice clears the initializing flag, so those circles get an ObjectAnimator handed to the host's
 * map instead of a fixed sweep. onLayout derives the center, radius and ring rectangle from the
 * view size, shrinks that rectangle through every circle's inset, lays each circle out over the
 * whole view and sizes the text paints. While still initializing with no circles it adds one full
 * 360-degree background ring; once slices exist it notifies animationHost after laying them out.
 */
package com.solrotro.pfm.utils.login;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.AnimatorHolder;

public class InternetBankingTokenizationCountDownTimerGraph extends ViewGroup
{
    /**
     * Stroke width in dp for the background ring; init and onLayout both convert it to pixels and
     * subtract it from the radius.
     */
    private static float strokeWidthDp = 30.0f;
    public static String PRIMARY_LABEL = "PRIMARY";
    public static String SECONDARY_LABEL = "SECONDARY";
    /** The keys of a pie chart's slices, first to fifth (their animators stand under them). */
    public static final String ICON_FIRST = "ICON_FIRST";
    public static final String ICON_SECOND = "ICON_SECOND";
    public static final String ICON_THIRD = "ICON_THIRD";
    public static final String ICON_FOURTH = "ICON_FOURTH";
    public static final String ICON_FIFTH = "ICON_FIFTH";
    private int centerX;
    private int centerY;
    /**
     * True from init until createCircles adds a circle for the first nonzero slice; it decides
     * whether addCircle sets the sweep directly or builds an animator, and which branch onLayout
     * takes.
     */
    private boolean initializing;
    private int textSize;
    private Paint textPaint;
    public ArrayList<Segment> segments;
    public AnimatorHolder animationHost;
    private Paint labelPaint;
    private float radius;
    private Paint ringPaint;
    private ArrayList<Circle> circles;
    private int progressIndex;
    private RectF ringBounds;
    
    public InternetBankingTokenizationCountDownTimerGraph(final Context context) {
        super(context);
        this.circles = new ArrayList<Circle>();
        this.progressIndex = 0;
        this.ringBounds = null;
        this.init();
    }
    
    public InternetBankingTokenizationCountDownTimerGraph(final Context context, final AttributeSet set) {
        super(context, set);
        this.circles = new ArrayList<Circle>();
        this.progressIndex = 0;
        this.ringBounds = null;
        this.init();
    }
    
    /**
     * Before the first layout getWidth and getHeight return 0 and radius is still 0, so the center
     * becomes 0 and the radius minus the stroke in pixels; onLayout recomputes all three.
     */
    private void init() {
        this.initializing = true;
        (this.ringPaint = new Paint(1)).setDither(true);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setAntiAlias(true);
        final Paint ringPaint = this.ringPaint;
        final Context context = this.getContext();
        ringPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidthDp, context.getResources().getDisplayMetrics()));
        this.ringPaint.setColor(-15958272);
        (this.textPaint = new Paint(1)).setDither(true);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(-16777216);
        this.textPaint.setTypeface(Typeface.create("sans-serif", 0));
        (this.labelPaint = new Paint(1)).setDither(true);
        this.labelPaint.setStyle(Paint.Style.FILL);
        this.labelPaint.setAntiAlias(true);
        this.labelPaint.setColor(-16777216);
        this.labelPaint.setTypeface(Typeface.create("sans-serif", 0));
        this.centerX = this.getWidth() / 2;
        this.centerY = this.getHeight() / 2;
        final float radius = this.radius;
        final Context context2 = this.getContext();
        this.radius = radius - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidthDp, context2.getResources().getDisplayMetrics());
    }
    
    /**
     * Only the superclass measure runs; child circles are not measured here, and onLayout gives
     * each one the full size of this view.
     */
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        // Integer division happens before the float conversion: a 401-pixel content width gives
        // 200.
        final float halfWidth = (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / 2;
        this.centerX = this.getWidth() / 2;
        this.centerY = this.getHeight() / 2;
        final Context context = this.getContext();
        // Example: 400 px wide, no padding, density 2 gives a 60 px stroke, radius 140, center
        // (200, 200) and ring rectangle (60, 60, 340, 340).
        this.radius = halfWidth - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidthDp, context.getResources().getDisplayMetrics());
        this.ringBounds = new RectF(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
        // Rewrites every circle's bounds on each layout pass, so circles created before the first
        // layout, while ringBounds was still null, get their rectangle here.
        this.insetCircleBounds(this.ringBounds);
        if (this.initializing) {
            // Before any segment exists, draw the full background ring
            if (this.circles.isEmpty()) {
                // The ring takes the ring paint's color and pixel stroke, and its sweep is set at
                // once because initializing is true; the empty label and 0 duration play no part
                // in that branch.
                this.addCircle(this.ringPaint.getColor(), 0.0f, 360.0f, this.ringPaint.getStrokeWidth(), this.ringBounds, 0.0f, true, "", 0L);
            }
            for (final Circle circle : this.circles) {
                circle.layout(0, 0, right - left, bottom - top);
            }
        }
        else {
            for (final Circle circle2 : this.circles) {
                circle2.layout(0, 0, right - left, bottom - top);
            }
            // Reached only after slices were added; the host is notified once the circles have
            // their layout.
            if (this.animationHost != null && this.circles != null && this.circles.size() != 0) {
                this.animationHost.onFirmActivitiesClicked();
            }
        }
        // Text scales with the radius, floored at 10 px: radius 140 gives 35 for textPaint and 17
        // for labelPaint, by integer halving.
        this.textSize = (int)this.radius / 4;
        if (this.textSize < 10) {
            this.textSize = 10;
        }
        this.textPaint.setTextSize((float)this.textSize);
        this.labelPaint.setTextSize((float)(this.textSize / 2));
    }
    
    /**
     * Each circle's rectangle is the previous one shrunk by that circle's inset on all sides, so
     * insets add up: insets 0, 10 and 10 put the circles 0, 10 and 20 px inside the ring
     * rectangle. Returns the last rectangle, or the input when there are no circles.
     */
    private RectF insetCircleBounds(RectF rect) {
        for (final Circle circle : this.circles) {
            rect = new RectF(rect.left + circle.inset, rect.top + circle.inset, rect.right - circle.inset, rect.bottom - circle.inset);
            circle.bounds = rect;
        }
        return rect;
    }
    
    private void addCircle(final int color, final float startAngle, final float sweepAngle, final float strokeWidth, final RectF bounds, final float inset, final boolean clockwise, final String label, final long duration) {
        final Circle circle = new Circle(this.getContext(), color, startAngle, sweepAngle, strokeWidth, bounds, inset, clockwise);
        if (!this.initializing) {
            // Animates from 0 to the signed target through sweepAngleProperty; the animator is not
            // started here but stored under the label in the host's map, and it is discarded when
            // there is no host or map.
            final ObjectAnimator animator = ObjectAnimator.ofFloat(circle, circle.sweepAngleProperty, new float[] { 0.0f, circle.sweepTarget });
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(duration);
            if (this.animationHost != null && this.animationHost.onAdditionalInfoClicked() != null) {
                this.animationHost.onAdditionalInfoClicked().put(label, animator);
            }
        }
        else {
            circle.setSweepAngle(sweepAngle);
        }
        // addView also requests a layout, which gives the new circle its bounds and size.
        this.circles.add(circle);
        this.addView(circle);
    }
    
    /**
     * Adds circles for the recorded slices against the current ringBounds and skips zero-sweep
     * slices. Circles already present stay, so each call appends again. Returns the initializing
     * flag, which is false once any slice got a circle.
     */
    private boolean createCircles() {
        if (this.segments != null && this.segments.size() > 0) {
            final RectF ringBounds = this.ringBounds;
            for (int i = 0; i < this.segments.size(); ++i) {
                final Segment segment = this.segments.get(i);
                final float offset = segment.offset;
                if (segment.sweepAngle != 0.0f) {
                    this.initializing = false;
                    this.addCircle(segment.color, segment.startAngle, segment.sweepAngle, segment.strokeWidth, ringBounds, offset, segment.clockwise, segment.label, segment.duration);
                }
            }
        }
        return this.initializing;
    }
    
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }
    
    /**
     * Only records the segment; nothing is drawn until rebuild. The stroke is 4 dp, the inset 0,
     * and the direction clockwise.
     */
    public final void addSegment(final float startAngle, final float sweepAngle, final int color, final String label, final long duration) {
        addSegment(startAngle, sweepAngle, color, 4.0f, label, duration);
    }

    /**
     * As addSegment, with the stroke width given in dp.
     */
    public final void addSegment(final float startAngle, final float sweepAngle, final int color, final float strokeDp, final String label, final long duration) {
        if (this.segments == null) {
            this.segments = new ArrayList<Segment>();
        }
        final Segment segment = new Segment(BigDecimal.ZERO);
        segment.color = color;
        segment.startAngle = startAngle;
        segment.sweepAngle = sweepAngle;
        // Pixel conversion happens at record time with the current display metrics; the offset
        // converts 0 dp and so comes out as 0.
        segment.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeDp, this.getContext().getResources().getDisplayMetrics());
        segment.offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f, this.getContext().getResources().getDisplayMetrics());
        segment.clockwise = true;
        segment.label = label;
        segment.duration = duration;
        this.segments.add(segment);
    }
    
    public final void rebuild() {
        this.createCircles();
    }
    
    public final class Segment
    {
        BigDecimal value;
        float strokeWidth;
        float offset;
        int color;
        float startAngle;
        float sweepAngle;
        boolean clockwise;
        String label;
        long duration;
        
        public Segment(final BigDecimal bigDecimal) {
            BigDecimal value;
            // A null amount is stored as zero, so value starts non-null.
            if (bigDecimal == null) {
                value = BigDecimal.ZERO;
            }
            else {
                value = bigDecimal;
            }
            this.value = value;
        }
    }
}

/*
 * Draws a ring chart in which each pie takes the fraction pie.describeContents of the circle, with
 * thin separator arcs between pies, a placeholder ring when there are no pies, and text labels
 * drawn inside the ring from pieTexts. addPie and removePie only mark a pie with an animation type
 * and invalidate the view. onDraw then walks the pies in list order, chaining each pie's start
 * angle from the previous pie's RemoteActionCompatParcelizer, and queues a PieAnimation for every
 * pie that is still marked and not yet running. Each PieAnimation grows pie.read toward the full
 * angle and redraws on every frame, and at the end resets the pie to NONE. A tap on the ring
 * selects the pie whose stored start and end angles contain the tap.
 */
package com.solrotro.widget.graph.circularpiechart;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

import com.solrotro.cepsubesi.R;

import java.util.ArrayList;
import java.util.HashMap;

import o.PieChartActionListener;
import o.PieChartText;

public class CircularPieChart extends View {

    /**
     * arcPaint is shared by every pie and by the empty track, so its colour and stroke width are
     * set again before each arc is drawn.
     */
    private Paint arcPaint, separatorPaint, textPaint;
    private int color, separatorColor;
    private int animationDuration;
    /**
     * Upper bound on the share of the circle that all separators may take together; onDraw halves
     * separatorSizeRatio until separatorCount() * separatorSizeRatio fits under it.
     */
    private double maxSeparatorRatio;
    /**
     * Factor applied to a separator beside a selected pie (fromMediaItemList); the default 0.5
     * with a size of 0.015 leaves 2.7 degrees instead of 5.4.
     */
    private double separatorShrinkRatio;
    /**
     * Share of the full circle that one separator spans; the default 0.015 gives 0.015 * 360 = 5.4
     * degrees.
     */
    private double separatorSizeRatio;
    /**
     * Extra stroke width for a selected pie as a fraction of thickness; with thickness 24px and
     * 0.4 the stroke becomes 33.6px. onLayout keeps room for this at the outer edge.
     */
    private double expandRatio;
    private int thickness;
    /**
     * radius is half the square content side set in onMeasure; innerRadius bounds the tap area and
     * the text area; arcRadius is the radius of the stroke's centre line.
     */
    private float radius, innerRadius, arcRadius;
    private int centerX, centerY;
    /**
     * Oval for every drawArc call, filled in onLayout.
     */
    private RectF bounds = new RectF();
    public ArrayList<Pie> pies = new ArrayList<>();
    public HashMap<String, PieChartText> pieTexts = new HashMap<>();
    /**
     * Shared by all PieAnimation instances: onDraw adds them, onAnimationEnd removes them, and the
     * set is cancelled once it is empty.
     */
    private AnimationSet animationSet = new AnimationSet(false);
    /**
     * Tolerance for comparing summed double ratios with 1, so a sum like 0.9999999 still counts as
     * a full ring.
     */
    private static double EPSILON = 0.00001;
    private PieChartActionListener actionListener;

    public CircularPieChart(Context context) {
        super(context);
        init(context, null);
    }

    public CircularPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by their index in the styleable, and each getter supplies its own
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularPieChart);
        color = typedArray.getColor(2, getResources().getColor(R.color.circular_pie_chart_empty));
        separatorColor = typedArray.getColor(5, Color.WHITE);
        maxSeparatorRatio = typedArray.getFloat(1, 0.1F);
        separatorSizeRatio = typedArray.getFloat(7, 0.015F);
        separatorShrinkRatio = typedArray.getFloat(6, 0.5F);
        expandRatio = typedArray.getFloat(4, 0.4F);
        // Default thickness is 12dp in pixels at the system density; at density 2 that is 24px.
        thickness = typedArray.getDimensionPixelSize(3, (int) (Resources.getSystem().getDisplayMetrics().density * 12));
        animationDuration = typedArray.getInt(0, 500);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setDither(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(thickness);
        arcPaint.setColor(color);

        separatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        separatorPaint.setDither(true);
        separatorPaint.setStyle(Paint.Style.STROKE);
        separatorPaint.setAntiAlias(true);
        separatorPaint.setStrokeWidth(thickness);
        separatorPaint.setColor(separatorColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.textPrimary));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

        // Recycled only after all values are read, since a TypedArray must not be used after
        // recycle.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // The view is squared to the smaller content side; content of 300 by 200 gives a side of
        // 200 and a radius of 100.
        final int newWidth = Math.min(width - getPaddingLeft() - getPaddingRight(), height - getPaddingTop() - getPaddingBottom());
        radius = newWidth / 2;
        setMeasuredDimension(getPaddingLeft() + newWidth + getPaddingRight(), getPaddingTop() + newWidth + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The centre is half the content width and height.
        centerX = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        centerY = (getHeight() - getPaddingBottom() - getPaddingTop()) / 2;
        // Worked example with radius 100, thickness 24, expandRatio 0.4 and density 2: 100 - 24 -
        // (int) 9.6 - 20 = 47.
        innerRadius = radius
                - thickness
                - (int) (thickness * expandRatio)
                - (int) (Resources.getSystem().getDisplayMetrics().density * 10);
        // Same numbers: 100 - 12 - (int) 4.8 = 84, so an expanded stroke of 33.6px reaches 84 +
        // 16.8, about the outer radius.
        arcRadius = radius - thickness / 2 - (int) ((thickness * expandRatio) / 2);
        bounds.set(centerX - arcRadius, centerX - arcRadius, centerX + arcRadius, centerX + arcRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw content placeholder
        if (pies.size() == 0) {
            // A sweep of 360 degrees or more makes drawArc draw the whole oval, so 630 gives a
            // full placeholder ring.
            arcPaint.setColor(getResources().getColor(R.color.circular_pie_chart_empty));
            arcPaint.setStrokeWidth(thickness);
            canvas.drawArc(bounds, 270, 630, false, arcPaint);
        }
        // Draw pies
        else {

            // Adjust separator ratio
            while (separatorCount() * separatorSizeRatio > maxSeparatorRatio) {
                // With 10 separators at 0.015 the total of 0.15 exceeds 0.1, so the size halves to
                // 0.0075 and the total becomes 0.075. The field keeps the halved value for later
                // draws.
                separatorSizeRatio /= 2;
            }

            for (int i = 0; i < pies.size(); i++) {
                Pie pie = pies.get(i);
                // indexOf returns the first equal element, so index equals i unless the same pie
                // appears twice in the list.
                int index = pies.indexOf(pie);

                if (index < 0) {
                    throw new IllegalStateException("Pie not found");
                }

                boolean isLastPie = pies.size() - 1 == index;
                boolean isFirstPie = index == 0;
                // True for a selected pie, except a single pie that is both first and last and
                // alone fills the whole ring.
                boolean shouldDrawSeparator =
                        pie.fromMediaItemList
                                && ((!isLastPie
                                || !isFirstPie)
                                || !(pie.describeContents > 1 - EPSILON && pie.describeContents < 1 + EPSILON));
                Pie nextPie = isLastPie ? null : pies.get(index + 1);
                Pie previousPie = isFirstPie ? null : pies.get(index - 1);

                // Start where the previous pie ended
                float startAngle = previousPie == null ? 270 : previousPie.RemoteActionCompatParcelizer;

                // Leave room for the separators when the chart is nearly full
                double ratio = pie.describeContents;
                // When separators would overflow the ring, each pie is scaled down. For example,
                // ratio 0.5 with 3 separators of 0.015 gives 0.5 * 0.955 = 0.4775, which is 171.9
                // degrees.
                if (getTotalRatio() + maxSeparatorRatio > 1 + EPSILON) {
                    ratio = ratio * (1 - (separatorCount() * separatorSizeRatio));
                }
                float sweepAngle = (float) (ratio * 360);
                // The CHANGE branch animates the arc between this angle and sweepAngle; removePie
                // sets getFlags to the last drawn sweep.
                float targetSweepAngle = pie.getFlags;
                float separatorSweepAngle = 0;

                // Handle expand
                if (shouldDrawSeparator) {
                    // A selected pie grows into the shrunk separators around it: the first pie on
                    // one side only, the others on both sides. For example, 0.5 * 0.015 * 360 =
                    // 2.7 degrees per side.
                    if (isFirstPie) {
                        sweepAngle += (separatorShrinkRatio * separatorSizeRatio) * 360;
                    } else {
                        sweepAngle += (separatorShrinkRatio * separatorSizeRatio * 360) * 2;
                    }
                }

                // Calculate separator angle
                if (!isFirstPie) {
                    // A shrunk separator is used when this pie or the previous pie is selected. It
                    // is 0 when the previous pie is the first pie and is being removed, because
                    // that pie draws its separator after its own arc. Otherwise the full size is
                    // used.
                    separatorSweepAngle = (float) ((shouldDrawSeparator
                            || (previousPie != null
                            && previousPie.fromMediaItemList))
                            ? ((separatorShrinkRatio * separatorSizeRatio) * 360)
                            : (
                            previousPie != null
                                    && previousPie.MediaBrowserCompat$CustomActionResultReceiver.equals(Pie.AnimationType.REMOVE)
                                    && index == 1 ? 0 : (separatorSizeRatio * 360))
                    );
                }
                // When the last pie of a full ring is being added, its separator is doubled so
                // that send can split it into a half before the arc and a half closing against the
                // first pie.
                if (isLastPie
                        && (getTotalRatio() > 1 - EPSILON
                        && getTotalRatio() < 1 + EPSILON)
                        && !isFirstPie
                        && pie.MediaBrowserCompat$CustomActionResultReceiver.equals(Pie.AnimationType.ADD)) {
                    separatorSweepAngle *= 2;
                }

                // Draw
                arcPaint.setStrokeWidth(
                        shouldDrawSeparator
                                // Expanded pie gets a thicker stroke
                                ? ((float) thickness * ((float) (expandRatio + 1)))
                                : thickness
                );
                // Pie colour from IconCompatParcelizer.
                arcPaint.setColor(pie.IconCompatParcelizer);

                // Common properties
                pie.getDescription = startAngle;
                pie.getMediaId = sweepAngle;
                pie.MediaBrowserCompat$ItemReceiver = separatorSweepAngle;
                pie.RemoteActionCompatParcelizer = startAngle;

                // Animated drawing
                if (pie.MediaBrowserCompat$CustomActionResultReceiver.equals(Pie.AnimationType.REMOVE)) {
                    // First pie being removed keeps a separator before the next pie
                    if (isFirstPie && nextPie != null) {
                        // A first pie that is being removed and has a next pie puts its separator
                        // after its arc, shrunk if selected and full size otherwise.
                        separatorSweepAngle = (float)
                                ((shouldDrawSeparator
                                        ? (separatorShrinkRatio * separatorSizeRatio)
                                        : separatorSizeRatio) * 360);
                        pie.MediaBrowserCompat$ItemReceiver = separatorSweepAngle;
                    }
                    pie.RemoteActionCompatParcelizer = startAngle + sweepAngle + separatorSweepAngle;
                }

                // No animation needed
                if (pie.MediaBrowserCompat$CustomActionResultReceiver.equals(Pie.AnimationType.NONE)) {
                    // A static pie draws its separator first and then its arc, and it ends after
                    // both.
                    canvas.drawArc(bounds, startAngle, separatorSweepAngle, false, separatorPaint);
                    canvas.drawArc(bounds, startAngle + separatorSweepAngle, sweepAngle, false, arcPaint);
                    pie.RemoteActionCompatParcelizer = startAngle + sweepAngle + separatorSweepAngle;
                }

                // Add animation
                else if (pie.MediaBrowserCompat$CustomActionResultReceiver.equals(Pie.AnimationType.ADD)) {

                    // pie.read is the animation progress in degrees. It is capped at the full
                    // extent, so the separator appears first and then the arc.
                    float addAngle = Math.min(pie.read, sweepAngle + separatorSweepAngle);

                    if (isLastPie
                            && (getTotalRatio() > 1 - EPSILON
                            && getTotalRatio() < 1 + EPSILON)
                            && !isFirstPie) {
                        send(canvas, startAngle, separatorSweepAngle, addAngle, sweepAngle);
                    } else {
                        // For example, a separator of 5.4 degrees with addAngle 3 shows only 3
                        // degrees of separator.
                        if (addAngle <= separatorSweepAngle) {
                            canvas.drawArc(bounds, startAngle, addAngle, false, separatorPaint);
                        } else {
                            canvas.drawArc(bounds, startAngle, separatorSweepAngle, false, separatorPaint);
                            canvas.drawArc(bounds, startAngle + separatorSweepAngle, addAngle - separatorSweepAngle, false, arcPaint);
                        }
                    }

                    // Calculate new start angle based on the new angle of the current pie
                    pie.RemoteActionCompatParcelizer = startAngle + addAngle;
                }
                // Remove animation
                else if (pie.MediaBrowserCompat$CustomActionResultReceiver.equals(Pie.AnimationType.REMOVE)) {

                    // While removeAngle is below sweepAngle, the arc shrinks by removeAngle. Past
                    // that point only the leftover part of the separator is drawn. With sweep 90,
                    // separator 5.4 and removeAngle 92, 2 degrees of separator remain.
                    float removeAngle = Math.min(pie.read, sweepAngle + separatorSweepAngle);
                    if (removeAngle < sweepAngle) {
                        // First pie draws its separator after the arc
                        if (isFirstPie && !isLastPie) {
                            // The first pie keeps its separator after the shrinking arc, so it
                            // stays between this pie and the next one.
                            canvas.drawArc(bounds, startAngle, sweepAngle - removeAngle, false, arcPaint);
                            canvas.drawArc(bounds, startAngle + sweepAngle - removeAngle, separatorSweepAngle, false, separatorPaint);
                        } else {
                            canvas.drawArc(bounds, startAngle, separatorSweepAngle, false, separatorPaint);
                            canvas.drawArc(bounds, startAngle + separatorSweepAngle, sweepAngle - removeAngle, false, arcPaint);
                        }
                    } else {
                        canvas.drawArc(bounds, startAngle, removeAngle - sweepAngle, false, separatorPaint);
                    }

                    // The end moves back by removeAngle; at full progress it equals startAngle, so
                    // the next pie takes over this pie's start.
                    pie.RemoteActionCompatParcelizer = (startAngle + sweepAngle + separatorSweepAngle) - removeAngle;
                }

                // Change angle animation
                else if (pie.MediaBrowserCompat$CustomActionResultReceiver.equals(Pie.AnimationType.CHANGE)) {

                    canvas.drawArc(bounds, startAngle, separatorSweepAngle, false, separatorPaint);

                    // changeAngle runs from 0 up to the difference. With getFlags 60 and sweep 90,
                    // the arc grows from 60 to 90; with getFlags 90 and sweep 60, it shrinks from
                    // 90 to 60.
                    float changeAngle = Math.min(pie.read, Math.abs(sweepAngle - targetSweepAngle));

                    if (sweepAngle > targetSweepAngle) {
                        canvas.drawArc(bounds, startAngle + separatorSweepAngle, targetSweepAngle + changeAngle, false, arcPaint);
                        pie.RemoteActionCompatParcelizer = startAngle + separatorSweepAngle + targetSweepAngle + changeAngle;
                    } else {
                        canvas.drawArc(bounds, startAngle + separatorSweepAngle, targetSweepAngle - changeAngle, false, arcPaint);
                        pie.RemoteActionCompatParcelizer = startAngle + separatorSweepAngle + targetSweepAngle - changeAngle;
                    }
                }

                // Draw empty area if total pie sweep angle is not 360
                if (
                        i == pies.size() - 1
                                && pie.getDescription < 270 + 360
                                && (getTotalRatio() < 1 || !pie.MediaBrowserCompat$CustomActionResultReceiver.equals(Pie.AnimationType.NONE))
                        ) {
                    arcPaint.setColor(color);
                    arcPaint.setStrokeWidth(thickness);
                    canvas.drawArc(bounds, pie.RemoteActionCompatParcelizer, 270 + 360 - pie.RemoteActionCompatParcelizer, false, arcPaint);
                }
            }

            // Setup animation
            for (int i = 0; i < pies.size(); i++) {
                Pie pie = pies.get(i);
                // Static pies and pies whose animation is already running (write set in
                // onAnimationStart) are skipped, so a redraw during an animation does not queue
                // them again.
                if (pie.MediaBrowserCompat$CustomActionResultReceiver.equals(Pie.AnimationType.NONE) || pie.write) {
                    continue;
                }

                Animation animation = new PieAnimation(pie);
                animation.setDuration(animationDuration);
                animationSet.addAnimation(animation);
            }

            // Start animation
            if (!hasAnimatingPie() && animationSet.getAnimations().size() > 0) {
                startAnimation(animationSet);
            }
        }

        // Draw pie texts
        for (PieChartText pieText : pieTexts.values()) {

            // The label spans from the ratio write up to the ratio
            // MediaBrowserCompat$CustomActionResultReceiver of the usable inner radius, so the
            // bottom ratio must be the smaller one.
            if (pieText.write >= pieText.MediaBrowserCompat$CustomActionResultReceiver) {
                throw new IllegalStateException("Bottom radius ratio should be less than top");
            }

            int topPoint = centerY;
            int bottomPoint = (int) ((innerRadius - (int) (Resources.getSystem().getDisplayMetrics().density * 10)) * pieText.MediaBrowserCompat$CustomActionResultReceiver);

            // The usable inner radius is innerRadius less 10dp. With innerRadius 47, density 2 and
            // write 0.5, the result is (int) (27 * 0.5) = 13, so the baseline sits 13px above the
            // centre.
            int bottomTextPoint = (int) ((innerRadius - (int) (Resources.getSystem().getDisplayMetrics().density * 10)) * pieText.write);
            int textYPoint = centerY - bottomTextPoint;

            // A nonzero IconCompatParcelizer is a fixed size that is scaled by scaledDensity.
            if (pieText.IconCompatParcelizer != 0) {
                textPaint.setTextSize(pieText.IconCompatParcelizer * getResources().getDisplayMetrics().scaledDensity);
            } else {
                // Fit the text size to the available height
                float availableHeight = textYPoint - (topPoint - bottomPoint);
                int referenceFontSize = 48;
                // The text set by setPieChartText wins; when it is null,
                // RemoteActionCompatParcelizer is shown.
                String text = pieText.read != null ? pieText.read : pieText.RemoteActionCompatParcelizer;

                textPaint.setTextSize(referenceFontSize); // arbitrary font size
                // This local Rect hides the field bounds within this block only.
                Rect bounds = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), bounds);
                int boundHeight = bounds.height();

                // Text height scales linearly with size: an available height of 20 with a measured
                // height of 35 at 48px gives 20 * 48 / 35, about 27.4px.
                textPaint.setTextSize(availableHeight * referenceFontSize / boundHeight);
            }
            canvas.drawText(
                    pieText.read != null ? pieText.read : pieText.RemoteActionCompatParcelizer,
                    0,
                    (pieText.read != null ? pieText.read : pieText.RemoteActionCompatParcelizer).length(),
                    centerX,
                    textYPoint,
                    textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // ACTION_DOWN is consumed so that the matching ACTION_UP is delivered to this view.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }

        if (e.getAction() == MotionEvent.ACTION_UP) {

            int pieCount = pies.size();

            if (pies == null || pieCount < 1) {
                return super.onTouchEvent(e);
            }

            float x = e.getX(), y = e.getY();
            float dx = x - centerX, dy = y - centerY;
            // Squared distances are compared, so no square root is needed; only taps between
            // innerRadius and radius count.
            if (innerRadius * innerRadius <= (dx * dx + dy * dy) && radius * radius >= (dx * dx + dy * dy)) {
                float a = 0.0F;
                double px = (double) x - centerX;
                // y is flipped so that py is positive above the centre.
                double py = (double) centerY - y;
                int quadrant;
                if (px >= 0.0) {
                    quadrant = py >= 0.0 ? 1 : 4;
                } else {
                    quadrant = py >= 0.0 ? 2 : 3;
                }

                // Each quadrant maps to the same clockwise-from-top range of 270 to 630 that the
                // pies use. A tap straight right gives 360, straight down gives 450, and just left
                // of the top gives close to 630.
                switch (quadrant) {
                    case 1:
                        a = (float) (360.0 - Math.asin(py / Math.hypot(px, py)) * 180.0 / 3.141592653589793);
                        break;
                    case 2:
                        a = (float) (540.0 + Math.asin(py / Math.hypot(px, py)) * 180.0 / 3.141592653589793);
                        break;
                    case 3:
                        a = (float) (540.0 - Math.asin(py / Math.hypot(px, py)) * -1.0 * 180.0 / 3.141592653589793);
                        break;
                    case 4:
                        a = (float) (360.0 - Math.asin(py / Math.hypot(px, py)) * 180.0 / 3.141592653589793);
                        break;
                    default:
                        break;
                }

                boolean found = false;
                for (int i = 0; i < pies.size(); i++) {
                    Pie pie = pies.get(i);
                    if (!found) {
                        float start = pie.getDescription;
                        float end = pie.RemoteActionCompatParcelizer;
                        // An end below its start is lifted by full turns before the containment
                        // test.
                        while (end < start) {
                            end += 360f;
                        }

                        // Only the first pie that contains the angle gets select(); every other
                        // pie has fromMediaItemList cleared.
                        if (a >= start && a <= end) {
                            pie.select();
                            found = true;
                            continue;
                        }
                    }
                    pie.fromMediaItemList = false;
                }
                if (found) {
                    invalidate();
                }
            }
        }

        return super.onTouchEvent(e);
    }

    /**
     * Only the flags change; the caller must invalidate for the ring to redraw.
     */
    public final void clearSelection() {
        for (Pie pie : pies) {
            if (pie.fromMediaItemList) {
                pie.fromMediaItemList = false;
            }
        }
    }

    /**
     * A full ring with more than one pie has one separator per pie, including the one between the
     * last and first pie; otherwise there is one fewer than the pie count. For example, 3 pies
     * summing to 1 give 3 separators, 3 pies summing to 0.8 give 2, and 0 or 1 pie gives 0.
     */
    private int separatorCount() {
        if (getTotalRatio() > 1 - EPSILON && getTotalRatio() < 1 + EPSILON && pies.size() > 1) {
            return pies.size();
        } else {
            return (pies.size() - 1) > 0 ? pies.size() - 1 : 0;
        }
    }

    /**
     * A pie already in the list has its ratio counted in the total already, so only the total is
     * checked. A new pie is checked with its ratio added: 0.7 + 0.31 = 1.01 throws. Without
     * animation, the animation type is left as it was.
     */
    public final void addPie(Pie pie, boolean animated) {
        if (pies.contains(pie)) {
            if (getTotalRatio() > 1 + EPSILON) {
                throw new CircularPieChartIllegalStateException("Pie ratios cannot add up to more than 100");
            }

            if (animated) {
                pie.MediaBrowserCompat$CustomActionResultReceiver = Pie.AnimationType.CHANGE;
            }

            if (actionListener != null) {
                actionListener.onPieSet(pie);
            }
        } else {
            if (getTotalRatio() + pie.describeContents > 1 + EPSILON) {
                throw new CircularPieChartIllegalStateException("Pie ratios cannot add up to more than 100");
            }

            // Back reference that PieAnimation uses to invalidate this view on each frame.
            pie.fromMediaItem = this;

            if (animated) {
                pie.MediaBrowserCompat$CustomActionResultReceiver = Pie.AnimationType.ADD;
            }

            if (actionListener != null) {
                actionListener.onPieSet(pie);
            }

            // The listener is called before the pie joins the list.
            pies.add(pie);
        }

        invalidate();
    }

    /**
     * The first pie whose writeToParcel equals itemKey is handled. With animation it is only
     * marked REMOVE, and onAnimationEnd removes it later.
     */
    public final void removePie(String itemKey, boolean animated) {
        for (Pie pie : pies) {
            if (pie.writeToParcel.equals(itemKey)) {
                if (animated) {
                    pie.MediaBrowserCompat$CustomActionResultReceiver = Pie.AnimationType.REMOVE;
                    if (actionListener != null) {
                        actionListener.onPieRemoveStart(pie);
                    }
                } else {
                    // getFlags keeps the last drawn sweep, and the ratio and selection are cleared
                    // before removal.
                    pie.getFlags = pie.getMediaId;
                    pie.describeContents = 0;
                    pie.fromMediaItemList = false;
                    pies.remove(pie);
                }
                // Leaving the loop right after remove avoids the ConcurrentModificationException
                // the for-each iterator would throw on its next step.
                break;
            }
        }
        invalidate();
    }

    public void setPieChartTextModel(String name, PieChartText pieChartModel) {
        pieTexts.put(name, pieChartModel);
        invalidate();
    }

    public void setPieChartText(String name, String text) {
        PieChartText pieChartModel = pieTexts.get(name);
        if (pieChartModel != null) {
            pieChartModel.read = text;
        }
        invalidate();
    }

    /**
     * onDraw reads this for the empty track after the last pie.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setSeparatorColor(int color) {
        this.separatorColor = color;
    }

    public void setSeparatorSizeRatio(double ratio) {
        separatorSizeRatio = ratio;
    }

    public void setSeparatorShrinkRatio(double ratio) {
        separatorShrinkRatio = ratio;
    }

    public void setPieExpandRatio(double ratio) {
        expandRatio = ratio;
    }

    /**
     * onDraw reads this on the next draw; innerRadius and arcRadius derive from it only in
     * onLayout.
     */
    public void setThickness(int thickNess) {
        thickness = thickNess;
    }

    /**
     * Sum of describeContents over all pies; 0 when there are none.
     */
    public final double getTotalRatio() {
        double ratio = 0;
        for (Pie pie : pies) {
            ratio += pie.describeContents;
        }
        return ratio;
    }

    /**
     * Clearing read makes every label fall back to its RemoteActionCompatParcelizer text.
     */
    public final void clearPies() {
        pies.clear();
        for (PieChartText pieText : pieTexts.values()) {
            pieText.read = null;
        }
        invalidate();
    }

    /**
     * Draws the closing pie of a full ring: half the doubled separator before the arc, then the
     * arc, then the other half up to the first pie. For example, a doubled 5.4 becomes 2.7; with
     * sweep 90 and addAngle 50, it draws 2.7 of separator and 47.3 of arc.
     */
    private void send(Canvas canvas, float startAngle, float separatorSweepAngle, float addAngle, float sweepAngle) {
        separatorSweepAngle = separatorSweepAngle / 2;
        if (addAngle <= separatorSweepAngle) {
            canvas.drawArc(bounds, startAngle, addAngle, false, separatorPaint);
        } else {
            if (addAngle <= separatorSweepAngle + sweepAngle) {
                canvas.drawArc(bounds, startAngle, separatorSweepAngle, false, separatorPaint);
                canvas.drawArc(bounds, startAngle + separatorSweepAngle, addAngle - separatorSweepAngle, false, arcPaint);
            } else {
                canvas.drawArc(bounds, startAngle, separatorSweepAngle, false, separatorPaint);
                canvas.drawArc(bounds, startAngle + separatorSweepAngle, sweepAngle, false, arcPaint);
                canvas.drawArc(bounds, startAngle + separatorSweepAngle + sweepAngle, addAngle - separatorSweepAngle - sweepAngle, false, separatorPaint);
            }
        }
    }

    /**
     * True while any pie has started its animation and not yet ended it.
     */
    private boolean hasAnimatingPie() {
        for (Pie pie : pies) {
            if (pie.write) {
                return true;
            }
        }
        return false;
    }

    public void setPieChartActionListener(PieChartActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Animates one pie by writing progress into pie.read, which onDraw reads on the next frame.
     */
    final class PieAnimation extends Animation implements Animation.AnimationListener {

        private Pie pie;

        PieAnimation(Pie pie) {
            this.pie = pie;
            setAnimationListener(this);
        }

        /**
         * Progress only moves after onAnimationStart has set write. At time 0 it is nudged by
         * 0.01. For CHANGE it runs up to the sweep difference; otherwise it runs up to sweep plus
         * separator, so t 0.5 with 90 and 5.4 gives 47.7.
         */
        protected final void applyTransformation(float interpolatedTime, Transformation t) {
            if (pie.write) {
                if (interpolatedTime == 0) {
                    pie.read += 0.01f;
                } else {
                    if (pie.MediaBrowserCompat$CustomActionResultReceiver.equals(Pie.AnimationType.CHANGE)) {
                        pie.read = interpolatedTime * Math.abs(pie.getMediaId - pie.getFlags);
                    } else {
                        pie.read = interpolatedTime * (pie.getMediaId + pie.MediaBrowserCompat$ItemReceiver);
                    }
                }
                pie.fromMediaItem.invalidate();
            }
        }

        public final void onAnimationStart(Animation anim) {
            // Marks the pie as running, which hasAnimatingPie and the queueing loop in onDraw
            // check.
            pie.write = true;
        }

        public final void onAnimationEnd(Animation anim) {

            // A REMOVE animation ends by removing the pie at once through the non-animated path of
            // removePie.
            if (pie.MediaBrowserCompat$CustomActionResultReceiver.equals(Pie.AnimationType.REMOVE)) {
                removePie(pie.writeToParcel, false);
                if (actionListener != null) {
                    actionListener.onPieRemoved(pie);
                }
            } else if (pie.MediaBrowserCompat$CustomActionResultReceiver.equals(Pie.AnimationType.ADD)) {
                if (actionListener != null) {
                    actionListener.onPieAddAnimationEnd();
                }
            }

            // The pie is reset to static, so the next draw renders it without animation.
            pie.read = 0;
            pie.write = false;
            pie.MediaBrowserCompat$CustomActionResultReceiver = Pie.AnimationType.NONE;

            // The finished animation leaves the shared set, and the set is cancelled once no
            // animations remain.
            animationSet.getAnimations().remove(anim);

            if (animationSet.getAnimations().size() == 0) {
                animationSet.cancel();
            }
        }

        public final void onAnimationRepeat(Animation anim) {
        }
    }
}

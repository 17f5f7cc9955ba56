/*
 * Draws a line chart over the series held by GraphView: onDraw lays out the points, strokes one
 * path through them in series order, then paints a white disc with a coloured inner disc at each
 * point. drawGrid also writes each point's tap half-size into colorIndex and seriesIndex, and
 * onTouchEvent reads those values to find a tapped point, so taps can only hit after at least one
 * draw. A short tap stores the selection and the bubble anchor, sets needsRedraw and invalidates,
 * and the next onDraw then shows the bubble.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.solrotro.android.application.GBApplication;
import com.solrotro.widget.graph.GraphView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

/**
 * Point chart view.
 * Draws connected line segments between data points, with filled dots
 * (green for zero and positive values, gray for negative values).
 * A tap on a dot shows its bubble.
 */
public final class PointGraphView extends GraphView {

    /**
     * These dp sizes are static, and the constructor overwrites three of them on tablets, so the
     * larger values then apply to every instance created afterwards.
     */
    private static int strokeWidthDp = 2;
    private static int columnPaddingDp = 14;
    private static int pointRadiusDp = 8;
    private static int hitPaddingDp = 10;
    private static int ringWidthDp = 1;

    private static final int NEGATIVE_COLOR = Color.parseColor("#e52d1f");
    private static final int POSITIVE_COLOR = Color.parseColor("#59af00");
    private static final int NEUTRAL_COLOR = Color.parseColor("#999999");

    long lastDownTime;
    private int pointRadiusPx;
    private int hitPaddingPx;
    private int ringWidthPx;
    private int columnPadding2;
    private int strokeWidthPx;
    private float touchX2;
    private float touchY2;
    boolean touching = false;
    protected Paint linePaint;
    private Paint dotPaint;

    public PointGraphView(final Context context) {
        super(context);

        if (GBApplication.isTablet()) {
            strokeWidthDp = 4;
            pointRadiusDp = 20;
            ringWidthDp = 4;
        }
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example 8 dp at density
        // 1.33125 is 10.65, plus 0.5 gives 11.15, which casts to 11.
        pointRadiusPx = (int) (pointRadiusDp * getResources().getDisplayMetrics().density + 0.5f);
        hitPaddingPx = (int) (hitPaddingDp * getResources().getDisplayMetrics().density + 0.5f);
        ringWidthPx = (int) (ringWidthDp * getResources().getDisplayMetrics().density + 0.5f);
        // Padding and stroke width are truncated instead of rounded; for example 14 dp at density
        // 1.33125 gives 18.6375, which casts to 18.
        columnPadding2 = (int) (columnPaddingDp * getResources().getDisplayMetrics().density);
        strokeWidthPx = (int) (strokeWidthDp * getResources().getDisplayMetrics().density);

        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        GBApplication.isTablet();
        this.linePaint.setColor(NEUTRAL_COLOR);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(strokeWidthPx);

        this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dotPaint.setColor(Color.WHITE);
        this.dotPaint.setStyle(Paint.Style.FILL);

        bubbleFlipped = true;
        setColumnPadding(columnPadding2);
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (series != null) {
            // Layout runs first on every draw, before any xPosition or yPosition is read below.
            computeBarPositions();
            Path linePath = new Path();
            DataPoint previousPoint = null;
            for (int seriesIndex = 0; seriesIndex < series.size(); seriesIndex++) {
                ArrayList<DataPoint> points = series.get(seriesIndex).items;
                for (int pointIndex = 0; pointIndex < points.size(); pointIndex++) {
                    DataPoint point = points.get(pointIndex);
                    // previousPoint is not reset between series, so the last point of one series
                    // joins the first point of the next; the moveTo before each lineTo starts
                    // every segment at the previous point.
                    if (previousPoint == null) {
                        linePath.moveTo(point.xPosition, point.yPosition);
                    } else {
                        linePath.moveTo(previousPoint.xPosition, previousPoint.yPosition);
                        linePath.lineTo(point.xPosition, point.yPosition);
                    }
                    previousPoint = point;
                }
            }
            // The line is stroked before drawGrid so the dots paint over it, and the bubble, when
            // needsRedraw is set, goes on top of both.
            canvas.drawPath(linePath, this.linePaint);
            this.drawGrid(canvas);
            if (needsRedraw) {
                drawBubble(canvas);
            }
        }
    }

    @Override
    public final int addSeries(String title, Map<String, BigDecimal> dataMap) {
        return super.addSeries(title, dataMap);
    }

    private void drawGrid(final Canvas canvas) {
        for (int seriesIndex = 0; seriesIndex < series.size(); seriesIndex++) {
            ArrayList<DataPoint> points = series.get(seriesIndex).items;
            for (int pointIndex = 0; pointIndex < points.size(); pointIndex++) {
                DataPoint point = points.get(pointIndex);
                // Both fields get the tap half-size, radius plus padding: 8 dp and 10 dp at
                // density 2 give 16 + 20 = 36 px, so a tap within 36 px of the centre on each axis
                // hits.
                point.colorIndex = pointRadiusPx + hitPaddingPx;
                point.seriesIndex = pointRadiusPx + hitPaddingPx;

                // The white full-radius disc is painted first so that a ring ringWidthPx wide
                // stays visible around the coloured inner disc.
                this.dotPaint.setColor(Color.WHITE);
                canvas.drawCircle(point.xPosition, point.yPosition, pointRadiusPx, this.dotPaint);

                // Zero counts as positive, and only values below zero get the neutral colour.
                if (point.value.compareTo(BigDecimal.ZERO) >= 0) {
                    this.dotPaint.setColor(POSITIVE_COLOR);
                } else {
                    this.dotPaint.setColor(NEUTRAL_COLOR);
                }
                canvas.drawCircle(point.xPosition, point.yPosition, pointRadiusPx - ringWidthPx, this.dotPaint);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        float touchX = 0.0f;
        float touchY = 0.0f;
        int selectedGroup = 0;
        int selectedItem = 0;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownTime = SystemClock.elapsedRealtime();
                touchX2 = event.getX();
                touchY2 = event.getY();
                touching = true;
                break;

            case MotionEvent.ACTION_UP:
                // A press held 500 ms or longer is not treated as a tap; touching stays true and
                // the current selection is left as it is.
                if (SystemClock.elapsedRealtime() - lastDownTime >= 500) {
                    break;
                }
                touching = false;

                boolean hitDetected = false;
                // The first hit of each series is taken; a later series overrides an earlier one
                for (int seriesIndex = 0; seriesIndex < series.size(); seriesIndex++) {
                    ArrayList<DataPoint> points = series.get(seriesIndex).items;
                    for (int i = 0; i < points.size(); i++) {
                        DataPoint point = points.get(i);
                        // The test uses the last DOWN or MOVE position rather than the UP event's
                        // own coordinates, and the inequalities are strict, so a tap exactly on
                        // the box edge misses.
                        if (touchX2 > (point.xPosition - point.colorIndex)
                                && touchX2 < (point.xPosition + point.colorIndex)
                                && touchY2 > (point.yPosition - point.seriesIndex)
                                && touchY2 < (point.yPosition + point.seriesIndex)) {
                            touchX = point.xPosition - 1;
                            // The bubble anchor sits 1 px left of the point and half the box size
                            // minus 5 px above it; with a 36 px half-size that is 18 - 5 = 13 px
                            // above the centre.
                            touchY = point.yPosition - (point.seriesIndex / 2) + 5;
                            hitDetected = true;
                            selectedGroup = seriesIndex;
                            selectedItem = i;
                            break;
                        }
                    }
                }

                // Selection and redraw are updated only when the hit state or the anchor changes,
                // so tapping the same point again, or missing twice, causes no invalidate.
                if (needsRedraw != hitDetected || touchX != this.touchX || touchY != this.touchY) {
                    needsRedraw = hitDetected;
                    this.touchX = touchX;
                    this.touchY = touchY;
                    this.selectedGroup = selectedGroup;
                    this.selectedItem = selectedItem;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                touchX2 = event.getX();
                touchY2 = event.getY();
                touching = true;
                break;

            default:
                touching = false;
                break;
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    @Override
    public final int getItemColor(final DataPoint point) {
        getResources();
        // Every point gets the same opaque colour, whatever its value.
        return 0xFF212121;
    }

    @Override
    protected final void computeAxisValues() {
        // axisMin is lowered by one step on each call, and axisSteps + 2 values are filled from
        // it; for example axisMin 0, axisStep2 10 and axisSteps 4 give -10, 0, 10, 20, 30, 40.
        axisMin -= axisStep2;
        axisValues = new double[axisSteps + 2];
        for (int idx = 0; idx < axisValues.length; idx++) {
            axisValues[idx] = axisMin + idx * axisStep2;
        }
    }
}

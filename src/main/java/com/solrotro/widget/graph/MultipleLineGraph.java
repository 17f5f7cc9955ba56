/*
 * Renders one or more value series as a line chart inside an Android View, with y-axis labels,
 * first and last column labels, a legend and a tap-selected value bubble. Series arrive through
 * addGraph, which widens the shared minValue/maxValue range. On the first draw with data, onDraw
 * derives a 1-2-5 axis step and axisValues once, guarded by isCalculated. Every draw then sizes
 * the plot, writes pixel positions into each GraphData via layoutPoints, and paints the grid,
 * lines, points and, if a point is selected, a bubble. onTouchEvent hit-tests those stored
 * positions, so a point can only be selected after a draw has laid it out.
 */
package com.solrotro.widget.graph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solrotro.android.application.GBApplication;
import com.solrotro.cepsubesi.R;
import com.solrotro.widget.graph.model.GraphColumnItem;
import com.solrotro.widget.graph.model.GraphData;
import com.solrotro.widget.graph.model.GraphModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import o.addCallbackParameter;
import o.setAdRevenuePlacement;

/**
 * None of the setters call invalidate, so what they change appears on the next redraw.
 */
public final class MultipleLineGraph extends View {
	/**
	 * Picks the column count used for x spacing: WEEK 7, MONTH 5, MONTHX 6, YEAR 12 (see
	 * getColumnCount).
	 */
	public enum GraphType {
		WEEK, MONTH, MONTHX, YEAR
	}

	private GraphType graphType;
	private static final int defaultLineColor = Color.parseColor("#999999");

	/**
	 * Tick values for the y axis, minAxisValue plus i times stepValue for i from 0 to maxStep.
	 * Null until the first onDraw that sees data, which getMaxLabelWidth tolerates.
	 */
	public BigDecimal[] axisValues;
	private Paint valuePaint;
	private Paint bubbleTextPaint;
	private Paint subtitlePaint;
	private Paint backgroundPaint;
	private Paint labelPaint;
	private Paint dividerPaint;
	private Paint gridPaint;
	private Paint linePaint;
	private Paint pointPaint;
	private int plotWidth;
	private int labelTextSize;
	/**
	 * Set once the axis step and tick values have been computed. onDraw skips that work while it
	 * is true, so series added afterwards only change the axis if this is reset to false.
	 */
	public boolean isCalculated = false;
	private static int pointRadiusDp = 5;
	private static int touchRadiusDp = 10;
	private static int pointInsetDp = 1;
	private BigDecimal maxTotal;
	/**
	 * Spacing between ticks in data units: 1, 2 or 5 times a power of ten, or 1 in the flat-range
	 * fallback.
	 */
	private BigDecimal stepValue;
	/**
	 * Axis bounds: minValue rounded down and maxValue rounded up to multiples of the chosen step.
	 */
	private BigDecimal minAxisValue;
	private BigDecimal maxAxisValue;
	/**
	 * Pixels per data unit, tickStepPx divided by stepValue; valueToY multiplies by it.
	 */
	private BigDecimal pixelsPerUnit;
	/**
	 * Number of tick intervals; axisValues holds one more entry than this.
	 */
	private int maxStep;
	private static final int pointColor = Color.parseColor("#2FA8AC");

	private Bitmap bottomTailBitmap;
	private static int labelTextDp = 14;
	private int defaultPaddingPx;
	private static int defaultPaddingDp = 2;
	private Bitmap topTailBitmap;
	/**
	 * Largest and smallest values over all series, null until addGraph first runs. onDraw
	 * subtracts them whenever graphModels is non-empty, so series have to come in through addGraph
	 * rather than straight into the public list.
	 */
	public BigDecimal maxValue;
	public BigDecimal minValue;
	/**
	 * True while a bubble is shown; only onTouchEvent sets it.
	 */
	public boolean isSelected = false;
	/**
	 * Bubble anchor in view pixels, copied from the tapped point with a small offset in
	 * onTouchEvent.
	 */
	private float selectedX;
	private boolean showAllDataOnBubble = true;
	private float selectedY;
	private float touchX, touchY;
	/**
	 * Together with selectedRow and selectedColumn, addresses the tapped item as
	 * graphModels.get(row).getValues().get(column).graphDataList.get(index).
	 */
	private int selectedIndex = 0;
	private int pointInsetPx, bottomAxisPx, plotPaddingLeft, plotPaddingRight, plotLeft, plotTop, touchRadiusPx;

	private int selectedRow;

	private int pointRadius;
	public List<GraphModel> graphModels = new ArrayList<GraphModel>();
	private static int lineWidthDp = 2;
	private static int topAxisDp = 0;
	private static int bottomAxisDp = 0;
	private int lineWidth;
	private static int bubbleTextDp = 14;
	/**
	 * tickStepPx is the pixel distance between y ticks. plotHeight and columnWidth are recomputed
	 * on every draw.
	 */
	private int topAxisPx, bottomInset, plotHeight, tickStepPx, columnWidth, columnPadding;
	private int selectedColumn = 0;
	private int rightPaddingPx;
	private String graphSymbol = "";
	private NinePatchDrawable bubbleDrawable;
	private int bubbleTextSize;
	/**
	 * Time of the last ACTION_DOWN on the elapsed-realtime clock. ACTION_UP counts as a tap only
	 * within 500 ms of it.
	 */
	long lastTouchTime;
	boolean isTouching = false;
	protected boolean bubbleEnabled = true;
	protected boolean showTagOnBubble = false;
	private boolean useTopTail = false;
	private Paint plotBackgroundPaint;
	private boolean hasPreColorSet = false;
	protected int preColorSetLength = 0;
	private Paint yLabelPaint;
	/**
	 * Select which figure drawBubble shows: the column sum, one rate item, or, with both false as
	 * by default, the tapped value.
	 */
	private boolean sumMode = false;
	private boolean rateMode = false;
	/**
	 * When non-zero, replaces getHeight() in the plotHeight calculation only. valueToY and
	 * drawGrid still measure from getHeight().
	 */
	private int predefinedHeight;

	/**
	 * Defaults to WEEK, seven columns.
	 */
	public MultipleLineGraph(Context context) {
		super(context);
		this.graphType = GraphType.WEEK;
		init();
	}

	public MultipleLineGraph(Context context, GraphType graphType) {
		super(context);
		this.graphType = graphType;
		init();
	}

	public final void setShowAllDataOnBubble(boolean showAllDataOnBubble) {
		this.showAllDataOnBubble = showAllDataOnBubble;
	}

	/**
	 * Appends the series and widens the running range. maxValue uses >=, so an equal value simply
	 * replaces it, while minValue only moves on a strictly smaller value. Example: series with max
	 * 80 and then max 120 leave maxValue at 120.
	 */
	public final void addGraph(GraphModel graphModelData) {
		this.graphModels.add(graphModelData);
		if (this.maxValue == null || graphModelData.getMaxValueBigDecimal().compareTo(this.maxValue) >= 0)
			this.maxValue = graphModelData.getMaxValueBigDecimal();
		if (this.minValue == null || graphModelData.getMinValueBigDecimal().compareTo(this.minValue) < 0)
			this.minValue = graphModelData.getMinValueBigDecimal();
		if (this.maxTotal == null || graphModelData.getMaxTotal().compareTo(maxTotal) > 0)
			this.maxTotal = graphModelData.getMaxTotal();

	}

	/**
	 * Converts the dp constants to pixels with the display density and builds every Paint,
	 * drawable and bitmap the drawing code uses; each constructor runs it once. At density 2,
	 * bottomInset is 45*2 = 90 px and the bubble text is 28 px.
	 */
	private void init() {
		this.setClickable(true);
		GBApplication.MediaBrowserCompat$MediaItem();

		this.topAxisPx = (int) (topAxisDp * this.getContext().getResources().getDisplayMetrics().density);
		this.bottomAxisPx = (int) (bottomAxisDp * this.getContext().getResources().getDisplayMetrics().density);
		this.plotPaddingLeft = (int) (0 * this.getContext().getResources().getDisplayMetrics().density);
		this.plotPaddingRight = (int) (0 * this.getContext().getResources().getDisplayMetrics().density);
		this.bottomInset = (int) (45 * this.getContext().getResources().getDisplayMetrics().density);

		this.plotTop = (int) (0 * this.getContext().getResources().getDisplayMetrics().density);
		this.plotLeft = (int) (6 * this.getContext().getResources().getDisplayMetrics().density);
		this.rightPaddingPx = (int) (6 * this.getContext().getResources().getDisplayMetrics().density);

		this.bubbleTextSize = (int) (bubbleTextDp * this.getContext().getResources().getDisplayMetrics().density);
		this.labelTextSize = (int) (labelTextDp * this.getContext().getResources().getDisplayMetrics().density);

		this.dividerPaint = new Paint();
		this.dividerPaint.setColor(Color.parseColor("#E6E7E9"));
		this.dividerPaint.setStyle(Style.STROKE);
		this.dividerPaint.setStrokeWidth(0);

		this.gridPaint = new Paint();
		this.gridPaint.setColor(Color.parseColor("#f2f2f2"));
		this.gridPaint.setStyle(Style.STROKE);
		this.gridPaint.setStrokeWidth(0);

		this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.backgroundPaint.setColor(Color.WHITE);
		this.backgroundPaint.setStyle(Style.FILL);

		this.plotBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.labelPaint.setColor(Color.parseColor("#7c7c7c"));
		this.labelPaint.setAntiAlias(true);
		this.labelPaint.setTextSize(11 * getResources().getDisplayMetrics().density);

		this.yLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.yLabelPaint.setColor(Color.parseColor("#7c7c7c"));
		this.yLabelPaint.setAntiAlias(true);
		this.yLabelPaint.setTextSize(11 * getResources().getDisplayMetrics().density);

		this.valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.valuePaint.setColor(getResources().getColor(R.color.value_primary_text_color));
		this.valuePaint.setStyle(Style.STROKE);
		this.valuePaint.setAntiAlias(true);
		this.valuePaint.setTextSize(this.labelTextSize);
		this.valuePaint.setTypeface(Typeface.DEFAULT);

		this.bubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.bubbleTextPaint.setColor(Color.parseColor("#369702"));
		this.bubbleTextPaint.setStyle(Style.STROKE);
		this.bubbleTextPaint.setAntiAlias(true);
		this.bubbleTextPaint.setTextSize(this.bubbleTextSize);
		addCallbackParameter.read(bubbleTextPaint);

		this.subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.subtitlePaint.setColor(Color.parseColor("#369702"));
		this.subtitlePaint.setStyle(Style.STROKE);
		this.subtitlePaint.setAntiAlias(true);
		this.subtitlePaint.setTextSize(this.bubbleTextSize);
		addCallbackParameter.read(subtitlePaint);

		this.bubbleDrawable = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.bubble_for_graph);

		this.bottomTailBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bubble_bottom_tail);
		this.topTailBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bubble_top_tail);

		// These three sizes add 0.5 before the cast to round to the nearest pixel, while padding
		// and line width below truncate. At density 1.5, pointRadius is (int)(7.5+0.5) = 8.
		this.pointRadius = (int) (pointRadiusDp * this.getResources().getDisplayMetrics().density + 0.5f);
		this.touchRadiusPx = (int) (touchRadiusDp * this.getResources().getDisplayMetrics().density + 0.5f);
		this.pointInsetPx = (int) (pointInsetDp * this.getResources().getDisplayMetrics().density + 0.5f);
		this.defaultPaddingPx = (int) (defaultPaddingDp * this.getResources().getDisplayMetrics().density);
		this.lineWidth = (int) (lineWidthDp * this.getResources().getDisplayMetrics().density);

		this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.linePaint.setColor(defaultLineColor);
		this.linePaint.setStyle(Style.STROKE);
		this.linePaint.setStrokeWidth(lineWidth);

		this.pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.pointPaint.setColor(Color.WHITE);
		this.pointPaint.setStyle(Style.FILL);

		this.useTopTail = true;

		// Column padding defaults to 2 dp. It shifts the first x position in layoutPoints,
		// drawLines and drawAxisLabels.
		this.setColumnPadding(defaultPaddingPx);
		// Replaces the list created by the field initializer, so a new view starts with no series.
		this.graphModels = new ArrayList<GraphModel>();
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The plot height leaves room for the bottom labels (bottomInset) and the axis margins.
		// For a 600 px view at density 2 it is 600 - 90 - 0 - 0 - 0 = 510.
		if (this.predefinedHeight != 0)
			this.plotHeight = this.predefinedHeight - this.bottomInset - this.bottomAxisPx - this.plotTop
			        - this.topAxisPx;
		else
			this.plotHeight = this.getHeight() - this.bottomInset - this.bottomAxisPx - this.plotTop - this.topAxisPx;

		if (this.graphModels != null && this.graphModels.size() > 0 && !isCalculated) {
			BigDecimal range = this.maxValue.subtract(minValue);
			BigDecimal three = new BigDecimal(3);
			// rangeSize is the digit count of the rounded range, and start is one less than the
			// digit count of a third of it; powers of ten from start up to rangeSize - 1 are
			// tried. Example: range 1000 gives rangeSize 4 and start 3 - 1 = 2, so candidates are
			// 100, 200, 500, 1000, 2000 and 5000.
			int rangeSize = String.valueOf(range.setScale(0, RoundingMode.HALF_UP)).length();
			int start = String.valueOf(range.divide(three, 0, RoundingMode.HALF_UP).setScale(0, RoundingMode.HALF_UP))
			        .length()
			        - 1;
			// Fallback step kept when no candidate beats the starting distance, as happens for a
			// zero range.
			BigDecimal desiredStep = new BigDecimal(5);
			int[] magnitude = { 1, 2, 5 };
			ArrayList<Double> sequences = new ArrayList<Double>();
			for (int j = start; j < rangeSize; j++) {
				double power = Math.pow(10.0, j);
				for (int i = 0; i < 3; i++) {
					sequences.add(magnitude[i] * power);
				}
			}
			Collections.sort(sequences);
			// pick the 1-2-5 step whose interval count is closest to three
			BigDecimal stepCount = range.divide(three, 0, RoundingMode.HALF_UP);
			BigDecimal optimalDistance = (three).subtract(stepCount).abs();
			// Walks from the largest candidate down and replaces only on a strictly smaller
			// distance, so among ties the larger step wins. Example, range 1000: 5000 gives 0
			// intervals (distance 3) and 2000 gives 1 (distance 2). 1000 also gives 1, so it is
			// skipped. 500 gives 2 (distance 1) and is kept, while 200 and 100 give 5 and 10.
			for (int k = sequences.size() - 1; k >= 0; k--) {
				BigDecimal candidateDistance = (three)
				        .subtract(
				                range.divide(new BigDecimal(sequences.get(k)), 0, RoundingMode.HALF_UP)).abs();
				if (candidateDistance.compareTo(optimalDistance) < 0) {
					optimalDistance = candidateDistance;
					desiredStep = new BigDecimal(sequences.get(k));
				}
			}

			stepValue = desiredStep;
			// Snapping to step multiples makes every tick a round number. With min 0, max 1000 and
			// step 500, minAxis is 0, maxAxis 1000 and maxStep 2. The exact divide works because
			// both bounds are multiples of the step.
			this.minAxisValue = this.minValue.divide(desiredStep, 0, RoundingMode.FLOOR).multiply(desiredStep);
			this.maxAxisValue = this.maxValue.divide(desiredStep, 0, RoundingMode.CEILING).multiply(desiredStep);
			maxStep = this.maxAxisValue.subtract(minAxisValue).divide(desiredStep).intValue();
			// A zero span happens when min and max fall on the same multiple, for example both 0.
			// The default step 5 then stays, so the axis runs from 0 to 5 in steps of 1. This also
			// keeps axisValues at two or more entries, which the tickStepPx calculation divides
			// by.
			if (maxStep == 0) {
				maxStep = desiredStep.intValue();
				stepValue = BigDecimal.ONE;
			}

			this.buildAxisValues();
			isCalculated = true;
		}

		// The plot starts 10 px right of the widest y label. Before axisValues exist,
		// getMaxLabelWidth returns -1, giving 9. This replaces the 6 dp set in init on every draw.
		this.plotLeft = this.getMaxLabelWidth() + 10;
		this.plotWidth =
				this.getWidth() - this.plotLeft - this.plotPaddingLeft - this.rightPaddingPx
				        - this.plotPaddingRight;

		// Clears the whole view with the background paint before any chart layer.
		RectF rectF = new RectF(0, 0, this.getWidth(), this.getHeight());
		canvas.drawRect(rectF, this.backgroundPaint);

		if (this.graphModels != null && this.graphModels.size() > 0) {
			// Tick spacing is the integer share of plotHeight per interval minus 11 dp of
			// headroom. Example: plotHeight 510, three ticks, density 2 gives 510/2 = 255, minus
			// 22 = 233 px.
			this.tickStepPx =
					(int) (this.plotHeight / (this.axisValues.length - 1) - 11
					        * this.getResources().getDisplayMetrics().density);
			this.columnWidth = this.plotWidth / this.getColumnCount();
			// Exact BigDecimal division: stepValue is 1, 2 or 5 times a power of ten, so the
			// quotient terminates. 233 / 500 = 0.466 px per unit.
			this.pixelsPerUnit = new BigDecimal(this.tickStepPx).divide(stepValue);
			this.drawGrid(canvas);

		}

		if (this.graphModels != null && this.graphModels.size() > 0) {
			// Positions have to be written into the GraphData items before lines and points read
			// them, and points before bubbles. drawPoints also sets each item's hit-box size,
			// which onTouchEvent uses.
			this.layoutPoints();
			this.drawLines(canvas);
			this.drawPoints(canvas);
			if (this.isSelected)
				this.drawBubbles(canvas);
		}

	}

	/**
	 * Draws a filled circle of pointRadius minus pointInsetPx at each positive value. Zero and
	 * negative values get no dot but still get a hit box with a half-width of pointRadius +
	 * touchRadiusPx, 30 px at density 2.
	 */
	private void drawPoints(Canvas canvas) {
		for (int i = 0; i < this.graphModels.size(); i++) { // graphmodels
			ArrayList<GraphColumnItem> columnList = this.graphModels.get(i).getValues();
			for (int j = 0; j < columnList.size(); j++) { // columns
				ArrayList<GraphData> dataList = columnList.get(j).graphDataList;
				for (int k = 0; k < dataList.size(); k++) {
					GraphData data = dataList.get(k);
					data.width = this.pointRadius + this.touchRadiusPx;
					data.height = this.pointRadius + this.touchRadiusPx;
					if (data.value.compareTo(BigDecimal.ZERO) > 0) {
						// The shared pointPaint is set to the fixed point color every time, so
						// series colors do not reach the dots.
						pointPaint.setColor(pointColor);
						canvas.drawCircle(data.xCenterPos, data.yTopPos, this.pointRadius - this.pointInsetPx,
						        this.pointPaint);
					}
				}
			}
		}
	}

	/**
	 * Builds one Path per series through all its items in column order, then strokes it with
	 * linePaint. A series whose color is 0 keeps whatever color linePaint last had, either the
	 * default from init or the previous series' color.
	 */
	private void drawLines(Canvas canvas) {
		for (int i = 0; i < this.graphModels.size(); i++) {
			ArrayList<GraphColumnItem> columnList = this.graphModels.get(i).getValues();
			Path path = new Path();
			GraphData firstPoint = null;
			if (this.graphModels.get(i).getColor() != 0)
				this.linePaint.setColor(this.graphModels.get(i).getColor());

			for (int j = 0; j < columnList.size(); j++) { // columns
				ArrayList<GraphData> dataList = columnList.get(j).graphDataList;
				for (int k = 0; k < dataList.size(); k++) {
					GraphData data = dataList.get(k);
					if (firstPoint == null) {
						// The first segment rises from the zero baseline at the left plot edge to
						// the first point. Each later segment restarts at the previous point, so
						// items inside one column are joined in list order.
						path.moveTo(this.plotLeft + this.plotPaddingLeft + columnPadding,
						        valueToY(BigDecimal.ZERO));
						path.lineTo(data.xCenterPos, data.yTopPos);
						firstPoint = data;
					} else {
						path.moveTo(firstPoint.xCenterPos, firstPoint.yTopPos);
						path.lineTo(data.xCenterPos, data.yTopPos);
						firstPoint = data;
					}
				}
			}

			canvas.drawPath(path, this.linePaint);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchTime = SystemClock.elapsedRealtime();
			this.touchX = event.getX();
			this.touchY = event.getY();
			isTouching = true;
			break;

		case MotionEvent.ACTION_MOVE:
			this.touchX = event.getX();
			this.touchY = event.getY();
			isTouching = true;
			break;

		case MotionEvent.ACTION_UP:
			long currentTouchTime = SystemClock.elapsedRealtime();

			// A press held 500 ms or longer is ignored and leaves the selection as it was.
			if ((currentTouchTime - lastTouchTime) < 500) {
				isTouching = false;
				boolean candidateSelected = false;
				float candidateSelectedX = 0, candidateSelectedY = 0;
				int candidateSelectedRow = 0, candidateSelectedColumn = 0, candidateSelectedIndex = 0;
				for (int i = 0; i < this.graphModels.size(); i++) {
					ArrayList<GraphColumnItem> columnList = this.graphModels.get(i).getValues();
					for (int j = 0; j < columnList.size(); j++) {
						ArrayList<GraphData> dataList = columnList.get(j).graphDataList;
						for (int k = 0; k < dataList.size(); k++) {
							GraphData data = dataList.get(k);

							// The hit test uses the half-extents drawPoints stored in width and
							// height, so it covers a square twice pointRadius + touchRadiusPx wide
							// around the point.
							if (this.touchX > (data.xCenterPos - data.width)
							        && this.touchX < (data.xCenterPos + data.width)
							        && this.touchY > (data.yTopPos - data.height)
							        && this.touchY < (data.yTopPos + data.height)) {

								// The anchor sits slightly above the point: with a 30 px
								// half-height, selectedY is yTopPos - 15 + 5 = yTopPos - 10.
								candidateSelectedX = data.xCenterPos - 1;
								candidateSelectedY = data.yTopPos - data.height / 2 + 5;

								candidateSelected = true;
								candidateSelectedRow = i;
								candidateSelectedColumn = j;
								candidateSelectedIndex = k;
								// This break leaves only the innermost loop, so later columns and
								// series are still checked. The last matching column across all
								// series supplies the selection.
								break;
							}
						}
					}
				}

				// A tap that hits nothing sets isSelected to false and hides the bubble. A redraw
				// is requested only when the selection or its anchor changes.
				if (this.isSelected != candidateSelected || candidateSelectedX != this.selectedX
				        || candidateSelectedY != this.selectedY) {

					this.isSelected = candidateSelected;
					this.selectedX = candidateSelectedX;
					this.selectedY = candidateSelectedY;
					this.selectedColumn = candidateSelectedColumn;
					this.selectedIndex = candidateSelectedIndex;
					this.selectedRow = candidateSelectedRow;

					this.invalidate();
				}
			}

			break;

		default:
			isTouching = false;
			break;
		}

		return true;
	}

	@Override
	protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * Takes the offered size for AT_MOST and EXACTLY and falls back to 500 x 500 px when
	 * unspecified. The local predefinedHeight here is separate from the field onDraw uses.
	 */
	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int predefinedHeight = 500, predefinedWidth = 500;

		int height, width;
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		int size = MeasureSpec.getSize(heightMeasureSpec);

		if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY)
			height = size;
		else
			height = predefinedHeight;

		mode = MeasureSpec.getMode(widthMeasureSpec);
		size = MeasureSpec.getSize(widthMeasureSpec);

		if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY)
			width = size;
		else
			width = predefinedWidth;

		this.setMeasuredDimension(width, height);
	}

	/**
	 * Shows one figure for the selected column when showAllDataOnBubble is false. The bubble is
	 * sized to the text plus the nine-patch padding, never below the drawable's minimum size. It
	 * is centered over x and raised by its height plus the tail bitmap, then clamped to the plot's
	 * left and top edges and afterwards to the right padding and the bottom inset.
	 */
	private void drawBubble(Canvas canvas) {
		String formattedValue = "";

		float x = this.selectedX;
		float y = this.selectedY;

		int bubbleMinWidth = this.bubbleDrawable.getMinimumWidth();
		int bubbleMinHeight = this.bubbleDrawable.getMinimumHeight();
		int bubbleWidth, bubbleHeight;

		boolean total = false;
		float yBubble = 0;
		GraphData data = this.graphModels.get(selectedRow).getValues().get(selectedColumn).graphDataList
		        .get(selectedIndex);
		BigDecimal sum;
		// Sum mode adds every item in the column and anchors the bubble at the item named "total",
		// or at the last item if none has that name.
		if (sumMode) {
			sum = new BigDecimal(0);
			for (GraphData columnItems : this.graphModels.get(selectedRow).getValues().get(selectedColumn).graphDataList) {
				sum = sum.add(columnItems.getValue());
				if (columnItems.name.equals("total")) {
					yBubble = columnItems.yTopPos;
					total = true;
				}
			}
			int size = this.graphModels.get(selectedRow).getValues().get(selectedColumn).graphDataList.size();
			if (size != 0)
			{
				if (!total)
					y =
							this.graphModels.get(selectedRow).getValues().get(selectedColumn).graphDataList.get(size - 1).yTopPos + 5;
				else
					y = yBubble + 5;
			}
			formattedValue = setAdRevenuePlacement.write(sum, "###,###,###,###,##0.00");
		} else if (rateMode) {
			sum = new BigDecimal(0.0);
			for (GraphData columnItems : this.graphModels.get(selectedRow).getValues().get(selectedColumn).graphDataList) {
				if (!columnItems.name.equals("total")) {
					yBubble = columnItems.yTopPos;
					total = true;
					sum = columnItems.getValue();
				}
			}
			if (this.graphModels.get(selectedRow).getValues().get(selectedColumn).graphDataList.size() != 0)
			{
				if (!total)
					y = getHeight() - this.bottomInset - bottomAxisPx + 5;
				else
					y = yBubble + 5;
			}
			formattedValue = setAdRevenuePlacement.write(sum, "###,###,###,###,##0.00");
		}
		else
			formattedValue = setAdRevenuePlacement.write(data.value, "###,###,###,###,##0.00");

		// The symbol is appended after a space whenever it is non-null, so the default empty
		// symbol still leaves a trailing space; setGraphSymbol(null) drops the suffix.
		if (this.graphSymbol != null)
			formattedValue += " " + this.graphSymbol;

		Rect rect = new Rect();
		this.bubbleTextPaint.getTextBounds(formattedValue, 0, formattedValue.length(), rect);
		int tw = rect.right - rect.left;
		int th = rect.bottom - rect.top;

		Rect bubbleBounds = new Rect();
		this.bubbleDrawable.getPadding(bubbleBounds);

		bubbleWidth = bubbleBounds.left + bubbleBounds.right + tw;
		bubbleWidth = bubbleWidth >= bubbleMinWidth ? bubbleWidth : bubbleMinWidth;
		bubbleHeight = bubbleBounds.top + bubbleBounds.bottom + th;
		bubbleHeight = bubbleHeight >= bubbleMinHeight ? bubbleHeight : bubbleMinHeight;
		int topPadding = bubbleBounds.top;
		int bottomPadding = bubbleBounds.bottom;
		int bubbleLeft = (int) x - bubbleWidth / 2;
		int bubbleTop = (int) y - bubbleHeight - this.bottomTailBitmap.getHeight();
		int bubbleRight = 0;
		int bubbleBottom = 0;
		bubbleLeft = bubbleLeft > this.plotLeft + this.plotPaddingLeft ? bubbleLeft : this.plotLeft + this.plotPaddingLeft;
		bubbleRight = bubbleLeft + bubbleWidth;
		bubbleTop = bubbleTop > this.plotTop ? bubbleTop : this.plotTop;
		bubbleBottom = bubbleTop + bubbleHeight;

		// The right and bottom clamps run after the left and top ones, so a bubble wider than the
		// space ends flush with the right edge.
		if (bubbleRight >= this.getWidth() - rightPaddingPx) {
			bubbleRight = this.getWidth() - rightPaddingPx;
			bubbleLeft = bubbleRight - bubbleWidth;
		}
		if (bubbleBottom >= this.getHeight() - bottomInset) {
			bubbleBottom = this.getHeight() - bottomInset;
			bubbleTop = bubbleBottom - bubbleHeight;
		}

		this.bubbleDrawable.setBounds(bubbleLeft, bubbleTop, bubbleRight, bubbleBottom);
		this.bubbleDrawable.draw(canvas);

		Bitmap bitmap = this.bottomTailBitmap;

		canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, bubbleBottom - 2, this.yLabelPaint);
		// The text is centered horizontally in the bubble and vertically within the padded area.
		// drawText takes a baseline, hence the added half text height.
		canvas.drawText(formattedValue,
		        bubbleLeft + bubbleWidth / 2 - tw / 2,
		        bubbleTop + bubbleBounds.top + ((bubbleHeight - topPadding - bottomPadding) / 2) + th / 2,
		        this.bubbleTextPaint);
	}

	/**
	 * With showAllDataOnBubble true, draws one bubble that lists every non-zero item of the
	 * selected column, one row each, with an optional name and the column's explanation; otherwise
	 * it hands over to drawBubble. A first pass measures the text and a second pass draws it.
	 */
	private void drawBubbles(Canvas canvas) {
		if (this.showAllDataOnBubble) {
			String formattedValue = "";

			float x = this.selectedX;
			float y = this.selectedY;

			int bubbleMinWidth = this.bubbleDrawable.getMinimumWidth();
			int bubbleMinHeight = this.bubbleDrawable.getMinimumHeight();
			int bubbleWidth, bubbleHeight;
			// Extra 20 px of width separating names from values when tags are shown.
			int columnNameByAxisOffset = (this.showTagOnBubble ? 20 : 0);

			ArrayList<GraphData> dataList =
					this.graphModels.get(selectedRow).getValues().get(selectedColumn).graphDataList;
			int maxValueLabelwidth = 0, maxNameLabelWidth = 0, maxLabelHeight = 0;

			for (int k = 0; k < dataList.size(); k++) {
				int namelabelw = 0;
				int namelabelh = 0;
				GraphData data = dataList.get(k);
				if (data.value.compareTo(BigDecimal.ZERO) != 0) {
					String name = this.showTagOnBubble ? String.valueOf(data.name) : "";
					formattedValue = setAdRevenuePlacement.write(data.value, "###,###,###,###,##0.00");
					if (this.graphSymbol != null)
						formattedValue += " " + this.graphSymbol;

					Rect namelabelBounds = new Rect();
					Rect valuelabelBounds = new Rect();
					this.bubbleTextPaint.getTextBounds(formattedValue, 0, formattedValue.length(), valuelabelBounds);
					if (this.showTagOnBubble == true) {
						this.valuePaint.getTextBounds(name, 0, name.length(), namelabelBounds);
						namelabelw = namelabelBounds.right - namelabelBounds.left;
						namelabelh = namelabelBounds.bottom - namelabelBounds.top;
					}
					int explanationtw = 0;
					int explanationth = 0;
					if (this.graphModels.get(selectedRow).getValues().get(selectedColumn).explanation != null) {
						Rect explanationRect = new Rect();
						this.subtitlePaint.getTextBounds(
						        this.graphModels.get(selectedRow).getValues().get(selectedColumn).explanation, 0,
						        this.graphModels.get(selectedRow).getValues().get(selectedColumn).explanation.length(),
						        explanationRect);
						explanationtw = explanationRect.right - explanationRect.left;
						explanationth = explanationRect.bottom - explanationRect.top;
					}
					int tw = valuelabelBounds.right - valuelabelBounds.left;
					int th = valuelabelBounds.bottom - valuelabelBounds.top;

					maxNameLabelWidth = namelabelw > maxNameLabelWidth ? namelabelw : maxNameLabelWidth;
					maxValueLabelwidth = tw > maxValueLabelwidth ? tw : maxValueLabelwidth;
					maxValueLabelwidth = explanationtw > maxValueLabelwidth ? explanationtw : maxValueLabelwidth;
					// Row height is the taller of name and value, plus the explanation height and
					// a 5 dp gap when the column has an explanation. Example at density 2: a 20 px
					// value and an 18 px explanation give 20 + 10 + 18 = 48.
					maxLabelHeight = Math.max(Math.max(namelabelh, th) + (explanationth != 0 ? (int) (5 * getContext()
					        .getResources().getDisplayMetrics().density + 0.5f) + explanationth : 0), maxLabelHeight);
				}
			}

			// With no non-zero item there is nothing to list, so no bubble is drawn.
			if (maxValueLabelwidth == 0)
				return;

			Rect bubbleBounds = new Rect();
			this.bubbleDrawable.getPadding(bubbleBounds);

			bubbleWidth =
					bubbleBounds.left + bubbleBounds.right + maxNameLabelWidth + maxValueLabelwidth
					        + columnNameByAxisOffset;
			bubbleWidth = bubbleWidth >= bubbleMinWidth ? bubbleWidth : bubbleMinWidth;
			// The height reserves maxLabelHeight + 10 for every item in the column, including zero
			// items that are not drawn. A column of four items with one zero still gets four rows.
			bubbleHeight =
					bubbleBounds.top + bubbleBounds.bottom + (maxLabelHeight + 10) * dataList.size();
			bubbleHeight = bubbleHeight >= bubbleMinHeight ? bubbleHeight : bubbleMinHeight;
			int bubbleLeft = (int) x - bubbleWidth / 2;
			int bubbleTop = (int) y - bubbleHeight - this.bottomTailBitmap.getHeight();
			int bubbleRight = 0;
			int bubbleBottom = 0;
			bubbleLeft = bubbleLeft > this.plotLeft + this.plotPaddingLeft ? bubbleLeft : this.plotLeft
			        + this.plotPaddingLeft;
			bubbleRight = bubbleLeft + bubbleWidth;

			int bubbleTailOffset = 0;
			// the tail goes on top when the bubble would not fit above the point
			boolean drawTopTail = false;
			// With useTopTail, which init sets to true, the bubble moves below the point and its
			// tail hangs from y. Without it, the bubble is pinned 2 px under plotTop. In the else
			// branch the bubble sits above the point, with its bottom edge 2 px past the tail's
			// top so the two overlap.
			if (bubbleTop <= this.plotTop) {
				if (!useTopTail) {
					bubbleTop = this.plotTop + 2;
					bubbleBottom = bubbleTop + bubbleHeight;
					bubbleTailOffset = bubbleBottom - 2;
				}
				else
				{
					bubbleTailOffset = (int) (y + 0.5f);
					bubbleTop = this.topTailBitmap.getHeight() + bubbleTailOffset - 2;
					bubbleBottom = bubbleTop + bubbleHeight;
					drawTopTail = true;
				}
			}
			else {
				bubbleTailOffset = (int) (y - this.bottomTailBitmap.getHeight() + 0.5f);
				bubbleBottom = bubbleTailOffset + 2;
				bubbleTop = bubbleBottom - bubbleHeight;
			}
			if (bubbleRight >= this.getWidth() - rightPaddingPx) {
				bubbleRight = this.getWidth() - rightPaddingPx;
				bubbleLeft = bubbleRight - bubbleWidth;
			}
			if (bubbleBottom >= this.getHeight() - bottomInset) {
				bubbleBottom = this.getHeight() - bottomInset;
				bubbleTop = bubbleBottom - bubbleHeight;
			}

			this.bubbleDrawable.setBounds(bubbleLeft, bubbleTop, bubbleRight, bubbleBottom);
			this.bubbleDrawable.draw(canvas);

			if (drawTopTail)
				canvas.drawBitmap(this.topTailBitmap, x - this.topTailBitmap.getWidth() / 2, bubbleTailOffset,
				        this.yLabelPaint);
			else
				canvas.drawBitmap(this.bottomTailBitmap, x - this.bottomTailBitmap.getWidth() / 2, bubbleTailOffset,
				        this.yLabelPaint);

			// Running top of the current row; each drawn row advances it by maxLabelHeight + 10.
			int explanationTop = bubbleTop + bubbleBounds.top + 5;

			for (int k = 0; k < dataList.size(); k++) {
				GraphData data = dataList.get(k);

				if (data.value.compareTo(BigDecimal.ZERO) != 0) {
					String name = String.valueOf(data.name);
					formattedValue = setAdRevenuePlacement.write(data.value, "###,###,###,###,##0.00");
					if (this.graphSymbol != null)
						formattedValue += " " + this.graphSymbol;

					Rect namelabelBounds = new Rect();
					this.valuePaint.getTextBounds(name, 0, name.length(), namelabelBounds);

					Rect valuelabelBounds = new Rect();
					this.bubbleTextPaint.getTextBounds(formattedValue, 0, formattedValue.length(), valuelabelBounds);
					// Values are right-aligned: drawn at bubbleRight minus the right padding minus
					// the text's extent.
					int tw = valuelabelBounds.right;
					int tx = valuelabelBounds.left;

					// Unless the value text color resource equals -1, the bubble paint is
					// recolored with it and draws the values; otherwise valuePaint draws them.
					Paint valuePaint = this.valuePaint;
					int valueColor = getResources().getColor(R.color.value_primary_text_color);
					if (valueColor != -1) {
						this.bubbleTextPaint.setColor(valueColor);
						valuePaint = this.bubbleTextPaint;
					}

					// The explanation belongs to the column, so it is drawn again at each non-zero
					// row, right-aligned and in the series color.
					if (this.graphModels.get(selectedRow).getValues().get(selectedColumn).explanation != null) {
						Rect explanationBounds = new Rect();
						this.bubbleTextPaint.getTextBounds(
						        this.graphModels.get(selectedRow).getValues().get(selectedColumn).explanation, 0,
						        this.graphModels.get(selectedRow).getValues().get(selectedColumn).explanation.length(),
						        explanationBounds);
						int etw = explanationBounds.right;
						int etx = explanationBounds.left;
						int eth = explanationBounds.bottom;
						int ety = explanationBounds.top;

						subtitlePaint.setColor(this.graphModels.get(selectedRow).getColor());
						canvas.drawText(this.graphModels.get(selectedRow).getValues().get(selectedColumn).explanation,
						        bubbleRight - bubbleBounds.right - (etw - etx), eth - ety + explanationTop,
						        this.subtitlePaint);
					}
					if (this.showTagOnBubble)
						canvas.drawText(name, bubbleBounds.left + bubbleLeft, explanationTop + maxLabelHeight,
						        this.valuePaint);
					canvas.drawText(formattedValue, bubbleRight - bubbleBounds.right - (tw - tx), explanationTop
					        + maxLabelHeight,
					        valuePaint);
					explanationTop += (maxLabelHeight + 10);
				}

			}
		}
		else
			drawBubble(canvas);
	}

	/**
	 * Writes pixel positions into every GraphData. Columns are spaced by the usable width split
	 * evenly over getColumnCount(), and the first column sits one full column width right of the
	 * padded left edge. Each series starts over from the same x, and all items of a column share
	 * it. Example: width 600, plotLeft 40, right padding 12, column padding 4 gives (600-40-12)/7
	 * = 78, so the first x is 40+4+78 = 122.
	 */
	private void layoutPoints() {
		int width = this.getWidth() - this.plotLeft - this.plotPaddingLeft - this.rightPaddingPx
				- this.plotPaddingRight;
		width = width / getColumnCount();
		for (int i = 0; i < this.graphModels.size(); i++) {
			int startX = this.plotLeft + this.plotPaddingLeft + columnPadding + width;

			ArrayList<GraphColumnItem> columnList = this.graphModels.get(i).getValues();

			for (int j = 0; j < columnList.size(); j++) { // columns

				ArrayList<GraphData> dataList = columnList.get(j).graphDataList;
				int size = dataList.size();

				for (int k = 0; k < size; k++) {
					GraphData data = dataList.get(k);
					data.xCenterPos = startX;
					data.yTopPos = this.valueToY(data.value);
				}

				startX += width;

			}
		}
	}

	/**
	 * Maps a value to a view y. The pixel offset above the bottom line is (value - minAxisValue) *
	 * pixelsPerUnit, rounded by adding 0.5 and truncating, which rounds half up only for
	 * non-negative offsets. Example: value 500, min 0, 0.466 px per unit gives 233 px, so y = 600
	 * - 90 - 0 - 233 = 277. It measures from getHeight(), not predefinedHeight.
	 */
	private int valueToY(BigDecimal value) {
		BigDecimal step = value.subtract(this.minAxisValue);
		BigDecimal bigDecimal = step.multiply(pixelsPerUnit);
		int intDecimal = bigDecimal.add(new BigDecimal(0.5)).intValue();

		return this.getHeight() - this.bottomInset - this.bottomAxisPx - intDecimal;
	}

	/**
	 * Column counts per GraphType; the trailing 7 is reached only if no case matches.
	 */
	private int getColumnCount() {
		switch (this.graphType) {
		case WEEK:
			return 7;
		case MONTH:
			return 5;
		case MONTHX:
			return 6;
		case YEAR:
			return 12;
		}

		return 7;
	}

	/**
	 * Draws labels only for the first and last columns, one line per series in the series color.
	 * Lines start 20 dp below the plot and are stacked 11 dp + 5 px apart. If there is room, it
	 * fits a legend of colored squares and series names between the two label groups. It also
	 * draws a vertical divider at every column boundary.
	 */
	private void drawAxisLabels(Canvas canvas) {
		float y = 0f;

		int width =
				(this.getWidth() - this.plotLeft - this.plotPaddingLeft - this.rightPaddingPx - this.plotPaddingRight)
				        / getColumnCount();
		ArrayList<String> names = new ArrayList<String>();
		String names1 = "";
		int startX = this.plotLeft + this.plotPaddingLeft + this.columnPadding;

		int top = this.plotTop;
		int bottom = this.getHeight() - this.bottomInset;

		int textSize = (int) (11 * getResources().getDisplayMetrics().density + 0.5f);
		int textHeight = textSize + 5;

		this.labelPaint.setTextSize(textSize);
		this.labelPaint.setTextSize(textSize);

		int labelTop = this.getHeight()
		        - this.bottomInset
		        + (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
		float firstx = 0, secondx = 0, legendY = 0;
		int secondwidth = 0;
		int lastw = 0, xx = 0;
		for (int i = 0; i < getColumnCount(); i++) {
			if (i == 0 || i == getColumnCount() - 1) {
				y = labelTop;
				for (int j = 0; j < this.graphModels.size(); j++) {
					if (this.graphModels.get(j).getColor() != 0)
						this.labelPaint.setColor(this.graphModels.get(j).getColor());
					String label = "";
					if (i == 0) {
						// A series' own column value list is used when it has at least two
						// entries. Otherwise the column names of its first and last
						// GraphColumnItem are used, which needs at least one column.
						if (this.graphModels.get(j).getColumnValues() != null
						        && this.graphModels.get(j).getColumnValues().size() >= 2) {
							label = this.graphModels.get(j).getColumnValues().get(0);
						}
						else {
							ArrayList<GraphColumnItem> columnList = this.graphModels.get(j).getValues();
							label = columnList.get(0).columnName;
						}
					}
					else {
						if (this.graphModels.get(j).getColumnValues() != null
						        && this.graphModels.get(j).getColumnValues().size() >= 2) {
							label =
									this.graphModels.get(j).getColumnValues()
									        .get(this.graphModels.get(j).getColumnValues().size() - 1);
						}
						else {
							ArrayList<GraphColumnItem> columnList = this.graphModels.get(j).getValues();
							label = columnList.get(columnList.size() - 1).columnName;
						}
					}
					// Carriage returns are stripped before measuring and drawing.
					if (label.contains("\r")) {
						label = label.replace("\r", "");
					}
					Rect bounds = new Rect();
					this.labelPaint.getTextBounds(label, 0, label.length(), bounds);
					// First-column labels start at the padded left edge; last-column labels end at
					// that column's right edge.
					if (i == 0) {
						xx = startX;
						firstx = xx;
					}

					else if (i == getColumnCount() - 1) {
						xx = startX + width - (bounds.right - bounds.left);
						lastw = bounds.right - bounds.left;
					}

					canvas.drawText(label, xx, y, this.labelPaint);
					if (i == 0) {
						secondx = xx + bounds.right - bounds.left;
					}
					else if (i == getColumnCount() - 1) {
						secondwidth = bounds.right - bounds.left;
					}
					if (j == 0) {
						legendY = y;
					}

					if (i == getColumnCount() - 1) {
						names.add(this.graphModels.get(j).getGraphName());
						names1 +=
								" " + this.graphModels.get(j).getGraphName()
								        + (j != this.graphModels.size() - 1 ? " " : "");
					}
					y += textHeight;
				}
			}
			if (i == getColumnCount() - 1) {
				Rect bounds = new Rect();
				this.labelPaint.getTextBounds(names1, 0, names1.length(), bounds);
				// The legend's free room is the span from the first label to the last column's
				// end, minus twice the last label width, the joined names' width and one text-size
				// square per series, halved. Only a positive result draws the legend, starting at
				// firstx + lastw + spaceW on the first label row.
				int spaceW =
						(int) (startX + width - firstx - lastw * 2 - (bounds.right - bounds.left) - ((int) this.labelPaint
						        .getTextSize() * this.graphModels.size())) / 2;
				if (spaceW > 0) {
					xx = (int) firstx + lastw + spaceW;
					for (int j = 0; j < names.size(); j++) {
						if (this.graphModels.get(j).getColor() != 0)
							this.labelPaint.setColor(this.graphModels.get(j).getColor());
						else
							this.labelPaint.setColor(Color.parseColor("#7c7c7c"));
						// The square is one text size wide and sits on the label baseline. The
						// next square starts after this square, the name with two spaces and a 10
						// dp gap.
						canvas.drawRect(new RectF(xx, legendY - (int) this.labelPaint.getTextSize() + 1, xx
						        + (int) this.labelPaint.getTextSize(), legendY + 1),
						        this.labelPaint);
						if (j != names.size() - 1) {
							canvas.drawText(" " + names.get(j) + " ", xx + (int) this.labelPaint.getTextSize(),
							        legendY, this.labelPaint);
							Rect bounds1 = new Rect();
							this.labelPaint.getTextBounds(names.get(j) + "  ", 0, (names.get(j) + "  ").length(),
							        bounds1);
							xx += ((int) this.labelPaint.getTextSize() + (bounds1.right - bounds1.left) + (int) (10 * this
							        .getContext().getResources().getDisplayMetrics().density + 0.5f));
						}
						else {
							canvas.drawText(" " + names.get(j), xx + (int) this.labelPaint.getTextSize(), legendY,
							        this.labelPaint);
						}
					}
				}
			}

			if (i < this.getColumnCount())
				canvas.drawLine(startX, top, startX, bottom, this.dividerPaint);
			startX += width;
		}
		// Closing divider at the right end of the last column.
		canvas.drawLine(startX, top, startX, bottom, this.dividerPaint);
	}

	/**
	 * Paints the plot background, the bottom edge line, the y labels and a two-pixel zero line,
	 * then the axis labels. Y labels start at the same bottom line valueToY uses for minAxisValue
	 * and rise by tickStepPx. Because pixelsPerUnit is tickStepPx / stepValue, label i lines up
	 * with axisValues[i], so both have to change together.
	 */
	private void drawGrid(Canvas canvas) {

		int yZero = this.getHeight() - this.bottomInset - bottomAxisPx;

		int right = this.getWidth();

		int xz = plotLeft;

		Shader lGradient =
				new LinearGradient(0, plotTop, 0, this.getHeight() - this.bottomInset, Color.parseColor("#ffffff"),
				        Color.parseColor("#ffffff"),
				        TileMode.MIRROR);
		this.plotBackgroundPaint.setShader(lGradient);
		canvas.drawRect(new RectF(plotLeft, plotTop, this.getWidth() - this.rightPaddingPx, this.getHeight()
				- this.bottomInset), this.plotBackgroundPaint);
		canvas.drawLine(0 + plotLeft, this.getHeight() - this.bottomInset + 1, this.getWidth() - this.rightPaddingPx,
		        this.getHeight() - this.bottomInset + 1,
		        this.gridPaint);

		/**
		 * Draw the Y labels
		 */
		for (int i = 0; i < axisValues.length; i++) {

			String label = setAdRevenuePlacement.write(axisValues[i], "###,###,###,###,##0");
			Rect bounds = new Rect();
			this.yLabelPaint.getTextBounds(label, 0, label.length(), bounds);

			// Right-aligned 2 px left of plotLeft, with the baseline lowered by two fifths of the
			// text height to center it on the tick.
			canvas.drawText(label, plotLeft - (bounds.right - bounds.left) -2, yZero - 2 + (bounds.height()
					* 2 / 5), this.yLabelPaint);

			yZero -= this.tickStepPx;
		}

		// The zero line is drawn at valueToY(0) even when zero lies outside the axis range, in
		// which case it lands below or above the plot area.
		int zero = this.valueToY(BigDecimal.ZERO);
	
		canvas.drawLine(xz, zero, right - this.rightPaddingPx, zero, this.gridPaint);
		canvas.drawLine(xz, zero + 1, right - this.rightPaddingPx,
		        zero + 1, this.gridPaint);

		this.drawAxisLabels(canvas);
	}

	/**
	 * Fills axisValues from minAxisValue in steps of stepValue; for min 0, step 500 and maxStep 2
	 * it holds 0, 500 and 1000.
	 */
	private void buildAxisValues() {
		this.axisValues = new BigDecimal[maxStep + 1];

		for (int i = 0; i < this.axisValues.length; i++)
			this.axisValues[i] = minAxisValue.add(new BigDecimal(i).multiply(stepValue));
	}

	public final void setBubbleEnabled(boolean enabled) {
		this.bubbleEnabled = enabled;
	}

	public final void setShowTagOnBubble(boolean showTag) {
		this.showTagOnBubble = showTag;
	}

	public final void setPreColorSetLength(int length) {
		this.hasPreColorSet = true;
		this.preColorSetLength = length;
	}

	/**
	 * Width in pixels of the widest formatted y label, or -1 when axisValues is null or empty.
	 * onDraw adds 10 to it to get plotLeft.
	 */
	private int getMaxLabelWidth() {
		int maxWidth = -1;
		if (this.axisValues != null) {
			for (BigDecimal value : this.axisValues) {
				String label = setAdRevenuePlacement.write(value, "###,###,###,###,##0");
				Rect bounds = new Rect();
				this.yLabelPaint.getTextBounds(label, 0, label.length(), bounds);
				int width = bounds.right - bounds.left;
				if (width > maxWidth)
					maxWidth = width;
			}
		}
		return maxWidth;
	}

	/**
	 * Pixel offset added to the first x position of points, to the start of each line and to the
	 * column dividers.
	 */
	public final void setColumnPadding(int columnPadding) {
		this.columnPadding = columnPadding;
	}

	public final void setGraphSymbol(String symbol) {
		this.graphSymbol = symbol;
	}

	/**
	 * Only changes plotHeight in onDraw; a value of 0 goes back to using the view height.
	 */
	public final void setPredefinedGraphHeight(int predefinedHeight) {
		this.predefinedHeight = predefinedHeight;
	}
}

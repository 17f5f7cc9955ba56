/*
 * Abstract Android view that draws a grouped chart in which each series is one column of keyed
 * BigDecimal values. addSeries collects the values and keeps the global minimum, maximum and
 * largest series total. On each draw, onDraw computes the plot height and runs computeScale once
 * per data change to pick a round axis step. It then sizes the left label gutter from the widest y
 * label, paints the background and grid, and writes the multi-line series names under the columns.
 * Subclasses use computeBarPositions and valueToY to place items in pixels, and drawBubble to show
 * a value callout anchored at touchX/touchY for selectedGroup and selectedItem. getColor gives
 * each new key the next palette color, and reset clears the data and those color assignments.
 */
package com.solrotro.widget.graph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.solrotro.android.application.GBApplication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import app.core.NumberFormatter;
import app.core.EstimationBarGraph;
import app.core.FontHelper;

public abstract class GraphView extends View {
	/**
	 * Returns the color of the passed data point, or -1 to use the default tag paint.
	 */
	public abstract int getItemColor(DataPoint dataPoint);

	/**
	 * Sizes are in dp and are turned into pixels in initDefaults. Because they are static, the
	 * tablet override there raises them to 20 for every instance created later in the process.
	 */
	private static int defaultValueTextSize = 14;
	private static int defaultLabelTextSize = 14;

	/**
	 * Cleared by addSeries and reset and set by computeScale, so onDraw recomputes the axis only
	 * after the data has changed.
	 */
	private boolean dataReady = false;
	private boolean drawBubbleForTotal = false;
	/**
	 * These two flags choose what drawTotalBubble shows. The total flag is checked first, so it
	 * wins when both are set.
	 */
	private boolean drawBubbleForOneProduct = false;
	private boolean drawSeparatorForXAxis = true;

	/**
	 * Static dp values that are read only in initDefaults. Changing them affects only views
	 * constructed afterwards.
	 */
	protected static int defaultBottomPadding = 0;
	protected static int defaultExtraBottomPadding = 0;

	/**
	 * initColors allocates 31 key slots, with "x" marking a free one, and a 15-entry palette.
	 * getColor maps a key's slot index modulo 15 onto the palette.
	 */
	protected int[] colorSlots;
	protected String[] colorKeys;
	protected int[] colorPalette;

	/**
	 * Read only by drawAllDataBubble. When it is true and there is no room above the touch point,
	 * the bubble is placed below it with the downward arrow.
	 */
	protected boolean bubbleFlipped = false;
	protected boolean needsRedraw = false;
	boolean showAllDataOnBubble = true;

	/**
	 * The padding is in pixels and applies to both sides of every column. computeBarPositions
	 * subtracts it twice from columnWidth to get the width shared by that column's bars.
	 */
	public void setColumnPadding(int columnPadding) {
		this.columnPadding = columnPadding;
	}

	protected Bitmap bubbleArrowDown;

	protected Bitmap bubbleArrowUp;

	/**
	 * axisMin, axisStep2 and axisSteps are written by computeScale. axisStep2 is the value covered
	 * by one grid row, and onDraw divides rowHeight by it to get scale.
	 */
	protected double axisMin;

	protected double axisStep2;

	protected int axisSteps;

	/**
	 * Holds axisSteps + 1 ascending labels starting at axisMin. Its length also sets how many rows
	 * chartHeight is split into.
	 */
	protected double[] axisValues;

	/**
	 * 45dp reserved under the plot for the x labels. Grid, bubbles and valueToY all measure upward
	 * from getHeight() minus this margin.
	 */
	protected int bottomMargin;

	private NinePatchDrawable bubbleBackground;

	private Paint bubbleTextPaint;

	private int chartHeight;

	private int chartWidth;

	protected int columnPadding;

	protected int columnWidth;

	protected int colorCount;

	protected int defaultColor;

	private Paint separatorPaint;

	double axisMax;

	/**
	 * Running extremes over every value added since the last reset. Both stay null until a first
	 * data point arrives, and computeScale dereferences them.
	 */
	protected Double maxDataValue;

	protected Double minDataValue;

	private Paint dashedLinePaint;

	/**
	 * This is an integer pixel height, chartHeight / axisValues.length, so any remainder is
	 * dropped.
	 */
	protected int rowHeight;

	private Paint gridPaint;

	/**
	 * series stays null until the first addSeries, and onDraw skips the grid and labels while it
	 * is null. seriesCopy is rebuilt only for EstimationBarGraph instances.
	 */
	protected ArrayList<GraphView.Series> series;
	protected ArrayList<GraphView.Series> seriesCopy = new ArrayList<GraphView.Series>();

	/**
	 * Pixels per value unit. valueToY multiplies the distance from axisMin by it.
	 */
	protected double scale;

	/**
	 * selectedGroup and selectedItem index into series and into that series' items. Both bubble
	 * drawers read them unchecked, so they must be valid before drawBubble runs.
	 */
	protected int selectedGroup;

	protected int selectedItem;

	private int totalColor;

	/**
	 * The pixel point the bubble arrow points at. drawTotalBubble may replace the y coordinate
	 * with an item's yPosition.
	 */
	protected float touchX;

	protected float touchY;

	/**
	 * The largest sum of one series' values seen by addSeries. It is updated only when a new sum
	 * is strictly larger.
	 */
	BigDecimal maxTotal;

	private Paint tagTextPaint;

	private Paint backgroundPaint;

	private Paint gradientPaint;

	private Paint xLabelPaint;

	private Paint yLabelPaint;

	/**
	 * All paddings are in pixels, converted from dp in initDefaults.
	 */
	protected int topPadding;
	protected int extraBottomPadding;
	protected int leftPadding;
	protected int extraRightPadding;
	protected int bottomPadding;
	protected int rightPadding;

	/**
	 * Starts at 6dp but onDraw overwrites it each frame with the widest y label plus 10px, so it
	 * is valid only after a draw.
	 */
	protected int axisLabelWidth;

	private int valueTextSize;

	private int labelTextSize;

	private boolean verticalSeparatorEnabled = true;

	/**
	 * When this is non-null, bubble values get a space and this symbol appended.
	 */
	private String graphSymbol = "";

	/**
	 * When nonzero, this replaces getHeight() only for chartHeight. The grid, bubbles and valueToY
	 * still use the real view height.
	 */
	private int predefinedGraphHeight;

	protected boolean bubbleEnabled = true;

	protected boolean showTagOnBubble = false;

	private boolean preColorSetEnabled = false;

	protected int preColorSetLength = 0;

	/**
	 * Each constructor runs initDefaults, which needs the context's resources to convert dp and to
	 * load the bubble graphics.
	 */
	public GraphView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDefaults();
	}

	public GraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefaults();
	}

	public GraphView(Context context) {
		super(context);
		initDefaults();
	}

	public void setVerticalSeperatorEnabled(boolean verticalSeparatorEnabled) {
		this.verticalSeparatorEnabled = verticalSeparatorEnabled;
	}

	public void setDrawSeperatorLineForXAxisValues(boolean drawSeparatorForXAxis) {
		this.drawSeparatorForXAxis = drawSeparatorForXAxis;
	}

	public void setGraphSymbol(String graphSymbol) {
		this.graphSymbol = graphSymbol;
	}

	public void setDrawBubbleForOneProduct(boolean drawBubbleForOneProduct) {
		this.drawBubbleForOneProduct = drawBubbleForOneProduct;
	}

	public void setDrawBubbleForTotal(boolean drawBubbleForTotal) {
		this.drawBubbleForTotal = drawBubbleForTotal;
	}

	public void setPredefinedGraphHeight(int predefinedGraphHeight) {
		this.predefinedGraphHeight = predefinedGraphHeight;
	}

	public void setShowAllDataOnBubble(boolean showAllDataOnBubble) {
		this.showAllDataOnBubble = showAllDataOnBubble;
	}

	/**
	 * Turns one map into a new Series, keeping the map's iteration order as the item index. For
	 * example, {a=3, b=-2} gives items indexed 0 and 1, raises maxDataValue to at least 3, lowers
	 * minDataValue to at most -2 and sums to a total of 1. The method returns the new series'
	 * position in the list.
	 */
	public int addSeries(String title, Map<String, BigDecimal> values) {
		// New data makes the current axis stale, so the next onDraw calls computeScale again.
		this.dataReady = false;
		GraphView.Series newSeries = new GraphView.Series();
		newSeries.name = title;
		newSeries.items = new ArrayList<GraphView.DataPoint>();
		BigDecimal totalValue = new BigDecimal(0);
		int index = 0;
		for (Iterator<Map.Entry<String, BigDecimal>> iterator = values.entrySet().iterator(); iterator
				.hasNext();) {
			Map.Entry<String, BigDecimal> entry = iterator.next();
			GraphView.DataPoint dataPoint = new GraphView.DataPoint();
			dataPoint.key = entry.getKey();
			dataPoint.value = entry.getValue();
			// A null value is stored as zero, so it counts toward the extremes and the total.
			if (dataPoint.value == null) {
				dataPoint.value = BigDecimal.ZERO;
			}
			dataPoint.index = index;
			// Removing through the iterator empties the caller's map as it is read. An
			// unmodifiable map makes this throw UnsupportedOperationException.
			iterator.remove();
			newSeries.items.add(dataPoint);
			// Extremes span all series rather than this one alone, so every column shares one
			// axis.
			if ((this.maxDataValue == null)
					|| (dataPoint.value.doubleValue() >= this.maxDataValue.doubleValue()))
				this.maxDataValue = Double.valueOf(dataPoint.value.doubleValue());
			if ((this.minDataValue == null) || (dataPoint.value.doubleValue() < this.minDataValue.doubleValue()))
				this.minDataValue = Double.valueOf(dataPoint.value.doubleValue());
			totalValue = totalValue.add(dataPoint.value);
			index++;
		}

		if ((this.maxTotal == null) || (totalValue.compareTo(this.maxTotal) > 0)) {
			this.maxTotal = totalValue;
		}

		if (this.series == null) {
			this.series = new ArrayList<GraphView.Series>();
		}

		this.series.add(newSeries);

		// The whole snapshot is rebuilt on each call. Each copy gets new DataPoint objects, so
		// later position updates on series items do not reach the copies, while the BigDecimal
		// values, being immutable, are shared.
		if (this instanceof EstimationBarGraph) {
			this.seriesCopy.clear();
			for (GraphView.Series s : this.series) {
				GraphView.Series copy = new GraphView.Series();
				copy.name = s.name;
				copy.items = new ArrayList<GraphView.DataPoint>();
				for (GraphView.DataPoint dp : s.items) {
					GraphView.DataPoint newDp = new GraphView.DataPoint();
					newDp.index = dp.index;
					newDp.value = dp.value;
					newDp.key = dp.key;
					newDp.xPosition = dp.xPosition;
					newDp.yPosition = dp.yPosition;
					newDp.colorIndex = dp.colorIndex;
					newDp.seriesIndex = dp.seriesIndex;
					newDp.order = dp.order;
					copy.items.add(newDp);
				}
				this.seriesCopy.add(copy);
			}
		}

		return this.series.size() - 1;
	}

	/**
	 * Converts every dp setting to pixels with the display density. For example, at density 2 the
	 * 45dp bottomMargin becomes 90px and the 14dp text size becomes 28px. It then builds the
	 * palette, paints and bubble graphics.
	 */
	private void initDefaults() {
		setClickable(true);
		// This writes the static defaults, so it must run before valueTextSize and labelTextSize
		// are derived below.
		if (GBApplication.isTablet()) {
			defaultValueTextSize = 20;
			defaultLabelTextSize = 20;
		}

		bottomPadding = (int) (defaultBottomPadding * getContext().getResources().getDisplayMetrics().density);
		extraBottomPadding = (int) (defaultExtraBottomPadding * getContext().getResources().getDisplayMetrics().density);

		leftPadding = (int) (0 * getContext().getResources().getDisplayMetrics().density);
		extraRightPadding = (int) (0 * getContext().getResources().getDisplayMetrics().density);
		bottomMargin = (int) (45 * getContext().getResources().getDisplayMetrics().density);
		topPadding = (int) (0 * getContext().getResources().getDisplayMetrics().density);
		axisLabelWidth = (int) (6 * getContext().getResources().getDisplayMetrics().density);
		rightPadding = (int) (6 * getContext().getResources().getDisplayMetrics().density);

		valueTextSize = (int) (defaultValueTextSize * getContext().getResources().getDisplayMetrics().density);
		labelTextSize = (int) (defaultLabelTextSize * getContext().getResources().getDisplayMetrics().density);
		initColors();
		dashedLinePaint = new Paint();
		dashedLinePaint.setColor(Color.parseColor("#ffffff"));
		dashedLinePaint.setStyle(Paint.Style.STROKE);
		dashedLinePaint.setStrokeWidth(0);
		dashedLinePaint.setPathEffect(new DashPathEffect(new float[] { 4, 4 }, 0));
		gridPaint = new Paint();
		gridPaint.setColor(Color.parseColor("#f2f2f2"));
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStrokeWidth(0);
		separatorPaint = new Paint();
		separatorPaint.setColor(Color.parseColor("#ffffff"));
		separatorPaint.setStyle(Paint.Style.STROKE);
		separatorPaint.setStrokeWidth(0);
		// Flag value 1 is Paint.ANTI_ALIAS_FLAG.
		backgroundPaint = new Paint(1);
		backgroundPaint.setColor(Color.WHITE);
		backgroundPaint.setStyle(Paint.Style.FILL);
		gradientPaint = new Paint(1);
		xLabelPaint = new Paint(1);
		xLabelPaint.setColor(Color.parseColor("#7c7c7c"));
		xLabelPaint.setAntiAlias(true);
		xLabelPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
		yLabelPaint = new Paint(1);
		yLabelPaint.setColor(Color.parseColor("#7c7c7c"));
		yLabelPaint.setAntiAlias(true);
		yLabelPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
		tagTextPaint = new Paint(1);
		tagTextPaint.setColor(0xFF212121);
		tagTextPaint.setStyle(Paint.Style.STROKE);
		tagTextPaint.setAntiAlias(true);
		tagTextPaint.setTextSize(this.labelTextSize);
		tagTextPaint.setTypeface(Typeface.DEFAULT);
		bubbleTextPaint = new Paint(1);
		bubbleTextPaint.setColor(Color.parseColor("#369702"));
		bubbleTextPaint.setStyle(Paint.Style.STROKE);
		bubbleTextPaint.setAntiAlias(true);
		bubbleTextPaint.setTextSize(this.valueTextSize);
		FontHelper.applySansSerif(bubbleTextPaint);
		// The cast requires this resource to be a nine-patch, otherwise ClassCastException is
		// thrown. Its padding is used later to inset the bubble text.
		this.bubbleBackground = ((NinePatchDrawable) getResources().getDrawable(2130837633));
		this.bubbleArrowUp = BitmapFactory.decodeResource(getResources(), 2130837632);
		this.bubbleArrowDown = BitmapFactory.decodeResource(getResources(), 2130837634);
	}

	/**
	 * Works out the layout for this frame in order. The plot height comes first, then the axis if
	 * the data changed, then the label gutter, column width and scale. For example, chartHeight
	 * 700 with 8 axis values gives rowHeight 87, and with a step of 5 that gives scale 17.4 px per
	 * unit.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (this.predefinedGraphHeight != 0) {
			chartHeight = predefinedGraphHeight - bottomMargin - bottomPadding - topPadding - extraBottomPadding;
		} else {
			chartHeight = getHeight() - bottomMargin - bottomPadding - topPadding - extraBottomPadding;
		}

		// This runs once per data change. computeScale sets dataReady, so later frames reuse
		// axisValues.
		if ((this.series != null) && (!this.dataReady)) {
			computeScale();
		}

		// With no axis values the width stays -1, so the gutter becomes 9px.
		int labelMaxWidth = -1;
		if (axisValues != null) {
			for (double d : axisValues) {
				String label = NumberFormatter.formatWholeNumber(d);
				Rect bounds = new Rect();
				yLabelPaint.getTextBounds(label, 0, label.length(), bounds);
				int textWidth = (bounds.right - bounds.left);
				if (textWidth > labelMaxWidth)
					labelMaxWidth = textWidth;
			}
		}

		axisLabelWidth = labelMaxWidth + 10;
		chartWidth = (getWidth() - axisLabelWidth - leftPadding - rightPadding - extraRightPadding);
		canvas.drawRect(new RectF(0, 0, getWidth(), getHeight()), backgroundPaint);

		// A non-null series means computeScale has just run or already ran, so axisValues is set.
		// series also holds at least one entry, so both divisions are by nonzero counts.
		if (series != null) {
			rowHeight = (chartHeight / axisValues.length);
			columnWidth = (chartWidth / series.size());
			scale = rowHeight / axisStep2;
			drawGrid(canvas);
			drawXLabels(canvas);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * Integer.MIN_VALUE is the bit pattern of MeasureSpec.AT_MOST. Both AT_MOST and EXACTLY take
	 * the offered size, and UNSPECIFIED falls back to 500px in each dimension.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 500;
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
		if (heightMode == Integer.MIN_VALUE) {
			height = heightSize;
		} else if (heightMode == View.MeasureSpec.EXACTLY) {
			height = heightSize;
		} else if (heightMode == View.MeasureSpec.UNSPECIFIED) {
			height = 500;
		}
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		if (widthMode == Integer.MIN_VALUE) {
			width = widthSize;
		} else if (widthMode == View.MeasureSpec.EXACTLY) {
			width = widthSize;
		} else if (widthMode == View.MeasureSpec.UNSPECIFIED) {
			width = 500;
		}
		setMeasuredDimension(width, height);
	}

	/**
	 * Draws from the plot baseline upward. For example, with height 800, bottomMargin 90 and
	 * rowHeight 87, the lines fall at 710, 623 and so on up to 14, and the next step would be
	 * negative. Axis labels take the same rows, and a thicker line then marks value zero.
	 */
	private void drawGrid(Canvas canvas) {
		int i = getHeight() - this.bottomMargin - this.bottomPadding;
		int j = getWidth() - rightPadding;

		// Both gradient stops use the same color, so this fill is a plain band over the plot area.
		LinearGradient gradient = new LinearGradient(0, topPadding, 0, getHeight() - bottomMargin, Color
				.parseColor("#ffffff"), Color.parseColor("#ffffff"), Shader.TileMode.MIRROR);
		gradientPaint.setShader(gradient);

		canvas.drawRect(new RectF(axisLabelWidth, topPadding, getWidth() - rightPadding, getHeight()
				- this.bottomMargin), gradientPaint);

		canvas.drawLine(axisLabelWidth, getHeight() - bottomMargin + 1, getWidth() - rightPadding, getHeight()
				- bottomMargin + 1, gridPaint);

		int k = i;
		// The do-while draws the baseline at least once. The rowHeight > 0 guard stops an endless
		// loop when chartHeight is smaller than the number of rows.
		do {
			canvas.drawLine(axisLabelWidth, k, j, k, gridPaint);
		} while (rowHeight > 0 && (k -= rowHeight) >= 0);

		for (int l = 0; l < axisValues.length; l++) {
			String label = NumberFormatter.formatWholeNumber(axisValues[l]);

			Rect rect = new Rect();
			yLabelPaint.getTextBounds(label, 0, label.length(), rect);
			// Labels are right-aligned 2px short of the gutter edge. Adding two thirds of the text
			// height moves each label down to sit roughly centred on its line.
			canvas.drawText(label, axisLabelWidth - (rect.right - rect.left) - 2, i - 2 + rect.height() * 2 / 3,
					yLabelPaint);

			i -= rowHeight;
		}

		// Zero is drawn two pixels thick. When zero lies below axisMin, valueToY places it under
		// the baseline.
		i = valueToY(BigDecimal.ZERO);

		canvas.drawLine(axisLabelWidth, i, j, i, gridPaint);
		canvas.drawLine(axisLabelWidth, i + 1, j, i + 1, gridPaint);

	}

	/**
	 * Makes two passes over the selected series. The first measures the widest key, the widest
	 * value and the tallest row to size the nine-patch. The bubble is centred above the touch
	 * point and kept inside the plot edges. The second pass draws one key/value row per item.
	 */
	final void drawAllDataBubble(Canvas canvas) {
		int maxKeyWidth = 0;
		int maxValueWidth = 0;
		int maxHeight = 0;
		int y = 0;
		float x1 = this.touchX;
		float y1 = this.touchY;
		int bubbleMinWidth = this.bubbleBackground.getMinimumWidth();
		int bubbleMinHeight = this.bubbleBackground.getMinimumHeight();
		int decorationSpaceIfNameIncluded = 0;

		// 20px separates the key column from the value column when keys are shown.
		if (showTagOnBubble) {
			decorationSpaceIfNameIncluded = 20;
		}

		ArrayList<DataPoint> list = series.get(selectedGroup).items;
		for (int i = 0; i < list.size(); i++) {

			DataPoint dp = list.get(i);

			String key = "";
			if (showTagOnBubble) {
				key = String.valueOf(dp.key);
			}

			String value = NumberFormatter.format(dp.value, "###,###,###,###,##0.00");
			if (graphSymbol != null) {
				value = value + " " + graphSymbol;
			}

			Rect tempRectForValue = new Rect();
			bubbleTextPaint.getTextBounds(value, 0, value.length(), tempRectForValue);

			int xTextBoundForTag = 0;
			int yTextBoundForTag = 0;
			if (showTagOnBubble) {
				Rect tempRectForKey = new Rect();
				tagTextPaint.getTextBounds(key, 0, key.length(), tempRectForKey);
				xTextBoundForTag = tempRectForKey.right - tempRectForKey.left;
				yTextBoundForTag = tempRectForKey.bottom - tempRectForKey.top;
			}

			int xTextBoundForValue = tempRectForValue.right - tempRectForValue.left;
			int yTextBoundForValue = tempRectForValue.bottom - tempRectForValue.top;

			if (xTextBoundForTag > maxKeyWidth) {
				maxKeyWidth = xTextBoundForTag;
			}
			if (xTextBoundForValue > maxValueWidth) {
				maxValueWidth = xTextBoundForValue;
			}
			int mrx = Math.max(yTextBoundForTag, yTextBoundForValue);

			if (mrx > maxHeight) {
				maxHeight = mrx;
			}
		}

		Rect ninePatchPadding = new Rect();
		this.bubbleBackground.getPadding(ninePatchPadding);

		int bubbleWidth = ninePatchPadding.left + ninePatchPadding.right + maxKeyWidth + maxValueWidth
				+ decorationSpaceIfNameIncluded;
		if (bubbleWidth < bubbleMinWidth) {
			bubbleWidth = bubbleMinWidth;
		}
		// Each row takes maxHeight + 10. For example, 3 rows of 20px text with 10px padding above
		// and below give 20 + 90 = 110px.
		int bubbleHeight = ninePatchPadding.top + ninePatchPadding.bottom + (list.size() * (maxHeight + 10));
		if (bubbleHeight < bubbleMinHeight) {
			bubbleHeight = bubbleMinHeight;
		}

		// Centred horizontally on the touch x, with room left above the touch point for the arrow.
		int bubbleLeft = (int) x1 - bubbleWidth / 2;
		int bubbleRight = bubbleLeft + bubbleWidth;
		int bubbleTop = (int) y1 - bubbleHeight - bubbleArrowUp.getHeight();
		bubbleArrowUp.getHeight();
		if (bubbleLeft <= this.axisLabelWidth + leftPadding) {
			bubbleLeft = this.axisLabelWidth + leftPadding;
			bubbleRight = bubbleLeft + bubbleWidth;
		}

		int bubbleBottom = 0;
		int arrowTop;
		boolean arrowFlipped = false;
		if (bubbleTop <= this.topPadding) {
			if (this.bubbleFlipped) {
				// not enough room above the touch point: show the bubble below it
				arrowTop = (int) (0.5F + y1);
				// The bubble starts 2px before the arrow ends, so the two images overlap and join.
				bubbleTop = arrowTop + bubbleArrowDown.getHeight() - 2;
				bubbleBottom = bubbleTop + bubbleHeight;
				arrowFlipped = true;
			} else {
				// Without flipping, the bubble is pinned 2px below the top padding, and the arrow
				// is drawn under its bottom edge.
				bubbleTop = this.topPadding + 2;
				bubbleBottom = bubbleTop + bubbleHeight;
				arrowTop = bubbleBottom - 2;
			}
		} else {
			// In the normal case the arrow's lower edge sits at the touch point and the bubble
			// ends 2px into the arrow.
			arrowTop = (int) (y1 - bubbleArrowUp.getHeight() + 0.5F);
			bubbleBottom = arrowTop + 2;
			bubbleTop = bubbleBottom - bubbleHeight;
		}

		// This runs after the left clamp, so a bubble wider than the plot keeps its right edge and
		// can overflow on the left.
		if (bubbleRight >= getWidth() - rightPadding) {
			bubbleRight = getWidth() - rightPadding;
			bubbleLeft = bubbleRight - bubbleWidth;
		}

		if (bubbleBottom >= getHeight() - bottomMargin) {
			bubbleBottom = getHeight() - bottomMargin;
			bubbleTop = bubbleBottom - bubbleHeight;
		}

		this.bubbleBackground.setBounds(bubbleLeft, bubbleTop, bubbleRight, bubbleBottom);
		this.bubbleBackground.draw(canvas);
		if (arrowFlipped)
			canvas.drawBitmap(this.bubbleArrowDown, x1 - this.bubbleArrowDown.getWidth() / 2, arrowTop,
					this.yLabelPaint);
		else {
			canvas.drawBitmap(this.bubbleArrowUp, x1 - this.bubbleArrowUp.getWidth() / 2, arrowTop, this.yLabelPaint);
		}

		int dx = ninePatchPadding.left;
		// Rows start 5px inside the nine-patch padding, and each row's baseline sits maxHeight
		// below its top.
		y = ninePatchPadding.top + bubbleTop + 5;

		for (int i = 0; i < list.size(); i++) {

			DataPoint dp = list.get(i);

			String key = String.valueOf(dp.key);

			String value = NumberFormatter.format(dp.value, "###,###,###,###,##0.00");
			if (graphSymbol != null) {
				value = value + " " + graphSymbol;
			}

			Rect tempRectForKey = new Rect();
			tagTextPaint.getTextBounds(key, 0, key.length(), tempRectForKey);

			Rect tempRectForValue = new Rect();
			bubbleTextPaint.getTextBounds(value, 0, value.length(), tempRectForValue);
			int xTextBoundForValue = tempRectForValue.right - tempRectForValue.left;

			Paint p = this.tagTextPaint;

			// A color other than -1 is set on the shared bubbleTextPaint. It stays on that paint
			// for later rows and later bubbles until another call changes it.
			int color = getItemColor(dp);

			if (color != -1) {
				p = this.bubbleTextPaint;
				p.setColor(color);
			}

			// Keys are left-aligned inside the padding and values are right-aligned against the
			// right padding.
			if (showTagOnBubble)
				canvas.drawText(key, bubbleLeft + ninePatchPadding.left, y + maxHeight, tagTextPaint);
			canvas.drawText(value, bubbleRight - ninePatchPadding.right - xTextBoundForValue, y + maxHeight, p);

			y += maxHeight + 10;
		}
	}

	/**
	 * Fills the 15-entry palette by cycling five colors three times, so palette[i] equals
	 * palette[i % 5]. All key slots are then marked free.
	 */
	private void initColors() {
		defaultColor = Color.parseColor("#197801");
		// The eight-digit form includes an alpha channel, so the total color is drawn translucent.
		totalColor = Color.parseColor("#4399d034");
		colorPalette = new int[15];
		int color1 = defaultColor;

		int color2 = Color.parseColor("#cc2e2f");
		int color3 = Color.parseColor("#f1e410");
		int color4 = Color.parseColor("#0c8eff");
		int color5 = Color.parseColor("#41615d");
		colorPalette[0] = color1;
		colorPalette[1] = color2;
		colorPalette[2] = color3;
		colorPalette[3] = color4;
		colorPalette[4] = color5;
		colorPalette[5] = color1;
		colorPalette[6] = color2;
		colorPalette[7] = color3;
		colorPalette[8] = color4;
		colorPalette[9] = color5;
		colorPalette[10] = color1;
		colorPalette[11] = color2;
		colorPalette[12] = color3;
		colorPalette[13] = color4;
		colorPalette[14] = color5;
		this.colorSlots = new int[31];
		this.colorKeys = new String[31];

		for (int i = 0; i < this.colorKeys.length; i++) {
			this.colorKeys[i] = "x";
		}

		this.colorCount = 0;
	}

	/**
	 * When useDefaultColors is true, keys skip palette assignment: "total" gets totalColor and
	 * every other key gets defaultColor.
	 */
	protected final int getColor(String key, boolean useDefaultColors) {
		int k;
		if (useDefaultColors) {
			if ("total".equals(key)) {
				k = this.totalColor;
			} else {
				k = this.defaultColor;
			}
			return k;
		} else {
			k = getColor(key);
			return k;
		}
	}

	/**
	 * "total" and the empty key never take a slot. Any other key keeps the slot it first took, and
	 * its color is the palette entry at that slot modulo 15. For example, the first two new keys
	 * get palette[0] and palette[1], and the sixth new key gets palette[5], the same color as the
	 * first. After 31 distinct keys, new keys get defaultColor.
	 */
	protected final int getColor(String key) {
		if ("total".equals(key)) {
			return this.totalColor;
		}
		if ("".equals(key)) {
			return this.defaultColor;
		}
		int j = 0;
		int i;
		for (i = 0; i < this.colorKeys.length; i++) {
			if (this.colorKeys[i].equals(key)) {
				j = 1;
				break;
			}
		}
		if (j != 0) {
			return this.colorPalette[i % this.colorPalette.length];
		}

		if (this.colorCount < this.colorKeys.length) {
			this.colorKeys[this.colorCount] = key;
			int k = this.colorCount;
			this.colorCount = (k + 1);
			return this.colorPalette[k % this.colorPalette.length];
		}
		return this.defaultColor;
	}

	/**
	 * Draws a one-line bubble for the selected group. It shows the group's sum, the value of one
	 * non-"total" item, or the selected item's value, depending on the two bubble flags. The
	 * bubble is clamped to the plot edges without flipping, and the arrow is always drawn below
	 * it.
	 */
	final void drawTotalBubble(Canvas canvas) {
		float x1 = this.touchX;
		float y1 = this.touchY;
		int bubbleMinWidth = this.bubbleBackground.getMinimumWidth();
		int bubbleMinHeight = this.bubbleBackground.getMinimumHeight();

		GraphView.DataPoint selectedDataPoint = (GraphView.DataPoint) this.series.get(this.selectedGroup).items
				.get(this.selectedItem);

		String valueText;
		// The anchor y becomes the "total" item's yPosition plus 5 if one exists, otherwise the
		// last item's. yPosition is only meaningful after computeBarPositions has run.
		if (drawBubbleForTotal) {
			int indexOfTotalElement = 0;
			float totalElementY = 0.0F;
			BigDecimal totalValue = new BigDecimal(0);
			ArrayList<DataPoint> list = series.get(selectedGroup).items;
			for (int i = 0; i < list.size(); i++) {
				DataPoint dataPoint = list.get(i);
				totalValue = totalValue.add(dataPoint.getValue());
				if (dataPoint.key.equals("total")) {
					indexOfTotalElement = 1;
					totalElementY = dataPoint.yPosition;
				}
			}
			int indexOfLastElement = list.size();
			if (indexOfLastElement != 0) {
				if (indexOfTotalElement == 0) {
					y1 = list.get(indexOfLastElement - 1).yPosition + 5;
				} else {
					y1 = totalElementY + 5.0F;
				}
			}
			valueText = NumberFormatter.format(totalValue, "###,###,###,###,##0.00");
		} else if (drawBubbleForOneProduct) {
			int indexOfIndiviualValue = 0;
			float indiviualY = 0.0F;
			BigDecimal indiviualValue = new BigDecimal(0.0D);
			ArrayList<DataPoint> list = series.get(selectedGroup).items;
			for (int i = 0; i < list.size(); i++) {
				DataPoint dataPoint = list.get(i);
				if (!dataPoint.key.equals("total")) {
					indexOfIndiviualValue = 1;
					indiviualY = dataPoint.yPosition;
					indiviualValue = dataPoint.getValue();
				}
			}

			int indexOfLastElement = series.get(selectedGroup).items.size();
			if (indexOfLastElement != 0) {
				if (indexOfIndiviualValue == 0) {
					y1 = getHeight() - bottomMargin - bottomPadding + 5;
				} else {
					y1 = indiviualY + 5.0F;
				}
			}
			valueText = NumberFormatter.format(indiviualValue, "###,###,###,###,##0.00");
		} else {
			valueText = NumberFormatter.format(selectedDataPoint.value, "###,###,###,###,##0.00");
		}

		if (graphSymbol != null)
			valueText = valueText + " " + graphSymbol;

		Rect rect = new Rect();
		this.bubbleTextPaint.getTextBounds(valueText, 0, valueText.length(), rect);
		int xTextBound = rect.right - rect.left;
		int yTextBound = rect.bottom - rect.top;

		Rect ninePatchPadding = new Rect();
		this.bubbleBackground.getPadding(ninePatchPadding);

		int bubbleWidth = ninePatchPadding.left + ninePatchPadding.right + xTextBound;
		if (bubbleWidth < bubbleMinWidth) {
			bubbleWidth = bubbleMinWidth;
		}

		int bubbleHeight = ninePatchPadding.top + ninePatchPadding.bottom + yTextBound;
		if (bubbleHeight < bubbleMinHeight) {
			bubbleHeight = bubbleMinHeight;
		}

		// This is the inner height after the minimum-height clamp. The text baseline is centred
		// within it.
		int mrx = bubbleHeight - ninePatchPadding.top - ninePatchPadding.bottom;
		int bubbleLeft = (int) x1 - bubbleWidth / 2;
		int bubbleRight = bubbleLeft + bubbleWidth;
		int bubbleTop = (int) y1 - bubbleHeight - this.bubbleArrowUp.getHeight();
		int bubbleBottom = bubbleTop + bubbleHeight;

		if (bubbleLeft <= this.axisLabelWidth + leftPadding) {
			bubbleLeft = this.axisLabelWidth + leftPadding;
			bubbleRight = bubbleLeft + bubbleWidth;
		}

		if (bubbleTop <= topPadding) {
			bubbleTop = topPadding;
			bubbleBottom = bubbleTop + bubbleHeight;
		}

		if (bubbleRight >= getWidth() - rightPadding) {
			bubbleRight = getWidth() - rightPadding;
			bubbleLeft = bubbleRight - bubbleWidth;
		}

		if (bubbleBottom >= getHeight() - bottomMargin) {
			bubbleBottom = getHeight() - bottomMargin;
			bubbleTop = bubbleBottom - bubbleHeight;
		}

		this.bubbleBackground.setBounds(bubbleLeft, bubbleTop, bubbleRight, bubbleBottom);
		this.bubbleBackground.draw(canvas);
		// The arrow goes 2px above the bubble's final bottom, so it follows the bubble after
		// clamping rather than the touch point.
		canvas.drawBitmap(this.bubbleArrowUp, x1 - this.bubbleArrowUp.getWidth() / 2, bubbleBottom - 2,
				this.yLabelPaint);
		canvas.drawText(valueText, bubbleLeft + bubbleWidth / 2 - xTextBound / 2, bubbleTop
				+ ninePatchPadding.top + mrx / 2 + yTextBound / 2, this.bubbleTextPaint);
	}

	/**
	 * Needs columnWidth and scale from onDraw. Each series gets one column split evenly among its
	 * items. For example, columnWidth 200 and columnPadding 20 leave 160px, so 4 items get 40px
	 * bars. With a 50px gutter the x positions are 91, 131, 171 and 211. Every series needs at
	 * least one item, because the integer division by count throws on an empty one.
	 */
	protected final void computeBarPositions() {
		int barAreaWidth = this.columnWidth - this.columnPadding * 2;
		int x = this.axisLabelWidth + leftPadding + this.columnPadding;
		for (int i = 0; i < series.size(); i++) {
			GraphView.Series currentSeries = (GraphView.Series) this.series.get(i);
			ArrayList<GraphView.DataPoint> items = currentSeries.items;
			int count = items.size();
			int barWidth = (int) (barAreaWidth / count + 0.5F);
			for (int j = 0; j < count; j++) {
				GraphView.DataPoint dataPoint = (GraphView.DataPoint) items.get(j);
				// The extra 1px shifts each bar centre off the column's left edge.
				dataPoint.xPosition = (1 + (x + barWidth * j + barWidth / 2));
				dataPoint.yPosition = valueToY(dataPoint.value);
			}
			x += this.columnWidth;
		}
	}

	/**
	 * Rounds scale × (value − axisMin) to whole pixels and subtracts that from the baseline. For
	 * example, with baseline 710, axisMin 0 and scale 17.4, a value of 10 gives 174 and y 536. new
	 * BigDecimal(double) keeps the double's exact binary value.
	 */
	protected final int valueToY(BigDecimal value) {
		BigDecimal TempBig = value.subtract(new BigDecimal(this.axisMin));

		int v = (int) ((this.scale * TempBig.doubleValue()) + 0.5D);
		return getHeight() - this.bottomMargin - this.bottomPadding - v;
	}

	/**
	 * Measures first and draws second. The first pass adds up the first-line and second-line
	 * widths of all series names, plus 10px each, and shrinks the text if the wider total
	 * overflows. The second pass centres each name's lines under its column and adds separators
	 * between columns.
	 */
	private void drawXLabels(Canvas canvas) {
		int labelAreaWidth = getWidth() - axisLabelWidth - leftPadding - rightPadding - extraRightPadding;
		int columnSpace = labelAreaWidth / series.size();
		int dx = axisLabelWidth + leftPadding;
		int y = topPadding;
		int bottomY = getHeight() - bottomMargin;
		int maxLineCount = 0;
		int lineY1Width = 0;
		int lineY2Width = 0;
		int textSize = (int) (12 * getResources().getDisplayMetrics().density + 0.5F);
		xLabelPaint.setTextSize(textSize);
		for (int index = 0; index < this.series.size(); index++) {
			int lineCount = 0;
			Rect bounds = new Rect();
			// Carriage returns are removed from the stored name itself, so the change persists
			// beyond this draw.
			if (this.series.get(index).name.contains("\r")) {
				this.series.get(index).name = this.series.get(index).name.replace("\r", "");
			}

			String[] parts = ((GraphView.Series) this.series.get(index)).name.split("\n");
			if ((parts != null) && (parts.length > 0)) {
				parts[0] = parts[0].trim();
				xLabelPaint.getTextBounds(parts[0], 0, parts[0].length(), bounds);
				lineY1Width += bounds.right - bounds.left + 10;
				lineCount++;
			}

			if ((parts != null) && (parts.length >= 2)) {
				parts[1] = parts[1].trim();
				xLabelPaint.getTextBounds(parts[1], 0, parts[1].length(), bounds);
				lineY2Width += bounds.right - bounds.left + 10;
				lineCount++;
			}

			if (lineCount > maxLineCount) {
				maxLineCount = lineCount;
			}
		}

		// shrink the label text so the widest row of labels fits the available width
		int widestLine = Math.max(lineY1Width, lineY2Width);
		widestLine -= 10;
		if (widestLine > labelAreaWidth) {
			// The 12dp size is scaled by the overflow ratio. For example, a label area of 300 and
			// a widest row of 400 give 9dp, which is 18px at density 2.
			double scaledSize = (double) labelAreaWidth / widestLine * 12.0;
			int scaledSizeDp = (int) (scaledSize + 0.5D);

			textSize = (int) (scaledSizeDp * getResources().getDisplayMetrics().density + 0.5F);
		}

		xLabelPaint.setTextSize(textSize);
		int lineHeight = textSize + 5;
		// Label baselines start 16dp below the plot's bottom edge, and later lines follow every
		// textSize + 5 pixels.
		int labelTop = getHeight() - bottomMargin + (int) (16 * getResources().getDisplayMetrics().density + 0.5F);
		for (int index = 0; index < this.series.size(); index++) {
			int textY = labelTop;
			if (this.series.get(index).name.contains("\r")) {
				this.series.get(index).name = this.series.get(index).name.replace("\r", "");
			}

			String[] parts1 = ((GraphView.Series) this.series.get(index)).name.split("\n");
			if (parts1 != null) {
				Rect bounds = new Rect();
				for (int line = 0; line < parts1.length; line++) {
					xLabelPaint.getTextBounds(parts1[line], 0, parts1[line].length(), bounds);

					int textX = columnSpace / 2 + dx - (bounds.right - bounds.left) / 2;

					canvas.drawText(parts1[line], textX, textY, xLabelPaint);
					textY += lineHeight;
				}
			}

			dx += columnSpace;
			// Separators are drawn only between columns, never after the last one. The solid one
			// spans the label lines, and the dashed one runs through the plot from topPadding to
			// its bottom.
			if (index < this.series.size() - 1) {
				if (drawSeparatorForXAxis)
					canvas.drawLine(dx, labelTop - textSize, dx, labelTop + lineHeight * (maxLineCount - 1), separatorPaint);

				if (verticalSeparatorEnabled) {
					canvas.drawLine(dx, y, dx, bottomY, this.dashedLinePaint);
				}
			}
		}
	}

	/**
	 * After this, addSeries builds fresh extremes and onDraw skips the grid until new data
	 * arrives. Key colors are handed out again from palette[0].
	 */
	public final void reset() {
		for (int i = 0; i < this.colorKeys.length; i++) {
			this.colorKeys[i] = "x";
		}

		this.colorCount = 0;
		this.series = null;
		this.maxDataValue = null;
		this.minDataValue = null;
		this.axisValues = null;
		this.dataReady = false;
		this.needsRedraw = false;
	}

	/**
	 * Picks an axis step of 1, 2 or 5 times a power of ten that gives closest to seven rows.
	 */
	public void computeScale() {
		// Builds candidate steps of 1, 2 and 5 times powers of ten, from the digit count of
		// distance/7 up to that of distance, and keeps the one whose distance/step is nearest 7.
		// For example, 0..95 gives candidates 10, 20 and 50, with errors 2.5, 2.25 and 5.1, so the
		// step is 20 and the axis is 0..100 in 5 rows. At least one data point is needed, since
		// both extremes are dereferenced.
		double distance = this.maxDataValue.doubleValue() - this.minDataValue.doubleValue();
		int pow = (int) Math.round(distance);
		int len = String.valueOf(pow).length();

		double D = distance;
		double d = 7;

		String roughStep = String.valueOf((int) Math.round(D / d));
		int diff = roughStep.length() - 1;

		int[] steps = { 1, 2, 5 };
		ArrayList<Double> list = new ArrayList<Double>();

		for (int i = diff; i < len; i++) {
			double pw = Math.pow(10, i);
			for (int k = 0; k < steps.length; k++) {
				list.add(Double.valueOf(steps[k] * pw));
			}
		}

		Collections.sort(list);

		double step = ((Double) list.get(list.size() - 1)).doubleValue();
		double bestEt = Math.abs(7 - (distance / step));

		// Scanning from the largest step down with a strict comparison means a tie keeps the
		// larger step.
		for (int i = list.size() - 1; i >= 0; i--) {
			double et = 7 - (distance / ((Double) list.get(i)));
			et = Math.abs(et);
			if (et < bestEt) {
				step = ((Double) list.get(i)).doubleValue();
				bestEt = et;
			}
		}

		this.axisMin = Math.floor(this.minDataValue.doubleValue() / step) * step;
		this.axisMax = Math.ceil(this.maxDataValue.doubleValue() / step) * step;
		this.axisSteps = ((int) ((this.axisMax - this.axisMin) / step));
		this.axisStep2 = step;

		// A zero count means both extremes round onto the same multiple of the step, for example
		// all values equal to 0. The axis then falls back to 7 rows of 100 from axisMin.
		if (this.axisSteps == 0) {
			this.axisStep2 = 100.0D;
			this.axisSteps = 7;
		}

		computeAxisValues();

		this.dataReady = true;
	}

	/**
	 * For example, axisMin 0, step 20 and 5 steps give labels 0, 20, 40, 60, 80 and 100.
	 */
	protected void computeAxisValues() {
		this.axisValues = new double[this.axisSteps + 1];

		for (int i = 0; i < this.axisValues.length; i++) {
			this.axisValues[i] = (this.axisMin + i * this.axisStep2);
		}
	}

	public void setBubbleEnabled(boolean bb_enabled) {
		this.bubbleEnabled = bb_enabled;
	}

	/**
	 * Clears the flag before invalidating, so repeated calls queue one redraw per request.
	 */
	public final void refreshIfNeeded() {
		if (this.needsRedraw) {
			this.needsRedraw = false;
			invalidate();
		}
	}

	public void setShowTagOnBubble(boolean showTagOnBubble) {
		this.showTagOnBubble = showTagOnBubble;
	}

	/**
	 * showAllDataOnBubble defaults to true, so the multi-row bubble is drawn unless a caller turns
	 * it off.
	 */
	protected final void drawBubble(Canvas canvas)
	{
		if (this.showAllDataOnBubble)
		{
			drawAllDataBubble(canvas);
		} else {
			drawTotalBubble(canvas);
		}
	}

	public void setPreColorSetLength(int preColorSetLength) {
		this.preColorSetEnabled = true;
		this.preColorSetLength = preColorSetLength;
	}

	/**
	 * This is an inner class, so each Series belongs to a GraphView instance. Its protected
	 * constructor leaves creation to this package and its subclasses.
	 */
	public final class Series {
		public ArrayList<GraphView.DataPoint> items;
		protected String name;

		protected Series() {
		}
	}

	/**
	 * addSeries sets index and value, and computeBarPositions fills the pixel positions.
	 */
	public final class DataPoint implements Comparable {
		protected int index;
		public int xPosition;
		public int yPosition;
		public int seriesIndex;

		protected String key;

		public int colorIndex;
		public BigDecimal value;
		protected int order;

		public DataPoint() {
		}

		public final BigDecimal getValue() {
			return this.value;
		}

		/**
		 * Ordering is by value only, using BigDecimal.compareTo, so 2.0 and 2.00 compare as equal.
		 * Passing any object that is not a DataPoint throws ClassCastException.
		 */
		@Override
		public final int compareTo(Object other) {
			GraphView.DataPoint otherDataPoint = (GraphView.DataPoint) other;
			return this.value.compareTo(otherDataPoint.value);
		}
	}
}

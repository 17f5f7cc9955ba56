/*
 * Draws a bar chart as a ViewGroup whose children are bar views. addBar appends a bar and raises
 * the running maximum. onLayout spaces the grid lines evenly over the padded height, gives each
 * bar an equal share of the padded width and scales its height against that maximum. onDraw paints
 * a white background and the grid lines. Layout also hands each bar its gradient, which the bar
 * turns into a shader when it is itself laid out. The divider count and the bar spacing are read
 * only during layout.
 */
package com.solrotro.widget.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;

import app.core.ChartPalettes;
import app.core.GradientColors;

public class SimpleBarGraphView extends ViewGroup {

    private static int[] GRADIENT_COLORS = { Color.parseColor("#f0f0f0"), Color.parseColor("#d5d5d5") };
    private static int LINE_COLOR = Color.parseColor("#cccccc");

    private int minBarHeight;
    private int dividerCount = 10;
    private int paddingBetweenBars;
    private GradientColors[] colorSets;
    private Paint backgroundPaint, gridPaint;
    private int gridStep, gridTop;
    private double maxValue;

    private int extraCount = 0;

    /**
     * Counts below 2 fall back to 10, because layout divides by the count minus one, so a count of
     * 1 would divide by zero.
     */
    public void setDividerCount(int count) {
        if (count < 2) {
            dividerCount = 10;
        } else {
        	dividerCount = count;
        }
    }

    public SimpleBarGraphView(Context context) {
        super(context);
        initPaints();
    }

    public SimpleBarGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        setWillNotDraw(false);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.WHITE);

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setColor(LINE_COLOR);

        float density = getResources().getDisplayMetrics().density;
        // Bars with a positive value are never drawn shorter than 10 dp, rounded to whole pixels.
        minBarHeight = (int)(density * 10 + 0.5f);
    }

	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

		canvas.drawRect(new RectF(0, 0, getWidth(), getHeight()), backgroundPaint);

    	int currY = gridTop;
    	for (int i = 0; i < dividerCount; ++i) {
    		canvas.drawLine(0, currY, getWidth(), currY, gridPaint);
    		currY += gridStep;
    	}
    }

	@Override
    protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
        colorSets = ChartPalettes.getGradients(getChildCount());

        final int amountWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		final int amountHeight = getHeight() - getPaddingTop() - getPaddingBottom();

		// The integer division runs before the +0.5f. For example, a height of 455 with 10
		// dividers gives a step of 50 and leaves 5 px, which pushes the grid down so the last line
		// lands on the bottom padding edge.
		gridStep = (int)(amountHeight / (dividerCount - 1) + 0.5f);
		int remainingHeight = amountHeight - (gridStep * (dividerCount - 1));
		gridTop = getPaddingTop() + remainingHeight;

		int bottomSpace = getHeight() - gridTop - getPaddingBottom();
		int bottom = getHeight() - getPaddingBottom();

		// The width is split by the child count, so with no children only the grid is laid out.
		if (getChildCount() == 0)
			return;

		final int remainingWidth = amountWidth - ((getChildCount() - 1) * paddingBetweenBars);
		// The pixels dropped by integer division become extraSpace, and half of it goes on the
		// left to center the row of bars.
		int barWidth = (int)(remainingWidth / getChildCount() + 0.5f);

		final int extraSpace = amountWidth - (getChildCount() * barWidth + (getChildCount() - 1) * paddingBetweenBars);
		// bottomSpace equals nine steps when there are 10 dividers, so with a step of 50 it is
		// 450. maxBarHeight is then 375, which leaves topSpace at 75, one and a half steps below
		// the top line.
		int maxBarHeight = (int)(bottomSpace - gridStep * 1.5);
		int topSpace = bottomSpace - maxBarHeight;

		int currX = (int)(getPaddingLeft() + extraSpace / 2 + 0.5f);

        for (int i = 0; i < getChildCount(); i++) {
			if (!(getChildAt(i) instanceof BarView))
				continue;

			BarView child = ((BarView)getChildAt(i));

			// Bars cycle through the palette when there are more bars than gradients.
			int colorIndex = i;
			// Bars cycle through the gradients, so with 5 gradients the bar at index 5 reuses
			// gradient 0.
			if (i >= colorSets.length)
				colorIndex = i % colorSets.length;

			child.colorSet = colorSets[colorIndex];

			// With a maximum of 60 and a maxBarHeight of 375, a value of 30 gives 187.5 + 0.5,
			// which truncates to 188 px. Zero and negative values stay at 0, so maxValue is never
			// divided by when it is 0.
			int height = 0;
			if (child.value > 0)
				height = (int)((double)child.value / maxValue * (double)maxBarHeight + 0.5);

			if (child.value > 0 && height < minBarHeight)
				height = minBarHeight;

			// Every bar's bottom is the bottom padding edge, which is also the last grid line.
			child.layout(currX, gridTop + topSpace + (maxBarHeight - height), currX + barWidth, bottom);

			currX += paddingBetweenBars + barWidth;
        }
    }
    
    public void setPaddingBetweenBars(int value) {
    	paddingBetweenBars = value;
    }

    /**
     * A null value counts as zero. maxValue starts at 0 and only grows.
     */
    public final void addBar(BigDecimal value) {
    	double doubleValue = (value == null ? 0 : value.doubleValue());
    	addView(new BarView(getContext(), doubleValue));
    	if (maxValue < doubleValue)
    		maxValue = doubleValue;
    }

    private final class BarView extends View {

    	GradientColors colorSet;
        double value;
        Paint fillPaint, strokePaint;
        int cornerRadius;

        public BarView(Context context, double value) {
            super(context);
            this.value = value;
            this.colorSet = null;

            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);

            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            // The default paint color is black, so this gives a half-transparent black outline.
            strokePaint.setAlpha(150);

            float density = getResources().getDisplayMetrics().density;
            cornerRadius = (int)(density * 3 + 0.5f);
        }

        @Override
        protected final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (value > 0) {
                // The rect extends past the bottom by cornerRadius so that only the top corners
                // show rounded, and the line then draws a square bottom edge.
                RectF rect = new RectF(0, 0, getWidth(), getHeight() + cornerRadius);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
                canvas.drawLine(0, getHeight(), getWidth(), getHeight(), strokePaint);
            }
        }

        @Override
        protected final void onLayout(boolean changed, int l, int t, int r, int b) {
			if (colorSet != null) {
                // The gradient runs from colors[1] at the top to colors[0] at the bottom. It is
                // rebuilt on layout because it spans the bar's height.
                fillPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), colorSet.colors[1], colorSet.colors[0], Shader.TileMode.MIRROR));
			} else {
				fillPaint.setShader(null);
			}
        }
    }
}

/*
 * Draws a horizontal gauge: a filled bar covering a percentage of the width, a marker bitmap
 * placed at a target percentage, and, outside the new design, alternating long and short tick
 * marks along the bottom edge. setProgress, setTarget and setProgressColor only store values that
 * the next onDraw reads. init sizes the view in density-independent units and raises its default
 * height so the marker bitmap fits.
 */
package com.solrotro.pfm.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.solrotro.android.application.GBApplication;
import com.solrotro.cepsubesi.R;

public class RulerView extends View {
	private Paint progressPaint;
	private Paint tickPaint;

	private int progressColor = Color.GREEN;
	private int progress = 0;
	private int target = 0;

	private int defaultHeight;
	private int tickLongHeight;
	private int tickShortHeight;

	private Bitmap targetBitmap;

	private int tickSpacing;

	public RulerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RulerView(Context context) {
		super(context);
		init();
	}

	private void init() {
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setDither(true);
		progressPaint.setStyle(Paint.Style.FILL);
		progressPaint.setColor(progressColor);

		tickPaint = new Paint();
		tickPaint.setColor(Color.parseColor("#cccccc"));

		// Sizes are in dp scaled by screen density, so at density 2.0 the default height is 32 px
		// and ticks are 20 and 14 px tall.
		defaultHeight = (int) (16 * getResources().getDisplayMetrics().density);
		tickLongHeight = (int) (10 * getResources().getDisplayMetrics().density);
		tickShortHeight = (int) (7 * getResources().getDisplayMetrics().density);

		tickSpacing = (int) (12 * getResources().getDisplayMetrics().density);

		targetBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ruler_item);
		// The default height grows to the bitmap height so the bottom-aligned marker is never cut
		// off at the top.
		if (targetBitmap.getHeight() > defaultHeight) {
			defaultHeight = targetBitmap.getHeight();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// draw ticks at the bottom
		canvas.save();
		if (getPaddingLeft() > 0) {
			canvas.translate(getPaddingLeft(), 0);
		}

		boolean longTick = true;
		int maxWidth = getWidth() - (getPaddingLeft() + getPaddingRight());
		// Each pass moves the canvas right by spacing plus one pixel, so at density 2.0 (spacing
		// 24) and a 100 px inner width ticks land at 0, 25, 50, 75 and 100, five in total,
		// alternating long and short.
		for (int i = 0; i <= maxWidth; i += tickSpacing + 1) {
			if (longTick) {
				if (!GBApplication.isNewDesign()) {
					canvas.drawLine(0, getHeight(), 0, getHeight()
							- tickLongHeight, tickPaint);
				}
				longTick = false;
			} else {
				if (!GBApplication.isNewDesign()) {
					canvas.drawLine(0, getHeight(), 0, getHeight()
							- tickShortHeight, tickPaint);
				}
				longTick = true;
			}

			canvas.translate(tickSpacing + 1, 0);
		}
		// Restoring undoes the padding and tick translations so the bar and marker below are drawn
		// from the view's own left edge.
		canvas.restore();

		// draw progress as rect
		if (progress > 0) {
			Rect progRect = new Rect();
			// progress is read as a percentage of the full view width, padding ignored; width 300
			// and progress 40 give a 120 px bar, multiplying before dividing to keep integer
			// precision.
			progRect.set(0, 0, getWidth() * progress / 100, getHeight());
			canvas.drawRect(progRect, progressPaint);
		}

		// draw target as image
		if (target > 0) {
			// keep the image inside the view
			int tx = getWidth() * target / 100;
			int ty = getHeight() - targetBitmap.getHeight();
			int xDiff = getWidth() - targetBitmap.getWidth();

			// Clamping keeps the whole bitmap inside the view: width 300, bitmap 20 and target 100
			// give tx 300, cut to 280.
			if (tx > xDiff) {
				tx = xDiff;
			}

			canvas.drawBitmap(targetBitmap, tx, ty, progressPaint);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measureMode = MeasureSpec.getMode(heightMeasureSpec);
		int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
		int height = defaultHeight;

		// Only EXACTLY takes the parent's height; AT_MOST and UNSPECIFIED both yield
		// defaultHeight.
		if (measureMode == MeasureSpec.AT_MOST) {
			height = defaultHeight;
		} else if (measureMode == MeasureSpec.EXACTLY) {
			height = measureHeight;
		}
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setTarget(int target) {
		this.target = target;
	}

	public void setProgressColor(int color) {
		progressColor = color;

		// The same paint also draws the marker bitmap, so the colour affects both.
		progressPaint.setColor(color);
	}

}

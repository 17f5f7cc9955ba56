/*
 * A transparent View that draws a crop overlay from cropState. Everything outside the crop
 * rectangle is dimmed. If overlayBitmap is set, it is drawn semi-transparent inside the rectangle.
 * Otherwise the view draws corner brackets and sample points, scaled from image coordinates to the
 * screen, and schedules its own redraw every 80 ms. SampleListener appends to the shared points
 * list under that list's lock from elsewhere, and each frame swaps that list out. Each batch is
 * drawn large on one frame and small and faded on the next.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.CropState;

public final class ImageCropView extends View {
	private final Paint paint;
	/**
	 * This field must be set before the first draw, because onDraw reads it without a null check.
	 */
	public CropState cropState;
	/**
	 * When non-null, this bitmap replaces the brackets and points and uses the stronger dim color.
	 */
	public Bitmap overlayBitmap;
	public boolean highlighted;
	private final int dimColor;
	private final int dimColorStrong;
	private final int primaryColor;
	private final int secondaryColor;
	private final int pointColor;
	/**
	 * Package-private so SampleListener can append to it. Always lock on the list itself.
	 */
	List<SamplePoint> points;
	private List<SamplePoint> pendingPoints;

	@Override
	public final void onDraw(final Canvas canvas) {
		final Rect visibleRect = this.cropState.getCropRect();
		// With no crop rectangle yet, nothing is drawn and this call schedules no further redraw.
		if (visibleRect == null) {
			return;
		}
		final int canvasWidth = canvas.getWidth();
		final int canvasHeight = canvas.getHeight();
		// Unit 1 is COMPLEX_UNIT_DIP, so this is 3dp in pixels, e.g. 6 px at density 2.0. It is
		// the half-thickness of each bracket bar.
		final int pointRadius6 = (int) TypedValue.applyDimension(1, 3.0f, this.getResources().getDisplayMetrics());
		// Dim everything outside the crop rectangle
		this.paint.setColor((this.overlayBitmap == null) ? this.dimColor : this.dimColorStrong);
		// Four bands surround the crop rectangle: the full-width top band, the left and right
		// strips beside it, and the bottom band. The bottom band runs 500 px past the canvas
		// height.
		canvas.drawRect(0.0f, 0.0f, canvasWidth, visibleRect.top, this.paint);
		canvas.drawRect(0.0f, visibleRect.top, visibleRect.left, visibleRect.bottom, this.paint);
		canvas.drawRect(visibleRect.right, visibleRect.top, canvasWidth, visibleRect.bottom, this.paint);
		canvas.drawRect(0.0f, visibleRect.bottom, canvasWidth, canvasHeight + 500, this.paint);
		if (this.overlayBitmap != null) {
			// Paint alpha 160 of 255 sets the bitmap's transparency.
			this.paint.setAlpha(160);
			canvas.drawBitmap(this.overlayBitmap, null, visibleRect, this.paint);
		} else {
			int pointRadius4;
			// The flag is 0, giving the primary color, only when the view is not highlighted and
			// the crop state is invalid or unsnapped. For example, highlighted=false, valid=true,
			// snapped=true gives 1 and the secondary color.
			if (!this.highlighted && (!this.cropState.valid || !this.cropState.snapped)) {
				pointRadius4 = 0;
			} else {
				pointRadius4 = 1;
			}
			if (pointRadius4 == 0) {
				this.paint.setColor(this.primaryColor);
			} else {
				this.paint.setColor(this.secondaryColor);
			}
			// Corner brackets around the crop rectangle
			canvas.drawRect(visibleRect.left + pointRadius6, visibleRect.top - pointRadius6, visibleRect.left + visibleRect.width() / 3, visibleRect.top + pointRadius6, this.paint);
			canvas.drawRect(visibleRect.left - pointRadius6, visibleRect.top - pointRadius6, visibleRect.left + pointRadius6, visibleRect.top + visibleRect.height() / 3, this.paint);
			canvas.drawRect(visibleRect.left - pointRadius6, visibleRect.bottom - visibleRect.height() / 3, visibleRect.left + pointRadius6, visibleRect.bottom + pointRadius6, this.paint);
			canvas.drawRect(visibleRect.left + pointRadius6, visibleRect.bottom - pointRadius6, visibleRect.left + visibleRect.width() / 3, visibleRect.bottom + pointRadius6, this.paint);
			canvas.drawRect(visibleRect.right - visibleRect.width() / 3 + pointRadius6, visibleRect.bottom - pointRadius6, visibleRect.right - pointRadius6, visibleRect.bottom + pointRadius6, this.paint);
			canvas.drawRect(visibleRect.right - pointRadius6, visibleRect.bottom - visibleRect.height() / 3, visibleRect.right + pointRadius6, visibleRect.bottom + pointRadius6, this.paint);
			canvas.drawRect(visibleRect.right - pointRadius6, visibleRect.top - pointRadius6, visibleRect.right + pointRadius6, visibleRect.top + visibleRect.height() / 3, this.paint);
			canvas.drawRect(visibleRect.right - visibleRect.width() / 3, visibleRect.top - pointRadius6, visibleRect.right - pointRadius6, visibleRect.top + pointRadius6, this.paint);
			final Rect imageRect = this.cropState.getImageRect();
			// These are the scale factors from image to screen. A 600 px crop over a 1200 px image
			// gives 0.5, so a point at x=400 lands 200 px right of the crop's left edge.
			final float n4 = visibleRect.width() / (float) imageRect.width();
			final float n5 = visibleRect.height() / (float) imageRect.height();
			// Snapshots are taken because both fields are replaced below. Drawing then works on
			// the lists as they were at the start of the frame.
			final List<SamplePoint> pointsCopy = this.points;
			final List<SamplePoint> pendingCopy = this.pendingPoints;
			final int offsetX = visibleRect.left;
			final int offsetY = visibleRect.top;
			// Current points are drawn large, the previous batch small and faded
			if (!pointsCopy.isEmpty()) {
				// A fresh list takes new samples, and this batch becomes next frame's faded batch.
				// When the list is empty, the pending batch is cleared, but pendingCopy is still
				// drawn this frame.
				this.points = new ArrayList<>(5);
				this.pendingPoints = pointsCopy;
				this.paint.setAlpha(160);
				this.paint.setColor(this.pointColor);
				// The lock matches the one SampleListener takes, so no sample is added while the
				// list is iterated.
				synchronized (pointsCopy) {
					for (final SamplePoint pt : pointsCopy) {
						final int screenX = (int) (pt.x * n4);
						final int screenY = (int) (pt.y * n5);
						// The radius is a raw 6 px, not scaled by density.
						canvas.drawCircle((float) (screenX + offsetX), (float) (screenY + offsetY), 6.0f, this.paint);
					}
				}
			} else {
				this.pendingPoints = null;
			}
			if (pendingCopy != null) {
				// Alpha 80 makes the previous batch fainter than the current one at 160.
				this.paint.setAlpha(80);
				this.paint.setColor(this.pointColor);
				synchronized (pendingCopy) {
					for (final SamplePoint pt : pendingCopy) {
						final int screenX = (int) (pt.x * n4);
						final int screenY = (int) (pt.y * n5);
						canvas.drawCircle((float) (screenX + offsetX), (float) (screenY + offsetY), 3.0f, this.paint);
					}
				}
			}
			// Only the crop rectangle plus a 6 px margin is redrawn, which keeps the point
			// animation running without a bitmap.
			this.postInvalidateDelayed(80L, visibleRect.left - 6, visibleRect.top - 6, visibleRect.right + 6, visibleRect.bottom + 6);
		}
	}

	public ImageCropView(final Context context, final String primaryColor, final String s, final String pointColor) {
		super(context);
		// Flag 1 is ANTI_ALIAS_FLAG.
		this.paint = new Paint(1);
		this.getResources();
		this.dimColor = Color.parseColor("#60000000");
		this.dimColorStrong = Color.parseColor("#b0000000");
		this.primaryColor = Color.parseColor(primaryColor);
		// A null secondary color falls back to the primary color. Color.parseColor throws
		// IllegalArgumentException on any string it cannot parse.
		this.secondaryColor = ((s != null) ? Color.parseColor(s) : this.primaryColor);
		this.pointColor = Color.parseColor(pointColor);
		this.points = new ArrayList<>(5);
		this.pendingPoints = null;
		// 0 is fully transparent, so only the drawn overlay covers what lies beneath.
		this.setBackgroundColor(0);
	}

	static {
		final int[] pendingPointColors = new int[8];
		pendingPointColors[1] = 64;
		pendingPointColors[2] = 128;
		pendingPointColors[3] = 192;
		pendingPointColors[4] = 255;
		pendingPointColors[5] = 192;
		pendingPointColors[6] = 128;
		pendingPointColors[7] = 64;
	}
}

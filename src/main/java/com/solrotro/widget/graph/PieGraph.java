/*
 * Draws a ring-shaped pie chart from BigDecimal values, using two children laid out over the same
 * square: a PieView that strokes one coloured arc per slice, and a CenterView added after it that
 * draws the selected slice's percentage. addSlice marks the angles stale, and the next draw runs
 * prepareSlices, which assigns colours and has PieView.layoutSlices compute sweeps, percents and
 * start angles so that the selected slice is centred at the configured direction. A tap on the
 * ring selects the slice under the finger, and a tap in the middle steps to the neighbouring
 * slice. Both paths go through selectSlice and rotateBy, which animate the ring, hide the label
 * until the animation ends and then notify the listener. The classes share the slices list,
 * selectedIndex, hasPlaceholder, showLabel and anglesValid.
 */
package com.solrotro.widget.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import app.core.ChartPalettes;

public class PieGraph extends ViewGroup
{
	/**
	 * Slices in drawing order, null until the first addSlice; while hasPlaceholder is set, the
	 * last entry is the placeholder rather than a real slice.
	 */
	private ArrayList<Slice> slices;
	/**
	 * Used only when it has at least one colour per real slice; otherwise prepareSlices takes a
	 * palette sized to the slice count.
	 */
	private int[] colors;
	private int measuredSize;
	/**
	 * Turned into pixels once in init and handed to CenterView, where half of it is taken off the
	 * label radius.
	 */
	private int frameWidthDp = 10;
	private Direction direction = Direction.CENTER;
	/**
	 * Null means rotateBy takes the shortest path, while selectNextSlice steps clockwise.
	 */
	private Rotation rotation = null;
	private boolean showLabel = true;
	/**
	 * Cleared by addSlice and set by layoutSlices; prepareSlices recomputes only while this is
	 * false.
	 */
	private boolean anglesValid = false;

	/**
	 * Wrapped modulo the list size each time layoutSlices runs.
	 */
	public int selectedIndex = 0;

	protected OnSelectionChangedListener listener;

	/*
	 * When the sum of all slices is 0, a placeholder slice will be added in
	 * order to draw an empty pie graph.
	 */
	private boolean hasPlaceholder = false;

	private PieView pieView = null;

	private CenterView centerView = null;

	public PieGraph(final Context context)
	{
		super(context);
		init(context);
	}

	public PieGraph(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public final String getSelectedLabel()
	{
		// prepareSlices runs first so the text covers slices added since the last layout; this is
		// the two-decimal form, whereas the centre label shows the rounded one.
		prepareSlices();
		return "%" + slices.get(selectedIndex).formattedPercent;
	}

	private void init(final Context context)
	{
		pieView = new PieView(context);
		centerView = new CenterView(context);
		// PieView is added first, so CenterView sits on top and is offered touches before it.
		addView(pieView);
		
		// For example, 10 dp at density 2 gives a 20 px frame.
		final float density = getResources().getDisplayMetrics().density;
		centerView.setFrameWidth((int) (frameWidthDp * density));
		addView(centerView);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
	{
		int intrinsicHeight, intrinsicWidth;

		int mode = View.MeasureSpec.getMode(heightMeasureSpec);
		int availableHeight = View.MeasureSpec.getSize(heightMeasureSpec);

		// AT_MOST and EXACTLY both take the offered size; UNSPECIFIED counts as 0.
		if((mode == View.MeasureSpec.AT_MOST) || (mode == View.MeasureSpec.EXACTLY))
		{
			intrinsicHeight = availableHeight;
		}
		else
		{
			intrinsicHeight = 0;
		}

		mode = View.MeasureSpec.getMode(widthMeasureSpec);

		final int availableWidth = View.MeasureSpec.getSize(widthMeasureSpec);

		if((mode == View.MeasureSpec.AT_MOST) || (mode == View.MeasureSpec.EXACTLY))
		{
			intrinsicWidth = availableWidth;
		}
		else
		{
			intrinsicWidth = 0;
		}

		// The view is always square: offered 400 by 300, it measures 300 by 300, and if either
		// side is unspecified it measures 0.
		measuredSize = Math.min(intrinsicWidth, intrinsicHeight);

		setMeasuredDimension(measuredSize, measuredSize);
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b)
	{
		// Half the content width less 20 px, with integer division; a width of 300 with no padding
		// gives cx 140, so both children span 0 to 280. The width is used for the vertical extent
		// as well because the view is square.
		final float cx = (getWidth() - getPaddingLeft() - getPaddingRight()-20) / 2;

		final float vx = (int) (cx + getPaddingLeft());
		final float vy = (int) (cx + getPaddingTop());

		
		centerView.layout((int) (vx - cx), (int) (vy - cx), (int) (vx + cx),
				(int) (vy + cx));
		
		pieView.layout((int)vx - (int)cx, (int)vy - (int)cx, (int)vx + (int)cx,
				(int)vy + (int)cx);
	}

	// PieGraph specific methods

	public final void addSlice(final BigDecimal value)
	{
		if(slices == null)
		{
			slices = new ArrayList<Slice>();
		}

		final Slice slice = new Slice(value);

		// The placeholder is always last; it is dropped so the new slice joins the real ones.
		if(hasPlaceholder)
		{
			slices.remove(slices.size() - 1);
			hasPlaceholder = false;
		}

		slices.add(slice);

		// This only marks the layout stale; the new slice is drawn the next time the view draws.
		anglesValid = false;
	}

	public void setDirection(final Direction direction)
	{
		// CenterView.onDraw uses the new value for the label at once, but layoutSlices applies it
		// to the ring only the next time angles are recomputed.
		this.direction = direction;
	}

	public void setRotation(final Rotation rotation)
	{
		// Null gives shortest-path animation, as described for the field.
		this.rotation = rotation;
	}

	public void setColorList(final int[] colors)
	{
		this.colors = colors;
	}

	public void setInitialIndex(int index)
	{
		// Wrapped at layout, so index 5 with three slices selects slice 2.
		this.selectedIndex = index;
	}
	
	public void setOnSelectionChangedListener(OnSelectionChangedListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Assigns each real slice the colour at its own index and then recomputes the geometry; the
	 * placeholder gets the same colour as the first slice.
	 */
	private void prepareSlices()
	{
		if(!anglesValid)
		{
			if(slices != null)
			{
				final int numSlices = sliceCount();

				// The color list is built from the slice count when no array given to
				// setColorList covers every slice.
				int[] sliceColors = colors;
				if((sliceColors == null) || (sliceColors.length < numSlices))
				{
					sliceColors = ChartPalettes.getColors(numSlices);
				}

				for(int i = 0; i < numSlices; ++i)
				{
					final Slice slice = slices.get(i);

					slice.color = sliceColors[i];
				}

				if(hasPlaceholder)
				{
					final Slice slice = slices.get(slices.size() - 1);
					slice.color = sliceColors[0];
				}
			}

			// Also reached when slices is null, in which case layoutSlices only sets anglesValid.
			pieView.layoutSlices();
		}
	}

	/**
	 * Counts real slices, leaving out the placeholder, and gives 0 for a null or empty list.
	 */
	private int sliceCount()
	{
		if(slices != null)
		{
			int numSlices = slices.size();

			if(hasPlaceholder)
			{
				numSlices -= 1;
			}

			if(numSlices > 0)
			{
				return numSlices;
			}
		}

		return 0;
	}

	// Moves the selection to the neighbouring slice in the configured rotation direction
	private void selectNextSlice()
	{
		final Rotation c_rotation = (rotation == null) ? Rotation.CLOCKWISE : rotation;

		// Ignored while the ring is turning, or when the list holds fewer than two entries.
		if(!pieView.animating && (slices != null) && (slices.size() > 1))
		{
			final int numSlices = sliceCount();

			int nextIndex;

			switch(c_rotation)
			{
			case COUNTERCLOCKWISE:
				// Wraps backwards, so index 0 of 3 goes to 2.
				nextIndex = selectedIndex - 1;
				if(nextIndex < 0)
				{
					nextIndex = numSlices - 1;
				}
				break;

			default:
				// Wraps forwards, so index 2 of 3 goes to 0.
				nextIndex = (selectedIndex + 1) % numSlices;
				break;
			}

			pieView.selectSlice(nextIndex);
		}
	}

	// CenterView

	final class CenterView extends View
	{
		/**
		 * In pixels; replaced from init by the density-scaled frame width.
		 */
		private int frameWidth = 10;

		private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		private int radius;

		private int centerX;
		private int centerY;

		private int textSize;

		/**
		 * Radius of the central circle that accepts step-to-next taps; it is set in onLayout.
		 */
		private int touchRadius;
		private int touchMargin = 2;

		public CenterView(final Context context)
		{
			super(context);

			textPaint.setDither(true);
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setAntiAlias(true);
			textPaint.setColor(0xFF000000);

			final Typeface font = Typeface.create("sans-serif", Typeface.NORMAL);
			textPaint.setTypeface(font);
		}

		public final void setFrameWidth(final int width)
		{
			frameWidth = width;
		}

		@Override
		protected final void onDraw(final Canvas c)
		{
			super.onDraw(c);

			// Skipped while showLabel is false, which is the case during a rotation animation.
			if(showLabel && (slices != null) && !slices.isEmpty())
			{
				final Rect bounds = new Rect();

				// Shows the whole-number percent, unlike getSelectedLabel, which shows up to two
				// decimals.
				final String c_label = "%" + slices.get(selectedIndex).roundedPercent;

				// get bounds
				textPaint.getTextBounds(c_label, 0, c_label.length(), bounds);

				// position the label
				final int w = bounds.right - bounds.left;
				// Adding h/2 to the baseline centres the text vertically on the given y.
				final int h = bounds.bottom - bounds.top;
				float x = 0;
				float y = 0;
				// With a width of 280 and a frame of 20, radius is 130 and dr is 65, so side
				// labels sit 65 px from the centre.
				int dr = radius / 2;
				switch(direction)
				{
				case RIGHT:
					x = (centerX + dr);
					y = (centerY + h / 2);
					break;

				case TOP:
					x = (centerX - w / 2);
					y = (centerY - dr);
					break;

				case BOTTOM:
					x = (centerX - w / 2);
					y = (h + (centerY + dr));
					break;

				case LEFT:
					// For LEFT the text ends at dr to the left of the centre instead of starting
					// there.
					x = (centerX - dr - w);
					y = (centerY + h / 2);
					break;

				case CENTER:
					x = (centerX - w / 2);
					y = (centerY + h / 2);
					break;

				default:
					break;
				}

				c.drawText(c_label, x, y, textPaint);
			}
		}

		@Override
		protected final void onLayout(final boolean changed, final int l, final int t, final int r, final int b)
		{
			super.onLayout(changed, l, t, r, b);

			centerX = getWidth() / 2;
			centerY = getHeight() / 2;

			// Continuing the example: radius is 280/2 − 10 = 130 and textSize is 65.
			radius = getWidth() / 2 - (frameWidth / 2);
			textSize = radius / 2;

			// Keeps the text readable on very small views.
			if(textSize < 10)
			{
				textSize = 10;
			}

			textPaint.setTextSize(textSize);

			// Integer division: 130/3 = 43, minus 2/2, gives a touch radius of 42.
			touchRadius = (int) ((radius / 3) - (touchMargin / 2));
		}

		@Override
		public final boolean onTouchEvent(final MotionEvent event)
		{
			final float x = event.getX();
			final float y = event.getY();

			boolean handled = false;

			final float deltaX = x - centerX;
			final float deltaY = y - centerY;

			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				// DOWN is claimed only inside the inner circle. Claiming it is what delivers the
				// matching UP here; returning false lets the ViewGroup pass the touch on to the
				// PieView underneath.
				handled = touchRadius * touchRadius >= deltaX * deltaX + deltaY * deltaY;
			}
			else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				// The UP must also land inside the circle, so dragging out before lifting selects
				// nothing.
				if(touchRadius * touchRadius >= deltaX * deltaX + deltaY * deltaY)
				{
					handled = true;
					selectNextSlice();
				}
			}
			else
			{
				handled = super.onTouchEvent(event);
			}

			return handled;
		}
	}

	// PieView

	final class PieView extends View
	{
		private RectF bounds = null;

		private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		/**
		 * Cumulative rotation in degrees; fillAfter keeps the view at this angle, and the next
		 * animation starts from it.
		 */
		private float currentAngle = 0;

		/**
		 * Set by the animation listener; taps and stepping are ignored while it is true.
		 */
		boolean animating = false;

		/**
		 * Counterclockwise offset, set by layoutSlices, that puts the selected slice's middle at
		 * directionOffset.
		 */
		private float rotationAngle;
		private float directionOffset;

		private int radius;
		private int centerX;
		private int centerY;

		public PieView(final Context context)
		{
			super(context);

			paint.setDither(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			paint.setStrokeWidth(15F);
		}

		@Override
		protected final void onDraw(final Canvas c)
		{
			super.onDraw(c);

			prepareSlices();

			c.save();

			// Canvas angles run clockwise from 3 o'clock, so turning back by rotationAngle places
			// the selected slice's middle at directionOffset counterclockwise; for example, TOP at
			// 90 puts it at 12 o'clock.
			c.rotate(-rotationAngle, centerX, centerY);

			if(slices != null)
			{
				for(int i = 0; i < slices.size(); i++)
				{
					final Slice slice = slices.get(i);

					paint.setColor(slice.color);

					// The selected arc is drawn thicker, at 18 px against 14 px for the others.
					if(i == selectedIndex)
					{
						paint.setStrokeWidth(18F);
						c.drawArc(bounds, 0, slice.sweep, false, paint);
					}
					else
					{
						paint.setStrokeWidth(14F);
						c.drawArc(bounds, 0, slice.sweep, false, paint);
					}

					// Each arc is drawn from 0 and the canvas then advances by its sweep, so the
					// next slice begins where this one ends.
					c.rotate(slice.sweep, centerX, centerY);
				}
			}

			c.restore();
		}

		@Override
		public final boolean onTouchEvent(final MotionEvent event)
		{
			boolean handled = false;

			// DOWN is always claimed so that the UP reaches this view.
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				handled = true;
			}
			else
			{
				if(event.getAction() == MotionEvent.ACTION_UP)
				{
					final int numSlices = sliceCount();

					if(!animating && (slices != null) && (numSlices > 0))
					{
						final float x = event.getX();
						final float y = event.getY();

						final float x2 = x - centerX;
						final float y2 = y - centerY;

						// Anywhere inside the outer radius counts as a hit, but taps near the
						// centre are taken by CenterView first.
						if((radius * radius) >= (x2 * x2 + y2 * y2))
						{
							final double dx = (double) x - centerX;
							// y is flipped so that up is positive, as in the usual mathematical
							// convention.
							final double dy = (double) centerY - y;

							// Quadrants 1 to 4 run counterclockwise from the top right.
							int quadrant = 0;

							if(dx >= 0)
							{
								if(dy >= 0)
								{
									quadrant = 0x01;
								}
								else
								{
									quadrant = 0x04;
								}
							}
							else
							{
								if(dy >= 0)
								{
									quadrant = 0x02;
								}
								else
								{
									quadrant = 0x03;
								}
							}

							// angle of the touch point, counterclockwise from the positive x axis
							double offset = 0;

							switch(quadrant)
							{
							case 0x01:
								offset = 0;
								// Straight up (dx 0, dy 50) gives asin(1), which is 90°.
								offset += (Math.asin((dy / Math.hypot(dx, dy)))*180)/Math.PI;
								break;

							case 0x02:
								offset = 180;
								// For dx −30 and dy 40, the result is 180 − 53.13 = 126.87°.
								offset -= (Math.asin((dy / Math.hypot(dx, dy)))*180)/Math.PI;
								
								break;

							case 0x03:
								offset = 180;
								// For dx −30 and dy −40, asin(−0.8) is −53.13, which is negated
								// and added: 233.13°.
								offset += (Math.asin((dy / Math.hypot(dx, dy)))*(-1)*180)/Math.PI;
								break;

							case 0x04:
								offset = 360;
								// For dx 30 and dy −40, the result is 360 − 53.13 = 306.87°.
								offset += (Math.asin((dy / Math.hypot(dx, dy)))*180)/Math.PI;
								break;

							default:
								break;
							}

							final float touchAngle = (float) offset;
							
							// Stays 0 when no slice range contains the angle.
							int touchedIndex = 0;
							
							// Slice i covers counterclockwise angles from startAngle − sweep up to
							// startAngle.
							for (int i = 0; i < slices.size(); i++) {
								Slice slice = slices.get(i);
								float rightEdgeAngle = slice.startAngle;
								float leftEdgeAngle = slice.startAngle-slice.sweep;
								if(leftEdgeAngle < 0)
								{
									leftEdgeAngle += 360;
								}

								// A range that crosses 0° is tested as two parts; start 10 with
								// sweep 30 gives 340 to 10, so both 350 and 5 match.
								if(rightEdgeAngle < leftEdgeAngle)
								{
									if(touchAngle >= leftEdgeAngle || touchAngle <= rightEdgeAngle)
									{
										touchedIndex = i;
										break;
									}
								}
								else
								{
									if(touchAngle >= leftEdgeAngle && touchAngle <= rightEdgeAngle)
									{
										touchedIndex = i;
										break;
									}
								}
								
							}
							
							// A hit on the placeholder, whose index equals the real count, selects
							// nothing.
							if (!hasPlaceholder || (touchedIndex < numSlices)) {
								selectSlice(touchedIndex);
							}
						}
					}
				}

				handled = super.onTouchEvent(event);
			}

			return handled;
		}

		@Override
		protected final void onLayout(final boolean changed, final int l, final int t, final int r, final int b)
		{
			super.onLayout(changed, l, t, r, b);

			centerX = getWidth() / 2;
			centerY = getHeight() / 2;

			// Width 280 gives radius 120, which leaves room for the arc stroke.
			radius = ((getWidth() / 2) - 20);

			bounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		}

		public final void layoutSlices()
		{
			if((slices != null) && (slices.size() > 0))
			{
				selectedIndex = selectedIndex % slices.size();

				double total = 0.00;

				for(final Slice slice : slices)
				{
					// Negative values are left out of the total.
					if((slice.value != null) && (BigDecimal.ZERO.compareTo(slice.value) <= 0))
					{
						total += slice.value.doubleValue();
					}
				}

				// get offset for direction
				directionOffset = 0;

				// Counterclockwise degrees from 3 o'clock where the selected slice's middle will
				// sit; CENTER uses the same ring offset as TOP.
				switch(direction)
				{
				case TOP:
					directionOffset = 90;
					break;

				case BOTTOM:
					directionOffset = 270;
					break;

				case LEFT:
					directionOffset = 180;
					break;

				case RIGHT:
					directionOffset = 0;
					break;

				case CENTER:
					directionOffset = 90;
					break;

				default:
					break;
				}

				rotationAngle = directionOffset;

				// Formats with up to two fraction digits.
				DecimalFormat df = new DecimalFormat("##.##");
				String zero = String.valueOf(df.format((long) 0));

				hasPlaceholder = false;

				// When no value is positive, each real slice gets 1° and a placeholder fills the
				// rest, so three slices leave the placeholder 357°.
				if(total == 0)
				{
					hasPlaceholder = true;
					float startAngle = 0;
					for(int index = 0; index < slices.size(); index++)
					{
						final Slice slice = slices.get(index);
						slice.sweep = 1;
						slice.percent = 0.0;
						slice.roundedPercent = "0";
						slice.formattedPercent = zero;
						startAngle += slice.sweep;
					}

					// Its value is −1, and since it is appended last, sliceCount leaves it out.
					final Slice slice = new Slice(new BigDecimal("-1"));
					slice.sweep = 360 - startAngle;
					slice.percent = 0.00;
					slice.roundedPercent = "0";
					slice.formattedPercent = zero;
					slice.color = slices.get(0).color;
					slices.add(slice);

				}
				else
				{
					float startAngle = 0;

					// setting values for zero sliced values
					for(int index = 0; index < slices.size(); index++)
					{
						final Slice slice = slices.get(index);

						// Zero and negative slices get a fixed 1° sweep and show 0 percent.
						if(BigDecimal.ZERO.compareTo(slice.value) >= 0)
						{

							slice.sweep = 1;
							slice.percent = 0.0;
							slice.roundedPercent = "0";
							slice.formattedPercent = zero;
							startAngle += slice.sweep;

						}
					}

					// The degrees left for positive slices. Values 30, 0 and 10 leave 359, with a
					// total of 40.
					float tempAngle = 360 - startAngle;

					for(int index = 0; index < slices.size(); index++)
					{
						final Slice slice = slices.get(index);

						if(BigDecimal.ZERO.compareTo(slice.value) < 0)
						{
							// Continuing the example: 30 × 359 / 40 = 269.25° and 10 gives 89.75°.
							slice.sweep = (float) (slice.value.doubleValue() * tempAngle / total);
							// The percent is taken before the 1° minimum below, so it reflects the
							// value's share (75 and 25 here), while raised tiny sweeps can push
							// the ring slightly past 360°.
							slice.percent = (100 * slice.sweep) / tempAngle;
							if(slice.sweep < 1)
							{
								slice.sweep = 1;
							}
							// The rounded form is used by the centre label, and the two-decimal
							// form by getSelectedLabel.
							slice.roundedPercent = String.valueOf(Math.round(slice.percent));
							slice.formattedPercent = String.valueOf(df.format(slice.percent));
						}
					}

				}

				// set initial start angle
				float initialAngle = rotationAngle;

				// Adds up the sweeps before the selected slice plus half of its own; with TOP and
				// slice 0 of the example, this gives 90 + 134.625 = 224.625.
				for(int index = 0; index < selectedIndex; index++)
				{
					initialAngle += slices.get(index).sweep;
				}

				initialAngle += slices.get(selectedIndex).sweep / 2F;

				if(initialAngle >= 360F)
				{
					initialAngle = initialAngle % 360F;
				}

				rotationAngle = initialAngle;

				// setting slice start angles
				for(int index = 0; index < slices.size(); index++)
				{
					final Slice slice = slices.get(index);

					// startAngle is the slice's counterclockwise edge, and each next slice starts
					// where this one ends.
					slice.startAngle = initialAngle;

					initialAngle -= slice.sweep;

					if(initialAngle < 0F)
					{
						initialAngle += 360F;
					}
				}
			}

			anglesValid = true;
		}

		final void selectSlice(final int index)
		{
			if((slices != null) && (slices.size() > 0))
			{
				// With a placeholder, an index past the end falls back to slice 0.
				int renderedIndex = index;

				if(hasPlaceholder && (renderedIndex >= slices.size()))
				{
					renderedIndex = 0;
				}

				if(renderedIndex != selectedIndex)
				{
					final Slice slice = slices.get(renderedIndex);
					// The distance from the slice's middle to directionOffset. In the example,
					// slice 1 starts at 315.375 with sweep 1, so its middle is 314.875 and angleTo
					// is 224.875.
					final float angleTo = slice.startAngle - directionOffset - (slice.sweep / 2F);
					pieView.rotateBy(angleTo);
					// Updated before the animation runs; the listener hears of it only when the
					// animation ends.
					selectedIndex = renderedIndex;
				}
			}
		}
		

		/**
		 * Does nothing for a zero angle or when the list holds fewer than two entries.
		 */
		private void rotateBy(final float angle)
		{
			if((angle != 0F) && (slices != null) && (slices.size() > 1))
			{
				float toAngle;
				final float fromAngle = currentAngle;
				float c_angle = angle;

				// Brings the angle into −180 to 180, so 224.875 becomes −135.125.
				if(getPieGraph().rotation == null)
				{
					// shortest path
					if(c_angle > 180F)
					{
						c_angle -= 360F;
					}
					else if(c_angle < -180F)
					{
						c_angle += 360F;
					}
				}
				else
				{
					switch(getPieGraph().rotation)
					{
					case CLOCKWISE:
						if(c_angle < 0F)
						{
							// Clockwise-only makes a negative angle positive, so −135.125 becomes
							// 224.875.
							c_angle = ((360F + c_angle) % 360F);
						}
						break;

					case COUNTERCLOCKWISE:
						if(c_angle > 0F)
						{
							// Counterclockwise-only makes a positive angle negative, so 224.875
							// becomes −135.125.
							c_angle %= 360F;
							c_angle = (c_angle - 360F);
						}
						break;

					default:
						if(c_angle > 180F)
						{
							c_angle -= 360F;
						}
						else if(c_angle < -180F)
						{
							c_angle += 360F;
						}
						break;

					}
				}

				toAngle = c_angle + fromAngle;

				// RotateAnimation turns clockwise for positive angles, about the pivot in view
				// coordinates.
				final Animation anim = new RotateAnimation(fromAngle, toAngle, centerX, centerY);

				final float absAngle = Math.abs(c_angle);

				final float overshoot;

				// The tension is overshoot divided by the angle: 90° gives about 1.78 and 3° gives
				// about 13.3.
				if(absAngle < 5F)
				{
					overshoot = 40F;
				}
				else
				{
					overshoot = 160F;
				}

				anim.setInterpolator(new OvershootInterpolator(overshoot / absAngle));

				anim.setDuration(250);
				// Keeps the final rotation after the animation, because onDraw does not apply
				// currentAngle.
				anim.setFillAfter(true);

				startAnimation(anim);

				// set the pie view angles
				for(final Slice slice : slices)
				{
					// Moves the start angles with the turned view so that hit testing matches the
					// screen: 315.375 − (−135.125) = 450.5, which wraps to 90.5, so slice 1 spans
					// 89.5 to 90.5.
					slice.startAngle = (slice.startAngle - c_angle) % 360F;

					if(slice.startAngle < 0)
					{
						slice.startAngle += 360F;
					}
				}

				currentAngle = toAngle;

				final PieView pie = this;

				showLabel = false;

				anim.setAnimationListener(new Animation.AnimationListener()
				{
					@Override
					public void onAnimationStart(final Animation animation)
					{
						pie.animating = true;
					}

					@Override
					public void onAnimationRepeat(final Animation animation)
					{
						// nothing to do
					}

					@Override
					public void onAnimationEnd(final Animation animation)
					{
						pie.animating = false;
						
						pie.getPieGraph().showLabel = true;
						// Redraws the centre so that the hidden label appears again.
						pie.getPieGraph().centerView.invalidate();
						
						if(pie.getPieGraph().listener != null)
						{
							// Reports the index and colour that are selected when the animation
							// ends.
							Slice slice = pie.getPieGraph().slices.get(pie.getPieGraph().selectedIndex);
							pie.getPieGraph().listener.onSelectionChanged(pie.getPieGraph().selectedIndex, slice.color);
						}
					}
				});
			}
		}

		final PieGraph getPieGraph()
		{
			return PieGraph.this;
		}
	}

	// Slice

	final class Slice
	{
		/**
		 * Null is replaced by zero in the constructor, and the placeholder uses −1.
		 */
		BigDecimal value;
		
		/**
		 * Share of the degrees given to positive slices, in percent.
		 */
		double percent;
		String roundedPercent;
		String formattedPercent;

		/**
		 * Counterclockwise degrees of the slice's leading edge, kept in line with the current
		 * rotation by rotateBy.
		 */
		float startAngle;
		float sweep;

		int color;

		private Slice(final BigDecimal value)
		{
			if(value != null)
			{
				this.value = value;
			}
			else
			{
				this.value = BigDecimal.ZERO;
			}
		}
	}

	// OnSelectionChangedListener

	public interface OnSelectionChangedListener
	{
		/**
		 * Called with the selected index and its colour once a rotation animation ends.
		 */
		public void onSelectionChanged(final int index, final int color);
	}

	// Direction

	public static enum Direction
	{
		/**
		 * Sets where the selected slice's middle sits and where the label is drawn; CENTER keeps
		 * the label in the middle.
		 */
		RIGHT, TOP, BOTTOM, LEFT, CENTER
	}

	// Rotation

	public static enum Rotation
	{
		CLOCKWISE, COUNTERCLOCKWISE
	}
}

/*
 * A horizontal row of indicator dots in which the selected dot shows a different drawable. The
 * count comes from a styled attribute or setDotCount, and createDots builds the ImageViews and
 * keeps them in dots. setSelectedPosition repaints every dot from that array. selectedDotResource
 * picks the selected drawable from greenDot, turquoiseDot and firstDotHighlighted, and both color
 * setters repaint at once.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;

public class DotContainer extends LinearLayout {
	// spacing of LEFT and RIGHT margins of every dots with their neighbours
	protected float dotSpacing = 4.0f;
	// number of dots
	protected int dotCount = 1;
	// selected position
	protected int selectedPosition = 0;
	// images
	protected ImageView dots[];

	protected boolean firstDotHighlighted;

	public DotContainer(final Context context) {
		super(context);
		setupLayout();
	}

	public DotContainer(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DotContainer);

		// Attributes are read by index, 0 for the count and 1 for the highlight flag; a count of 0
		// or a missing attribute keeps the default of 1, for which createDots draws nothing.
		final int dotCount_ = a.getInt(0, 0);
		this.firstDotHighlighted = a.getBoolean(1, false);
		if (dotCount_ != 0) {
			this.dotCount = dotCount_;
		}
		a.recycle();

		setupLayout();
	}

	/**
	 * Builds count new dots with index 0 selected; selectedPosition keeps its old value until
	 * setSelectedPosition is called.
	 */
	public void setDotCount(final int count) {
		if (getChildCount() > 0) {
			removeAllViews();
		}
		createDots(count);
		invalidate();
	}

	private void createDots(final int dotCount) {
		// A count of one or less creates no views and leaves dots unchanged.
		if (dotCount > 1) {
			dots = null;
			dots = new ImageView[dotCount];

			final Context context = getContext();
			// At density 2.0, 4 dp becomes (int)(8.0 + 0.5) = 8 px of margin per side, so
			// neighbours sit 16 px apart; one LayoutParams object is shared by all dots.
			final float scale = context.getResources().getDisplayMetrics().density;
			// dot spacing in pixels
			final int spacing = (int) (this.dotSpacing * scale + 0.5f);

			final LinearLayout.LayoutParams itemsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			itemsLayout.gravity = Gravity.CENTER;
			itemsLayout.setMargins(spacing, 0, spacing, 0);

			for (int i = 0; i < dotCount; i++) {
				dots[i] = new ImageView(getContext());
				dots[i].setLayoutParams(itemsLayout);

				if (i != 0) {
					dots[i].setBackgroundResource(R.drawable.white_dot_image);
				} else {
					dots[i].setBackgroundResource(selectedDotResource());
				}
				addView(dots[i]);
			}
		}
	}

	private void setupLayout() {
		final LinearLayout.LayoutParams container_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		container_params.gravity = Gravity.CENTER;

		setLayoutParams(container_params);

		setBackgroundColor(Color.TRANSPARENT);

		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.HORIZONTAL);

		createDots(dotCount);
	}

	public void setSelectedPosition(final int position) {
		// Positions out of range, or no dots yet, are ignored and selectedPosition stays as it
		// was.
		if (dots == null || position < 0 || position >= dots.length) {
			return;
		}

		for (int i = 0; i < dots.length; i++) {
			if (position == i) {
				dots[i].setBackgroundResource(selectedDotResource());
			} else {
				dots[i].setBackgroundResource(R.drawable.white_dot_image);
			}
		}
		this.selectedPosition = position;

	}

	/** The selected dot is drawn green (the pagers' greenDot attribute). */
	protected boolean greenDot;

	/** The selected dot is drawn turquoise, unless it is green. */
	protected boolean turquoiseDot;

	/**
	 * Repaints through setSelectedPosition so the color change shows at once.
	 */
	public void setGreenDot(final boolean greenDot) {
		this.greenDot = greenDot;
		setSelectedPosition(this.selectedPosition);
	}

	public void setTurqouiseDot(final boolean turquoiseDot) {
		this.turquoiseDot = turquoiseDot;
		setSelectedPosition(this.selectedPosition);
	}

	/**
	 * Green, else turquoise, else the highlighted or the red dot.
	 */
	private int selectedDotResource() {
		if (greenDot) {
			return R.drawable.green_dot_image;
		}
		if (turquoiseDot) {
			return R.drawable.turquoise_dot_image;
		}
		return firstDotHighlighted ? R.drawable.dot_withbackground_image : R.drawable.red_dot_image;
	}

	public int getSelectedPosition() {
		return this.selectedPosition;
	}
}

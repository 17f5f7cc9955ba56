/*
 * Animates a TextView from one BigDecimal to another and rewrites its text on every frame as a
 * whole-number string, a space and the currency suffix. animateValue stores both ends and builds a
 * linear BigDecimal evaluator. It then starts a ValueAnimator, shaped by the configured
 * interpolator and duration, whose update listener does the formatting.
 */
package com.solrotro.widget;

import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import java.math.BigDecimal;

import app.core.NumberFormatter;
import com.solrotro.cepsubesi.R;

public class CountingTextView extends TextView {
	private BigDecimal startValue = BigDecimal.ZERO;
	private BigDecimal endValue = BigDecimal.ZERO;
	public int duration = 1200;
	private TimeInterpolator interpolator;

	/**
	 * Suffix written after the number; it is read on every frame, so changing it mid-animation
	 * affects the later frames.
	 */
	String currency;

	private String format = "%d";

	public CountingTextView(Context context) {
		this(context, null);
		initAttributes(null, 0);
	}

	public CountingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
			setText(getText());
		}
		initAttributes(attrs, 0);
	}

	public CountingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (isInEditMode()) {
			setText(getText());
		}
		initAttributes(attrs, defStyle);
	}

	private void initAttributes(AttributeSet attrs, int defStyle) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CountingTextView, defStyle, 0);
		// Duration in milliseconds comes from the first attribute of the styleable and falls back
		// to 1200.
		duration = a.getInt(0, 1200);
		a.recycle();
		// Each construction installs a fresh accelerate-decelerate interpolator, so
		// setInterpolator only takes effect when called after the view is built.
		interpolator = new AccelerateDecelerateInterpolator();
	}

	public final void animateValue(BigDecimal startValue, BigDecimal endValue) {
		boolean useDecimals = false;

		// A null start or end is treated as zero rather than handed to the animator.
		if (startValue != null)
			setStartValue(startValue);
		else
			setStartValue(BigDecimal.ZERO);
		if (endValue != null)
			setEndValue(endValue);
		else
			setEndValue(BigDecimal.ZERO);
		int animDuration = duration;
		// An end of zero skips the animation, because with a duration of 0 the animator jumps
		// straight to the final value; compareTo also counts 0.00 as zero, which equals would not.
		if (this.endValue.compareTo(BigDecimal.ZERO) == 0)
			animDuration = 0;

		TypeEvaluator<BigDecimal> evaluator = new TypeEvaluator<BigDecimal>() {
			@Override
			public BigDecimal evaluate(float fraction, BigDecimal start, BigDecimal end) {
				// Linear step in BigDecimal: for start 0, end 1000 and fraction 0.25 this gives
				// 250, where the fraction has already been shaped by the interpolator.
				return start.add(end.subtract(start).multiply(new BigDecimal(fraction)));
			}
		};

		final ValueAnimator valueAnimator = ValueAnimator.ofObject(evaluator, this.startValue, this.endValue);

		valueAnimator.setInterpolator(interpolator);

		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				if (useDecimals) {
					CountingTextView.this.setText(String.format("%s %s", NumberFormatter.format((BigDecimal) animation.getAnimatedValue(), "###,###,###,###,##0.00"),
							CountingTextView.this.currency));
				} else {
					CountingTextView.this.setText(String.format("%s %s", NumberFormatter.format((BigDecimal) animation.getAnimatedValue(), "###,###,###,###,##0"),
							CountingTextView.this.currency));
				}
			}
		});

		valueAnimator.setEvaluator(evaluator);
		valueAnimator.setDuration(animDuration);
		valueAnimator.start();
	}

	public void setStartValue(BigDecimal startValue) {
		this.startValue = startValue;
	}

	public void setEndValue(BigDecimal endValue) {
		this.endValue = endValue;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public void setInterpolator(TimeInterpolator interpolator) {
		this.interpolator = interpolator;
	}
}

/*
 * Draws one story's progress as a front bar that a ScaleAnimation widens from zero to full width,
 * with a second view, maxProgress, that can be shown over it. start() builds a fresh
 * ProgressAnimation on each call and reports its start and end through ProgressCallback. Pausing
 * works by the animation moving its own start time while its paused flag is set. setMaxActive
 * stops a run from outside.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.solrotro.cepsubesi.R;

/**
 * Custom pausable progress bar (ProgressBar view).<br>
 * Supports controllable progress. Pause, resume.<br>
 */
public final class GarantiStoryPausableProgressBar extends FrameLayout {

	private final View frontProgress;
	View maxProgress;
	private ProgressCallback callback;

	public ProgressAnimation animation;
	/**
	 * start() reads this when it builds the animation, so a change takes effect on the next
	 * start(). It is 2000 ms unless setDuration is called.
	 */
	private long duration = 2000L;

	public GarantiStoryPausableProgressBar(Context context) {
		this(context, null);
	}

	public GarantiStoryPausableProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GarantiStoryPausableProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.garanti_story_pausable_progress, this);
		frontProgress = this.findViewById(R.id.front_progress);
		maxProgress = this.findViewById(R.id.max_progress);

	}

	public final void setDuration(long duration) {
		this.duration = duration;
	}

	public final void setCallback(ProgressCallback callback) {
		this.callback = callback;
	}

	/**
	 * By using this method, externally stop and reset current animation
	 */
	public final void setMaxActive(boolean active) {
		if (active) maxProgress.setBackgroundResource(R.color.garanti_story_max_active);

		maxProgress.setVisibility(active ? View.VISIBLE : View.GONE);

		// The listener is cleared before cancel() so the animation's own end handler does not
		// fire, and the callback's onEnd is then called here exactly once.
		if (animation != null) {
			animation.setAnimationListener(null);
			animation.cancel();
			//noinspection ConstantConditions
			if (callback != null) callback.onEnd();
		}
	}

	public final void start() {
		// Hides the overlay, which setMaxActive or the owning view may have shown, so the growing
		// front bar is visible.
		maxProgress.setVisibility(View.GONE);
		animation = new ProgressAnimation();
		animation.setDuration(duration);
		animation.setInterpolator(new LinearInterpolator());
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				frontProgress.setVisibility(VISIBLE);
				if (callback != null) callback.onStart();
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (callback != null) callback.onEnd();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		// Keeps the full-width scale after the run ends instead of returning to zero width.
		animation.setFillAfter(true);
		frontProgress.startAnimation(animation);
	}

	public final class ProgressAnimation extends ScaleAnimation {
		long pauseOffset = 0;
		boolean paused = false;

		ProgressAnimation() {
			// X scales from 0 to 1 about the left edge (absolute pivot 0) while Y stays at 1, so
			// the bar grows to the right.
			super(0, 1, 1, 1, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 0);
		}

		@Override
		public boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {

			// The first paused frame records how far into the run the animation is, and pause()
			// resets pauseOffset to 0 so each pause takes a new reading. Setting the start time to
			// currentTime - pauseOffset on every paused frame keeps the elapsed time fixed. For
			// example, 800 ms into a 2000 ms run the bar stays at 0.4 width, and once paused is
			// cleared it continues from 0.4.
			if (paused && pauseOffset == 0) pauseOffset = currentTime - getStartTime();
			if (paused) setStartTime(currentTime - pauseOffset);

			return super.getTransformation(currentTime, outTransformation, scale);
		}
	}

	interface ProgressCallback {
		void onEnd();

		void onStart();
	}

}

/*
 * Lays out one GarantiStoryPausableProgressBar per story in a horizontal row and chains the bars
 * so that each bar's end starts the next one, or the previous one when isReverse is set. Callers
 * set the count with setStoriesCount and then call setStoryDuration, or use
 * setStoriesCountWithDurations to do both. The callbacks these install keep currentIndex on the
 * running bar and report onNext, onPrev and onComplete to the StoriesListener. pause and resume
 * act on the bar at currentIndex, and fillUpTo shows the overlay on earlier bars without firing
 * their callbacks.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of progress bars showing the progress of timed stories.
 */
public class GarantiStoryView extends LinearLayout {
	/**
	 * Width 0 with weight 1 makes the bars share equally the width left over after the 5-pixel
	 * spacers. The same instances are shared by every bar and every spacer.
	 */
	private static final LinearLayout.LayoutParams ITEMS_PARAMS =
			new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
	private static final LinearLayout.LayoutParams SPACER_PARAMS =
			new LinearLayout.LayoutParams(5, LayoutParams.WRAP_CONTENT);

	public final List<GarantiStoryPausableProgressBar> progressBars = new ArrayList<>();
	/**
	 * Stays -1 until a count is set, so the rebuild run by the constructors adds no bars.
	 */
	private int storiesCount = -1;
	/**
	 * Index of the bar whose animation started last, or -1 after a rebuild and before any bar has
	 * started.
	 */
	public int currentIndex = -1;
	public boolean isReverse;
	public boolean isForward;
	public boolean isComplete;
	StoriesListener listener;

	public GarantiStoryView(Context context) {
		this(context, null);
	}

	public GarantiStoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GarantiStoryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		this.setOrientation(LinearLayout.HORIZONTAL);
		rebuildViews();
	}

	private void rebuildViews() {
		progressBars.clear();
		currentIndex = -1;
		this.removeAllViews();
		// A spacer goes only between bars, so 3 stories give bar, spacer, bar, spacer, bar: five
		// children.
		for (int i = 0; i < storiesCount; i++) {
			GarantiStoryPausableProgressBar p = new GarantiStoryPausableProgressBar(this.getContext());
			p.setLayoutParams(ITEMS_PARAMS);
			progressBars.add(p);
			this.addView(p);
			if ((i + 1) < storiesCount) {
				View spacer = new View(this.getContext());
				spacer.setLayoutParams(SPACER_PARAMS);
				this.addView(spacer);
			}

		}
	}

	public void setStoriesCount(int storiesCount) {
		this.storiesCount = storiesCount;
		rebuildViews();
	}

	public void setStoriesListener(StoriesListener listener) {
		this.listener = listener;
	}

	/**
	 * Set story duration.
	 *
	 * @param millis duration in milliseconds.
	 */
	public void setStoryDuration(long millis) {
		// Works only on bars that already exist, so setStoriesCount must come first. Bars made by
		// a later rebuild get the default duration and no callback.
		for (int i = 0; i < progressBars.size(); i++) {
			final int index = i;
			GarantiStoryPausableProgressBar p = progressBars.get(i);
			p.setDuration(millis);
			p.setCallback(new GarantiStoryPausableProgressBar.ProgressCallback() {
				@Override
				public void onStart() {
					currentIndex = index;
				}

				@Override
				public void onEnd() {
					// Callers set isReverse before ending the current bar. The previous bar is
					// cancelled with its listener cleared so its own end handler does not also
					// run, and then it is restarted. At index 0 there is no previous bar, so the
					// current one restarts.
					if (isReverse) {
						if (listener != null) listener.onPrev();
						if (currentIndex - 1 >= 0) {
							GarantiStoryPausableProgressBar before = progressBars.get(currentIndex - 1);
							before.maxProgress.setBackgroundResource(R.color.garanti_story_secondary);
							before.maxProgress.setVisibility(View.VISIBLE);
							if (before.animation != null) {
								before.animation.setAnimationListener(null);
								before.animation.cancel();
							}
							progressBars.get(--currentIndex).start();
						} else {
							progressBars.get(currentIndex).start();
						}
						isReverse = false;
						return;
					}
					// Uses currentIndex, the bar that started last, not this callback's index.
					// With 3 bars, an end at index 1 gives next 2, which starts. An end at index 2
					// gives next 3, which is past the last index, so the row is complete.
					int next = currentIndex + 1;
					if (next <= (progressBars.size() - 1)) {
						if (listener != null) listener.onNext();
						progressBars.get(next).start();
					} else {
						isComplete = true;
						if (listener != null) listener.onComplete();
					}
					isForward = false;

				}
			});
		}
	}

	/**
	 * Sets the stories count and the duration of each story.
	 *
	 * @param durations array of durations (in millis)
	 */
	public void setStoriesCountWithDurations(long[] durations) {
		// Chains the bars in the same way as setStoryDuration, but takes the count from the array
		// length and runs bar i for durations[i] ms. An empty array leaves no bars.
		storiesCount = durations.length;
		rebuildViews();

		for (int i = 0; i < progressBars.size(); i++) {
			final int index = i;
			GarantiStoryPausableProgressBar p = progressBars.get(i);
			p.setDuration(durations[i]);
			p.setCallback(new GarantiStoryPausableProgressBar.ProgressCallback() {
				@Override
				public void onStart() {
					currentIndex = index;
				}

				@Override
				public void onEnd() {
					if (isReverse) {
						if (listener != null) listener.onPrev();
						if (currentIndex - 1 >= 0) {
							GarantiStoryPausableProgressBar before = progressBars.get(currentIndex - 1);
							before.maxProgress.setBackgroundResource(R.color.garanti_story_secondary);
							before.maxProgress.setVisibility(View.VISIBLE);
							if (before.animation != null) {
								before.animation.setAnimationListener(null);
								before.animation.cancel();
							}
							progressBars.get(--currentIndex).start();
						} else {
							progressBars.get(currentIndex).start();
						}
						isReverse = false;
						return;
					}
					int next = currentIndex + 1;
					if (next <= (progressBars.size() - 1)) {
						if (listener != null) listener.onNext();
						progressBars.get(next).start();
					} else {
						isComplete = true;
						if (listener != null) listener.onComplete();
					}
					isForward = false;

				}
			});
		}

	}

	/**
	 * Sets the stories (progress) before the given index to the completed state.
	 */
	public final void fillUpTo(int clickedIndex) {
		// Bars 0 to clickedIndex - 1 get the overlay in the active color. Their animations are
		// cancelled with listeners cleared, so no onEnd starts another bar. clickedIndex 0 changes
		// nothing, and clickedIndex must not exceed the bar count.
		for (int i = 0; i < clickedIndex; i++) {
			GarantiStoryPausableProgressBar progress = progressBars.get(i);
			progress.maxProgress.setBackgroundResource(R.color.garanti_story_max_active);
			progress.maxProgress.setVisibility(View.VISIBLE);
			if (progress.animation != null) {
				progress.animation.setAnimationListener(null);
				progress.animation.cancel();
			}

		}
	}

	/**
	 * Interface definition for callbacks to be invoked by the view.
	 */
	public interface StoriesListener {
		void onNext();

		void onPrev();

		void onComplete();
	}

	/**
	 * Pauses the progress of the current story.
	 */
	public final void pause() {
		// No bar has started since the last rebuild.
		if (currentIndex < 0) return;
		GarantiStoryPausableProgressBar current = progressBars.get(currentIndex);
		GarantiStoryPausableProgressBar.ProgressAnimation animation = current.animation;

		// Only a running animation is paused. Resetting pauseOffset makes ProgressAnimation take a
		// fresh elapsed reading on its next frame, and a second pause while already paused keeps
		// the first reading.
		if (animation != null && !animation.hasEnded() && animation.hasStarted()) {
			if (!animation.paused) {
				animation.pauseOffset = 0;
				animation.paused = true;
			}
		}
	}

	/**
	 * Resumes the progress of the current story.
	 */
	public final void resume() {
		if (currentIndex < 0) return;
		GarantiStoryPausableProgressBar current = progressBars.get(currentIndex);
		GarantiStoryPausableProgressBar.ProgressAnimation animation = current.animation;
		if (animation != null) {
			// Clearing the flag is enough, because the start time was moved on each paused frame
			// and the bar continues from where it stopped.
			animation.paused = false;
		}
	}
}

/*
 * Hosts an inflated header holding a search field beside a drop-down, and animates the field wider
 * or back again as the user works with it. Touching the field or deleting several characters,
 * while the drop-down is showing and the field is narrower than its parent, schedules after 100 ms
 * an expand that hides the drop-down (collapsed becomes true) and widens the field to its parent's
 * inner width. Confirming, clearing or backing out of the search then schedules a restore that
 * animates back to fillWidth and shows the drop-down again. The flags collapsed, animating and
 * restorePending, together with the one handler and pendingRunnable, keep these steps in order,
 * and each search-field event is relayed to the OnSearchViewListener.
 */
package com.solrotro.pfm.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.utils.UIUtils;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.view.collapsiblelayout.ResizeWidthAnim;

public class SearchViewWithComboLayout extends LinearLayout implements
		SearchEditText.SearchViewKeyboardListener {

	/**
	 * onItemSelected2 receives the drop-down position; the other callbacks are forwarded from the
	 * search field's events.
	 */
	public interface OnSearchViewListener {

		public void onTouched();

		public void onTextChanged(String data);

		public void onSearchAction();

		public void onItemSelected2(int position);
	}

	public SearchView searchView;
	public ImageView bottomBorder;
	public DropDown dropDown;
	LinearLayout dropDownContainer;

	Handler handler = new Handler();
	public OnSearchViewListener listener;
	/**
	 * The most recently posted expand or restore; each new schedule removes it first so only the
	 * latest one runs.
	 */
	Runnable pendingRunnable;

	/**
	 * Set when an expand starts and cleared when a restore starts, so scheduleRestore acts only
	 * after an expand has run.
	 */
	private boolean restorePending;

	private ResizeWidthAnim fillAnim;
	private ResizeWidthAnim restoreAnim;
	/**
	 * True while the drop-down is hidden by hideDropDown, false after showDropDown.
	 */
	public boolean collapsed;
	/** What the screen last asked of the search field and the drop-down: shown or hidden. */
	public boolean searchVisible;
	public boolean dropDownVisible;
	/**
	 * Set and cleared by the animation listeners; expand, restore and touch handling all refuse to
	 * start while it is true.
	 */
	boolean animating;
	public boolean animationsEnabled = true;
	public boolean resizeEnabled = true;
	/**
	 * Set by hideSearchView and cleared by showSearchView; while true, hiding or showing the
	 * drop-down leaves the search field's width alone.
	 */
	private boolean suppressResize;

	/**
	 * Width the field returns to after an expand; if still 0 when the first expand runs,
	 * animateExpand works it out from the parent.
	 */
	private int fillWidth;

	public SearchViewWithComboLayout(Context context) {
		super(context);
		initView(context);
	}

	public SearchViewWithComboLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SearchViewWithComboLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		View.inflate(context, R.layout.activity_content_account_section_header_for_corporate,
				this);

		searchView = (SearchView) findViewById(R.id.search_view_id);
		dropDown = (DropDown) findViewById(R.id.dropdown_id);
		dropDownContainer = (LinearLayout) findViewById(R.id.layout_dropdown_id);
		bottomBorder = (ImageView) findViewById(R.id.bottomBorder);
		UIUtils.measureView(searchView);
		fillWidth = searchView.getWidth();

		searchView.setiSearchViewListener(this);
		dropDown
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						if (null != listener) {
							parent.getItemAtPosition(position);
							listener.onItemSelected2(position);
						}
					}
				});
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Returns without doing anything while an animation runs or resizing or animations are off.
	 * Otherwise it targets the parent's width minus its padding (parent 600 with 20 px padding
	 * each side gives 560), hides the drop-down if it is showing, and runs a 200 ms fill
	 * animation.
	 */
	@SuppressWarnings("deprecation")
	private synchronized void animateExpand() {
		if (animating) {
			return;
		}

		if (!resizeEnabled || !animationsEnabled) {
			return;
		}

		if (fillWidth == 0) {
			UIUtils.measureView(searchView);
			fillWidth = searchView.getWidth();
			if (((LinearLayout) searchView.getParent()).getWidth() != 0) {
				// Fallback when fillWidth is unknown: the full parent width if already collapsed,
				// else half of it, so a 600 px parent gives 300.
				if (collapsed) {
					fillWidth = ((LinearLayout) searchView.getParent())
							.getWidth();
				} else {
					fillWidth = ((LinearLayout) searchView.getParent())
							.getWidth() / 2;
				}
			}
		}

		int toFillWidth = ((LinearLayout) searchView.getParent()).getWidth();
		if (((LinearLayout) searchView.getParent()).getPaddingLeft() != 0) {
			toFillWidth = toFillWidth
					- ((LinearLayout) searchView.getParent()).getPaddingLeft();
		}
		if (((LinearLayout) searchView.getParent()).getPaddingRight() != 0) {
			toFillWidth = toFillWidth
					- ((LinearLayout) searchView.getParent()).getPaddingRight();
		}
		if (!collapsed) {
			// This also sets collapsed, which restoreFillWidth and scheduleRestore require later.
			hideDropDown();
		}

		fillAnim = new ResizeWidthAnim(searchView, toFillWidth,
				ResizeWidthAnim.OperationType.FILL);

		fillAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				animating = true;
				restorePending = true;
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				animating = false;
			}
		});

		fillAnim.setDuration(200);
		fillAnim.start();
		searchView.startAnimation(fillAnim);
	}

	/**
	 * Runs only after an expand, while collapsed and not animating. It animates the field back to
	 * fillWidth for 200 ms, and when that ends shows the drop-down again if the layout is still
	 * collapsed.
	 */
	public final synchronized void restoreFillWidth() {
		if (animating) {
			return;
		}

		if (!collapsed) {
			return;
		}

		if (!resizeEnabled || !animationsEnabled) {
			return;
		}

		restoreAnim = new ResizeWidthAnim(searchView, fillWidth,
				ResizeWidthAnim.OperationType.FILL);
		restoreAnim.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				animating = true;
				// Clearing here makes further scheduleRestore calls no-ops until the next expand.
				restorePending = false;
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				animating = false;
				if (collapsed) {
					showDropDown();
				}

			}
		});

		restoreAnim.setDuration(200);
		restoreAnim.start();
		searchView.startAnimation(restoreAnim);
	}

	/**
	 * Besides hiding the drop-down and its container, it widens the search field to the parent's
	 * full width when the parent is laid out and the field is narrower. It returns early if the
	 * field is already at least that wide, and skips the resize while suppressResize is set.
	 */
	public final void hideDropDown() {
		dropDown.setVisibility(View.GONE);
		((LinearLayout) dropDown.getParent()).setVisibility(View.GONE);
		collapsed = true;

		if (((LinearLayout) searchView.getParent()).getWidth() != 0) {
			if (!(searchView.getMeasuredWidth() < ((LinearLayout) searchView
					.getParent()).getWidth())) {
				return;
			}
			if (!suppressResize) {
				searchView.setLayoutParams(new LayoutParams(
						((LinearLayout) searchView.getParent()).getWidth(),
						LayoutParams.WRAP_CONTENT));
				searchView.requestLayout();
			}
		}
	}

	public final void hideSearchView() {
		searchView.setVisibility(View.GONE);
		suppressResize = true;
		float d = getContext().getResources().getDisplayMetrics().density;
		// 5 dp rounded to the nearest pixel: density 2.0 gives 10.5, truncated to 10 px.
		int pad = (int) (5 * d + 0.5f);
		// The new design drops the container's bottom padding.
		if (GBApplication.isNewDesign()) {
			((LinearLayout) dropDown.getParent()).setPadding(pad, pad, pad, 0);
		} else {
			((LinearLayout) dropDown.getParent()).setPadding(pad, pad, pad, pad);
		}
	}

	/**
	 * Shows the drop-down, clears collapsed and, if the field exactly fills a laid-out parent and
	 * resizing is not suppressed, shrinks it to half the parent's inner width: parent 600 with 20
	 * px padding each side gives 280.
	 */
	public final void showDropDown() {
		dropDown.setVisibility(View.VISIBLE);
		((LinearLayout) dropDown.getParent()).setVisibility(View.VISIBLE);
		collapsed = false;

		if (((LinearLayout) searchView.getParent()).getWidth() != 0
				&& searchView.getMeasuredWidth() == ((LinearLayout) searchView
						.getParent()).getWidth()
				&& !suppressResize) {
			int toFillWidth = ((LinearLayout) searchView.getParent())
					.getWidth();
			if (((LinearLayout) searchView.getParent()).getPaddingLeft() != 0) {
				toFillWidth = toFillWidth
						- ((LinearLayout) searchView.getParent())
								.getPaddingLeft();
			}
			if (((LinearLayout) searchView.getParent()).getPaddingRight() != 0) {
				toFillWidth = toFillWidth
						- ((LinearLayout) searchView.getParent())
								.getPaddingRight();
			}
			searchView.setLayoutParams(new LayoutParams(toFillWidth / 2,
					LayoutParams.WRAP_CONTENT));
			searchView.requestLayout();
		}

		float d = getContext().getResources().getDisplayMetrics().density;
		int pad = (int) (5 * d + 0.5f);
		if (GBApplication.isNewDesign()) {
			((LinearLayout) dropDown.getParent()).setPadding(pad, pad, pad, 0);
		} else {
			((LinearLayout) dropDown.getParent()).setPadding(pad, pad, pad, pad);
		}
	}

	/**
	 * Clears suppressResize and, once the parent has a width, lets the field match the parent when
	 * collapsed or take half the inner width otherwise.
	 */
	public final void showSearchView() {
		searchView.setVisibility(View.VISIBLE);
		suppressResize = false;

		if (((LinearLayout) searchView.getParent()).getWidth() != 0) {
			if (collapsed) {
				searchView.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				searchView.requestLayout();
				return;
			} else {
				int toFillWidth = ((LinearLayout) searchView.getParent())
						.getWidth();
				if (((LinearLayout) searchView.getParent()).getPaddingLeft() != 0) {
					toFillWidth = toFillWidth
							- ((LinearLayout) searchView.getParent())
									.getPaddingLeft();
				}
				if (((LinearLayout) searchView.getParent()).getPaddingRight() != 0) {
					toFillWidth = toFillWidth
							- ((LinearLayout) searchView.getParent())
									.getPaddingRight();
				}
				searchView.setLayoutParams(new LayoutParams(toFillWidth / 2,
						LayoutParams.WRAP_CONTENT));
				searchView.requestLayout();
			}
		}
	}

	public void setDropDown(DropDown dropDown) {
		this.dropDown = dropDown;
	}

	public void setInputType(int type) {
		searchView.searchEditText.setInputType(type);
	}

	/**
	 * Removes any queued expand or restore and detaches both animation listeners, so their end
	 * callbacks no longer change animating or show the drop-down.
	 */
	public final void cancelAnimations() {
		if (pendingRunnable != null) {
			handler.removeCallbacks(pendingRunnable);
		}
		searchView.clearAnimation();

		if (fillAnim != null) {
			fillAnim.setAnimationListener(null);
		}
		if (restoreAnim != null) {
			restoreAnim.setAnimationListener(null);
		}
	}

	/**
	 * The close button appears only when there is text, and the cursor moves to the end of it.
	 */
	public void setSearchText(String data) {
		searchView.searchEditText.setText(data);
		if (!TextUtils.isEmpty(data)) {
			searchView.closeButton.setVisibility(View.VISIBLE);
			searchView.searchEditText.setSelection(data.length());
		} else {
			searchView.closeButton.setVisibility(View.GONE);
		}

	}

	public void setOnSearchViewListener(OnSearchViewListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onTouched(View v, MotionEvent event) {
		// An expand is scheduled only when the drop-down is showing and the field is narrower than
		// its parent; the listener is told of every touch regardless.
		if (!animating && !collapsed && searchView.getMeasuredWidth() < ((LinearLayout) searchView
				.getParent()).getWidth()) {
			if (pendingRunnable != null) {
				handler.removeCallbacks(pendingRunnable);
			}

			final SearchViewWithComboLayout f = this;
			handler.postDelayed(pendingRunnable = new Runnable() {
				public void run() {
					f.animateExpand();
				}
			}, 100);
		}

		if (listener != null)
			listener.onTouched();
	}

	@Override
	public final void onTextBeforeChanged(CharSequence s, int start, int count,
			int after) {
		// after == 0 with count > 1 means several characters were removed and none inserted, for
		// example deleting a selected "abc" (count 3). The drop-down goes INVISIBLE, keeping its
		// space, while the expand waits 100 ms.
		if (after == 0 && count > 1 && !collapsed
				&& resizeEnabled && animationsEnabled
				&& searchView.getMeasuredWidth() < ((LinearLayout) searchView
						.getParent()).getWidth()) {
			dropDown.setVisibility(View.INVISIBLE);
			((LinearLayout) dropDown.getParent())
					.setVisibility(View.INVISIBLE);
			if (!(animating || collapsed)) {
				if (pendingRunnable != null) {
					handler.removeCallbacks(pendingRunnable);
				}

				final SearchViewWithComboLayout f = this;
				handler.postDelayed(pendingRunnable = new Runnable() {
					public void run() {
						f.animateExpand();
					}
				}, 100);
			}
		}
	}

	@Override
	public final void onTextAfterChanged(Editable s) {
		if (listener != null)
			listener.onTextChanged(String.valueOf(s));
	}

	@Override
	public final void onSearchConfirmed() {
		// Confirm, clear and back all end the same way: schedule a restore, then report a search
		// action.
		scheduleRestore();
		if (listener != null)
			listener.onSearchAction();
	}

	@Override
	public final void onSearchCleared() {
		scheduleRestore();
		if (listener != null)
			listener.onSearchAction();
	}

	@Override
	public final void onBackPressed2() {
		scheduleRestore();
		if (listener != null)
			listener.onSearchAction();
	}

	public final void scheduleRestore() {
		// Proceeds only when an expand has run, no animation is active and the drop-down is
		// hidden; the restore is posted without delay.
		if (!(restorePending && !animating && collapsed))
			return;

		handler.removeCallbacks(pendingRunnable);

		final SearchViewWithComboLayout f = this;
		handler.post(pendingRunnable = new Runnable() {
			public void run() {
				f.restoreFillWidth();
			}
		});
	}

	/**
	 * Hides the soft keyboard shown for this layout's search field.
	 */
	public final void hideKeyboard() {
		// Uses this layout's window token, so it acts on whichever field in this window holds the
		// keyboard.
		android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}
}

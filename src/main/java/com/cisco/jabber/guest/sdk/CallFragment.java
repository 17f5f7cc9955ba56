package com.cisco.jabber.guest.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.view.View.OnDragListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.cisco.jabber.guest.sdk.JabberGuestCall.AudioRouteType;
import com.cisco.jabber.guest.sdk.JabberGuestCall.CallControlEvent;
import com.cisco.jabber.guest.sdk.JabberGuestCall.State;
import com.cisco.jabber.guest.sdk.statistics.CallStatisticActivity;

import java.util.ArrayList;
import java.util.EnumSet;

/**
 * Shows the remote video, an optional share page, a self view snapped to a corner and a call bar
 * that fades out. The layout root must be an InterceptingRelativeLayout, because onCreateView and
 * canAutoHideCallBar cast to it.
 */
public class CallFragment extends BaseFragment implements OnTouchListener {

	/** Delay between call bar visibility toggles.
	 *
	 */
	private int mCallBarFadeDelay = DEFAULT_HIDE_DELAY;

	/** Call bar visibility.
	 */
	private boolean mIsCallBarShowing = false;

	/** Whether to hide the action bar whenever the call bar is hidden.
	 *
	 * Users of the {@link CallFragment} may want to consider this setting
	 * if they would like the UI to reveal more of the video call.
	 *
	 */
	private boolean mAutoHideActionBar = false;

	/** Handler to help collapse the call bar.*/
	private Handler mHandler = new Handler();

	/** Instance to the self view for the {@link CallFragment}. */
	private View mSelfView;

	/** Instance to the remote view for the {@link CallFragment}. */
	private RemoteView mRemoteView;

	private DataView mDataView;

	/** Instance to the call bar for the {@link CallFragment}. */
	private CallBarView mCallBarView;

	/** Instance to the video muted images for the {@link CallFragment}. */
	private ImageView mImageTagVideoMuted;

	/** Instance to the audio muted images for the {@link CallFragment}. */
	private ImageView mImageTagAudioMuted;

	/** Instance to the view pager for the {@link CallFragment}. */
	private ViewPagerWithDisableSwipe mViewPager;

	/** Instance to the preferences for the {@link CallFragment}. */
	private SharedPreferences mPreferences;

	/** Current corner for the {@link CallFragment#mSelfView}. */
	private SelfViewPosition mSelfViewPosition = SelfViewPosition.bottomRight;

	/** Whether self view is current being minimized. */
	private boolean mSelfViewMinimized = false;

	/** Instance holding the value of whether self view was minimized before a remote call share was initiated. */
	private boolean mSelfViewMinimizedBeforeSwitchToShare;

	/** Child index of the remote view inside the {@link CallFragment#mViewPager}. */
	private static final int VIEW_PAGER_CHILD_REMOTE_VIEW = 0;

	/** Child index of the data view inside the {@link CallFragment#mViewPager}. */
	private static final int VIEW_PAGER_CHILD_DATA_VIEW = 1;

	/** Instance holding the value of the mute icons animation duration. */
	private final int mutedIconsAnimationDuration = 300;

	/**
	 * Argument in {@link CallFragment} to hold the delay between visibility
	 * toggles for the call bar.
	 */
	public static final String ARG_CALL_BAR_FADE_DELAY = "call-bar-fade-delay";

	/** Default delay used in managing the call bar visibility toggles. */
	public static final int DEFAULT_HIDE_DELAY = 3000;

	/**
	 * Argument in {@link CallFragment} to decide whether to hide the action bar
	 * when the call bar is hidden.
	 */
	public static final String ARG_AUTO_HIDE_ACTION_BAR = "auto-hide-action-bar";

	private static final String PREF_JGSDK_CALL_FRAGMENT = "jgsdk-call-fragment";

	private static final String PREF_SELF_VIEW_POSITION = "self-view-position";

	private static final String PREF_SELF_VIEW_MINIMIZED = "self-view-minimized";

	private static final String PREF_VIEWPAGER_POSITION = "viewpager-position";

	/** Item in the action bar during a call to manage the self-view. */
	private MenuItem mSelfViewMenuItem = null;

	/** Possible corners for {@link CallFragment#mSelfView}. */
	private enum SelfViewPosition {
		topLeft(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT),

		topRight(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT),

		bottomLeft(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT),

		bottomRight(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT);

		public int verticalAlign;

		public int horizontalAlign;

		SelfViewPosition(int verticalAlign, int horizontalAlign) {
			this.verticalAlign = verticalAlign;
			this.horizontalAlign = horizontalAlign;
		}

		public static SelfViewPosition valueOf(boolean atTop, boolean atLeft) {
			if (atTop) {
				if (atLeft) {
					return topLeft;
				} else {
					return topRight;
				}
			} else {
				if (atLeft) {
					return bottomLeft;
				} else {
					return bottomRight;
				}
			}
		}
	}

	/** ViewPager adapter to handle the swiping views, {@link CallFragment#mRemoteView} and {@link CallFragment#mDataView}. */
	private class ViewPagerAdapter extends PagerAdapter {
		// Keep reference to views in arraylist
		private ArrayList<View> views = new ArrayList<View>();

		public ViewPagerAdapter() {
			if (mRemoteView != null) {
				// The remote view is index 0 only when it exists; the data view is later inserted
				// at index 1, which needs this entry, since ArrayList.add throws for an index
				// beyond the size.
				views.add(VIEW_PAGER_CHILD_REMOTE_VIEW, mRemoteView);
			}
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so adding or
			// removing the data view shows up at once instead of the pager keeping stale pages.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View v = views.get(position);
			container.addView(v);
			return v;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (View) object;
		}

		public void addView(View v, int position) {
			views.add(position, v);
		}

		public boolean removeView(View v, int position) {
			// An out-of-range position is reported as false instead of throwing.
			if (position >= views.size()) {
				return false;
			}
			// Verify that we are removing the supplied View, not another View at the same position
			if (isViewFromObject(views.get(position), v)) {
				// Only removes when the view at the position is the same instance, so a different
				// view at that index is left alone.
				return views.remove(v);
			}
			return false;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/** ViewPager with ability to disable swiping. */
	private static class ViewPagerWithDisableSwipe extends ViewPager {

		/** Flag used to represent whether swiping is enabled. */
		private boolean mSwipingAllowed = true;

		/** Flag used to represent whether the ViewPager is currently doing a page transition. */
		private boolean mIsCurrentlyPaging = false;

		public ViewPagerWithDisableSwipe(Context context) {
			super(context);
		}

		public ViewPagerWithDisableSwipe(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public ViewPagerWithDisableSwipe(Context context, AttributeSet attrs, boolean enabled) {
			super(context, attrs);
			mSwipingAllowed = enabled;
		}

		/** Sets whether the user should be allowed to swipe between ViewPager items.
		 * @param enabled If the ViewPager should allow the user to swipe between items.
		 */
		public void setIsSwipingAllowed(boolean enabled) {
			mSwipingAllowed = enabled;
		}

		/** Returns the state of whether swiping is enabled for this VewPager.
		 * @return The state of whether swiping is enabled for this VewPager.
		 */
		public boolean getIsSwipingAllowed() {
			return mSwipingAllowed;
		}

		/** Sets whether the ViewPager is currently doing a page transition.
		 * @param isCurrentlyPaging
		 */
		public void setIsCurrentlyPaging(boolean isCurrentlyPaging) {
			mIsCurrentlyPaging = isCurrentlyPaging;
		}

		/** Returns the state of whether the ViewPager is doing a page transition.
		 * @return The state of whether the ViewPager is doing a page transition.
		 */
		public boolean getIsCurrentlyPaging() {
			return mIsCurrentlyPaging;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// With swiping disabled every touch is reported unhandled, so the pager never starts a
			// page drag.
			if (this.mSwipingAllowed) {
				try {
					// An IllegalArgumentException from the base pager is absorbed here so it does
					// not escape touch dispatch; the event then counts as not handled.
					return super.onTouchEvent(event);
				} catch (IllegalArgumentException e) {
					// treat the event as not handled
				}
			}
			return false;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent event) {
			if (this.mSwipingAllowed) {
				try {
					return super.onInterceptTouchEvent(event);
				} catch (IllegalArgumentException e) {
					// treat the event as not intercepted
				}
			}
			return false;
		}
	}

	/**
	 * Delay between call bar visibility toggles exposed by {@link CallFragment#mCallBarFadeDelay}.
	 *
	 * @return the current call bar fade delay, in milliseconds.
	 */
	public int getCallBarFadeDelay() {
		return mCallBarFadeDelay;
	}

	/**
	 * Sets the fade delay of the call bar.
	 *
	 * @param callBarFadeDelay
	 *            delay in milliseconds between call bar visibility toggles or 0
	 *            to disable the fade effect.
	 */
	public void setCallBarFadeDelay(int callBarFadeDelay) {
		mCallBarFadeDelay = callBarFadeDelay;
	}

	/** Hides the call bar. */
	public void hideCallBar() {
		// Cancels any pending auto-hide so an explicit hide does not trigger a second hide later.
		mHandler.removeCallbacks(mHideControlsRunnable);
		mIsCallBarShowing = false;

		// The view becomes INVISIBLE only after the fade ends; showCallBar clears this listener so
		// a fade cut short by a show cannot hide the bar afterwards.
		mCallBarView.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mCallBarView.setVisibility(View.INVISIBLE);
			}
		});

		Activity activity = getActivity();

		if (activity != null && mAutoHideActionBar) {
			activity.getActionBar().hide();
		}

		// re-position but keep in the same corner
		positionSelfView(null);
	}

	/**
	 * Resets the fade delay.
	 *
	 */
	private void resetFadeDelay() {
		// Reset fade-out delay.
		mHandler.removeCallbacks(mHideControlsRunnable);
		// A delay of 0 or less disables auto-hide; removing the pending runnable first keeps at
		// most one hide scheduled. With the default 3000, the bar hides 3 s after the last reset.
		if (mCallBarFadeDelay > 0) {
			mHandler.postDelayed(mHideControlsRunnable, mCallBarFadeDelay);
		}
	}

	/** Shows the call bar. */
	public void showCallBar() {
		resetFadeDelay();

		mCallBarView.setVisibility(View.VISIBLE);
		// Passing null drops the end listener of a hide still in progress, which would otherwise
		// set the bar INVISIBLE after it was shown.
		mCallBarView.animate().alpha(1f).setListener(null);
		mIsCallBarShowing = true;

		// re-position but keep in the same corner
		positionSelfView(null);

		Activity activity = getActivity();

		if (activity != null && mAutoHideActionBar) {
			activity.getActionBar().show();
		}
	}

	public boolean isKeypadOpen() {
		return mCallBarView.isKeypadOpen();
	}

	/** Determines if the call bar can be automatically hidden.
	 * @return If the call bar can be automatically hidden.
	 */
	public boolean canAutoHideCallBar() {
		// A null view means the fragment has no layout yet, so nothing may be hidden.
		InterceptingRelativeLayout root = (InterceptingRelativeLayout) getView();
		if (root == null) {
			// not in a good state to get information
			return false;
		}

		// Don't hide if a touch event is in progress.
		if (root.isTouchEventInProgress()) {
			return false;
		}

		if (isKeypadOpen()) {
			return false;
		}

		// Don't hide if remote video isn't active.
		if (!isRemoteVideoActive()) {
			return false;
		}
		// Don't hide if the remote video is dropping.
		if (mRemoteView.areFramesDropping()) {
			return false;
		}

		// Every check must pass; the hide runnable does not reschedule itself, so a refused hide
		// leaves the bar shown until the next reset.
		return true;
	}

	/**
	 * Runnable that tries to determine when it's safe to hide the call bar.
	 */
	private Runnable mHideControlsRunnable = new Runnable() {
		@Override
		public void run() {
			// The conditions are checked again at run time, since the touch, keypad or video state
			// may have changed during the delay.
			if (canAutoHideCallBar()) {
				hideCallBar();
			}
		}
	};

	public boolean isRemoteVideoActive() {
		JabberGuestCall call = JabberGuestCall.getInstance();
		// False when there is no call instance or the call is not connected.
		return call != null && call.getState() == State.GuestCallStateConnected && call.isRemoteVideoActive();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so events are handled only while the fragment
		// is resumed.
		JabberGuestCall.unregisterReceiver(mBroadcastReceiver);

		int currentView = mViewPager.getCurrentItem();
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putInt(PREF_VIEWPAGER_POSITION, currentView);
		// The page index is read back in onResume when the share view has to be rebuilt.
		editor.commit();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Share start or end broadcasts sent while paused are missed, so the share view is
		// reconciled with the call state below.
		JabberGuestCall.registerReceiver(getActivity().getApplicationContext(), mBroadcastReceiver);

		updateAudioMuteButton();

		JabberGuestCall call = JabberGuestCall.getInstance();

		// create or remove the share view as needed
		ViewPagerAdapter adapter = (ViewPagerAdapter) mViewPager.getAdapter();
		LinearLayout indicators = (LinearLayout) mActivity.findViewById(R.id.jgsdk_viewpager_indicators);

		if (call != null && call.getState() == State.GuestCallStateConnected
				&& call.isRemoteScreenShareActive() && mDataView == null) {
			createShareView(adapter, indicators);

			// Restore the last selected view.
			int lastSelectedView = mPreferences.getInt(PREF_VIEWPAGER_POSITION, 0);
			// Overrides the data page that createShareView selects; with no stored value the
			// remote page, 0, is used.
			mViewPager.setCurrentItem(lastSelectedView);
		} else if (call != null && call.getState() == State.GuestCallStateConnected
				&& mDataView != null
				&& !call.isRemoteScreenShareActive()) {
			destroyShareView(adapter, indicators);
		}
	}

	// BEGIN Android lifecycle callbacks
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);

		// The cast on the next line needs the root of this layout to be an
		// InterceptingRelativeLayout.
		final View v = inflater.inflate(R.layout.jgsdk_call_fragment, null);
		((InterceptingRelativeLayout) v).setCallFragment(this);

		mSelfView = v.findViewById(R.id.jgsdk_self_view);
		mRemoteView = (RemoteView) v.findViewById(R.id.jgsdk_remote_view);

		mViewPager = (ViewPagerWithDisableSwipe) v.findViewById(R.id.jgsdk_call_fragment_view_pager);

		mCallBarView = (CallBarView) v.findViewById(R.id.jgsdk_call_bar_view);
		mImageTagVideoMuted = (ImageView) v.findViewById(R.id.jgsdk_tag_mute_video);
		mImageTagAudioMuted = (ImageView) v.findViewById(R.id.jgsdk_tag_mute_audio);

		mPreferences = inflater.getContext().getSharedPreferences(PREF_JGSDK_CALL_FRAGMENT, Context.MODE_PRIVATE);

		// restore values
		Bundle arguments = getArguments();

		// Without arguments the defaults apply: a 3000 ms fade delay and the action bar left
		// shown.
		if (null == arguments) {
			arguments = new Bundle();
		}

		// Must be set before showCallBar below, which schedules the first hide with this delay.
		setCallBarFadeDelay(arguments.getInt(ARG_CALL_BAR_FADE_DELAY, DEFAULT_HIDE_DELAY));
		mAutoHideActionBar = arguments.getBoolean(ARG_AUTO_HIDE_ACTION_BAR, false);

		v.setOnDragListener(mDragListener);
		mSelfView.setOnTouchListener(mDraggabbleTouchListener);

		// create the adapter to populate each of the views
		ViewPagerAdapter adapter = new ViewPagerAdapter();
		mViewPager.setAdapter(adapter);
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateViewPagerIndicators(position);

				if (position == VIEW_PAGER_CHILD_DATA_VIEW) {
					// hide the self view when getting into the share mode
					mSelfViewMinimizedBeforeSwitchToShare = mSelfViewMinimized;
					setSelfViewMinimized(true);
				} else if (position == VIEW_PAGER_CHILD_REMOTE_VIEW) {
					// Only a minimized view is restored; a view that is shown stays shown.
					if (mSelfViewMinimized) {
						// restore the visibility if needed
						setSelfViewMinimized(mSelfViewMinimizedBeforeSwitchToShare);
					} else {
						// keep the self view shown
						setSelfViewMinimized(false);
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// Unused.
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Marked as paging while dragging or settling so InterceptingRelativeLayout does
				// not turn swiping off mid-transition.
				if (state == ViewPager.SCROLL_STATE_DRAGGING || state == ViewPager.SCROLL_STATE_SETTLING) {
					mViewPager.setIsCurrentlyPaging(true);
				} else {
					mViewPager.setIsCurrentlyPaging(false);
				}
			}
		});

		// set the remote view for first run
		mViewPager.setCurrentItem(VIEW_PAGER_CHILD_REMOTE_VIEW);

		// restore button status
		JabberGuestCall call = JabberGuestCall.getInstance();
		mImageTagVideoMuted.setVisibility(call != null && call.isVideoMuted()
				? View.VISIBLE
				: View.INVISIBLE);
		mImageTagAudioMuted.setVisibility(call != null && call.isAudioMuted()
				? View.VISIBLE
				: View.INVISIBLE);

		if (mEnableConfirmEndCallDialog) {
			mCallBarView.setEnableConfirmEndCallDialog(true);
		}

		// show the call bar initially
		showCallBar();

		return v;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.jgsdk_call_fragment, menu);

		mSelfViewMenuItem = menu.findItem(R.id.jgsdk_item_show_self_view);

		mAudioRouteItem = menu.findItem(R.id.jgsdk_item_audio_output);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		JabberGuestCall call = JabberGuestCall.getInstance();
		State callState = call != null
				? call.getState()
				: null;
		// Must become visible before updateSelfViewMenuIcon, which does nothing while the item is
		// hidden.
		mSelfViewMenuItem.setVisible(call != null && callState == State.GuestCallStateConnected);
		updateSelfViewMenuIcon();
		mAudioRouteItem.setVisible(call != null && callState == State.GuestCallStateConnected);
		menu.findItem(R.id.jgsdk_item_call_statistics).setVisible(call != null && callState == State.GuestCallStateConnected);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.jgsdk_item_show_self_view) {
			// toggle minimized status
			setSelfViewMinimized(mSelfView.getVisibility() == View.VISIBLE);
			return true;
		} else if (item.getItemId() == R.id.jgsdk_item_call_statistics) {
			showCallStatistic();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// END Android lifecycle callbacks.

	private void processNewInstanceAvailable(Intent intent) {
	}

	private void processServerConfigPrepared(Intent intent) {
	}

	private void processCallStateChanged(Intent intent) {
		Activity activity = getActivity();
		if (null != activity) {
			// Rebuilds the menu so onPrepareOptionsMenu shows or hides the in-call items for the
			// new state.
			activity.invalidateOptionsMenu();
		}

		// show the call bar again
		showCallBar();
	}

	private void processCallErrorEvent(Intent intent) {
	}

	/**
	 * Sets whether the self view is minimized, stores the choice and updates
	 * the menu item and the self view.
	 *
	 * @see #updateSelfViewMenuIcon()
	 */
	private void setSelfViewMinimized(boolean minimized) {
		// The choice is persisted, then updateSelfViewMenuIcon applies the visibility; positioning
		// comes last because positionSelfView skips a view that is not visible.
		mSelfViewMinimized = minimized;
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean(PREF_SELF_VIEW_MINIMIZED, mSelfViewMinimized);
		editor.commit();
		updateSelfViewMenuIcon();

		// re-position but keep in the same corner
		positionSelfView(null);
	}

	private void processCallControlEvent(Intent intent) {
		Bundle extras = intent.getExtras();
		JabberGuestCall.CallControlEvent event = (CallControlEvent) intent
				.getSerializableExtra("jgsdkCallControlEventValue");

		// show the call bar again
		showCallBar();

		ViewPagerAdapter adapter = (ViewPagerAdapter) mViewPager.getAdapter();
		LinearLayout indicators = (LinearLayout) mActivity.findViewById(R.id.jgsdk_viewpager_indicators);

		switch (event) {
		case audioMuted:
			// Made visible before the slide-in starts so the animation can be seen.
			mImageTagAudioMuted.setVisibility(View.VISIBLE);
			muteIconsAnimation(event, mImageTagAudioMuted);
			break;
		case audioUnmuted:
			muteIconsAnimation(event, mImageTagAudioMuted);
			mImageTagAudioMuted.setVisibility(View.INVISIBLE);
			break;
		case videoMuted:
			mImageTagVideoMuted.setVisibility(View.VISIBLE);
			muteIconsAnimation(event, mImageTagVideoMuted);
			break;
		case videoUnmuted:
			muteIconsAnimation(event, mImageTagVideoMuted);
			mImageTagVideoMuted.setVisibility(View.INVISIBLE);
			break;
		case remoteScreenShareStarted:
			createShareView(adapter, indicators);
			break;
		case remoteScreenShareEnded:
			destroyShareView(adapter, indicators);
			break;
		case audioRouteUpdated:
			if (extras != null) {
				JabberGuestCall.AudioRouteType routeType = (AudioRouteType) extras.getSerializable("AudioRoute");
				if (routeType != null) {
					setAudioRoute(routeType);
				}
			}
			break;
		case videoControlEnabled:
			refreshOptionsMenu();
			break;
		case videoControlDisabled:
			refreshOptionsMenu();
			break;
		case streamsUpdated:
		case dtmfSent:
			break;
		default:
			break;
		}
	}

	/** Destroys the data view's instance. */
	private void destroyShareView(ViewPagerAdapter adapter, LinearLayout indicators) {
		// Switches away first so the pager is not showing the page about to be removed.
		mViewPager.setCurrentItem(VIEW_PAGER_CHILD_REMOTE_VIEW);
		if (mDataView != null) {
			adapter.removeView(mDataView, VIEW_PAGER_CHILD_DATA_VIEW);
		}
		// With POSITION_NONE this rebuilds the pages without the data view.
		adapter.notifyDataSetChanged();
		indicators.setVisibility(View.INVISIBLE);
		// Cleared so onResume and createShareView know a new share view is needed.
		mDataView = null;
	}

	/** Creates the data view's instance. */
	private void createShareView(ViewPagerAdapter adapter, LinearLayout indicators) {
		// An existing data view is reused; it is inserted at index 1, so the remote view must
		// already be at index 0 and the data view must not be in the adapter yet.
		if (mDataView == null) {
			mDataView = new DataView(mActivity);
		}

		adapter.addView(mDataView, VIEW_PAGER_CHILD_DATA_VIEW);
		adapter.notifyDataSetChanged();
		mViewPager.setCurrentItem(VIEW_PAGER_CHILD_DATA_VIEW);
		indicators.setVisibility(View.VISIBLE);
	}

	/** Updates the view's indicators for the device interface.
	 * @param childIndex The current selected child view index.
	 */
	private void updateViewPagerIndicators(int childIndex) {
		ImageView remoteViewIndicator = (ImageView) mActivity.findViewById(R.id.jgsdk_viewpager_remote_indicator);
		ImageView dataViewIndicator = (ImageView) mActivity.findViewById(R.id.jgsdk_viewpager_data_indicator);

		switch (childIndex) {
			case VIEW_PAGER_CHILD_REMOTE_VIEW:
				remoteViewIndicator.setImageResource(R.drawable.jgsdk_ic_viewpager_present);
				dataViewIndicator.setImageResource(R.drawable.jgsdk_ic_viewpager_preview);
				break;

			// Any index other than the remote view counts as the data view.
			default:
				remoteViewIndicator.setImageResource(R.drawable.jgsdk_ic_viewpager_preview);
				dataViewIndicator.setImageResource(R.drawable.jgsdk_ic_viewpager_present);
				break;
		}
	}

	/** Animation between muted and unmuted states for each of the call control buttons.
	 * @param event The type of control event.
	 * @param muteButton The target button that should be animated.
	 */
	private void muteIconsAnimation(CallControlEvent event, View muteButton) {
		Animation animation;

		switch (event) {
		case audioMuted:
		case videoMuted:
			// Start icon off view if it's Left or Right aligned and animate back
			animation = new TranslateAnimation(
					(muteButton.getX() > muteButton.getWidth() ? muteButton.getWidth() : -muteButton.getWidth()), 0f,
					0f, 0f);
			break;
		case audioUnmuted:
		case videoUnmuted:
			// Animate the icon off the view if it's Left or Right aligned
			animation = new TranslateAnimation(0f, (muteButton.getX() > muteButton.getWidth() ? muteButton.getWidth()
					: -muteButton.getWidth()), 0f, 0f);
			break;
		default:
			// Other events have no mute animation.
			return;
		}

		animation.setDuration(mutedIconsAnimationDuration);
		animation.setInterpolator(new LinearInterpolator());
		muteButton.startAnimation(animation);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the enum name, so renaming a constant changes what this key holds.
		outState.putString("mSelfViewPosition", mSelfViewPosition.name());
	}

	/**
	 * The selfView is positioned relative to the actionBar and the callBar. If
	 * the actionBar/callBar are visible and not overlaying, the selfView should
	 * not overlay them.
	 */
	private void adjustSelfViewMargins() {
		TypedArray styledAttributes;
		float callBarOffset = 0;

		boolean alignTop = mSelfViewPosition == SelfViewPosition.topLeft
				|| mSelfViewPosition == SelfViewPosition.topRight;

		// Top corners move down by the action bar height only when the bar is showing and overlays
		// the content, where it would cover the self view.
		if (alignTop) {
			Activity activity = getActivity();
			styledAttributes = activity.obtainStyledAttributes(new int[] { android.R.attr.windowActionBarOverlay });

			if (activity != null
					&& activity.getActionBar().isShowing()
					&& styledAttributes.getBoolean(0, false)) {

				// ok, we have a good activity with actionBar showing and
				// whether or not it is "overlayed"

				callBarOffset = activity.getActionBar().getHeight();
			}
			styledAttributes.recycle();
		} else if (mIsCallBarShowing) {
			View parent = (View) mCallBarView.getParent();
			// Space right of the call bar. With a parent width of 1080 and a call bar right edge
			// of 900 this is 180; a self view 200 wide would overlap.
			int bottomRight = parent.getWidth() - mCallBarView.getRight();

			if (mSelfView.getWidth() > bottomRight) {
				// Negative, so the self view lifts above the call bar: parent height 1000 and call
				// bar top 880 give -120.
				callBarOffset = -(parent.getHeight() - mCallBarView.getTop());
			}
		}

		float translationY = mSelfView.getTranslationY();

		// Opposite signs mean a move between top and bottom offsets, e.g. 64 to -120; that jumps
		// instead of sliding across the screen. An offset of 0 animates back.
		if (callBarOffset * translationY < 0) {
			// jump directly when switching between top and bottom offsets
			mSelfView.setTranslationY(callBarOffset);
		} else if (callBarOffset != translationY) {
			mSelfView.animate().translationY(callBarOffset).setInterpolator(new DecelerateInterpolator());
		}
	}

	/** Updates the {@link CallFragment#mSelfView} child view.
	 * @param corner The target corner for the {@link CallFragment#mSelfView}.
	 */
	private void positionSelfView(SelfViewPosition corner) {
		// A null corner reapplies the current corner.
		if (corner != null) {
			mSelfViewPosition = corner;

			SharedPreferences.Editor editor = mPreferences.edit();
			// Stored as the ordinal, so reordering the enum changes which corner a stored value
			// means.
			editor.putInt(PREF_SELF_VIEW_POSITION, mSelfViewPosition.ordinal());
			editor.commit();
		}

		if (mSelfView.getVisibility() != View.VISIBLE) {
			// if not visible, no need to position
			return;
		}
		
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSelfView.getLayoutParams();
		// Every parent alignment rule is cleared first; RelativeLayout keeps earlier rules, and
		// top plus bottom together would stretch the view.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
		layoutParams.addRule(mSelfViewPosition.verticalAlign, RelativeLayout.TRUE);
		layoutParams.addRule(mSelfViewPosition.horizontalAlign, RelativeLayout.TRUE);

		// The layout pass calls adjustSelfViewMargins and refreshes the self view hit rect in
		// InterceptingRelativeLayout.
		mSelfView.requestLayout();
		positionMuteBadges();
	}

	/** Helper function to update the menu item and visibility of the {@link CallFragment#mSelfView}. */
	private void updateSelfViewMenuIcon() {
		if (mSelfViewMenuItem == null || !mSelfViewMenuItem.isVisible()) {
			return;
		}

		JabberGuestCall call = JabberGuestCall.getInstance();
		// Without a call or video control the item is disabled and the self view stays GONE
		// whatever the minimized flag says.
		boolean isSelfViewEnabled = call != null && call.isVideoControlEnabled();

		mSelfViewMenuItem.setEnabled(isSelfViewEnabled);

		if (isSelfViewEnabled) {
			mSelfViewMenuItem.setIcon(mSelfViewMinimized
					? R.drawable.jgsdk_ic_menu_toggle_selfview_default
					: R.drawable.jgsdk_ic_menu_toggle_selfview_selected);

			mSelfView.setVisibility(mSelfViewMinimized
					? View.GONE
					: View.VISIBLE);
		} else {
			mSelfViewMenuItem.setIcon(R.drawable.jgsdk_ic_menu_toggle_selfview_default);
			mSelfView.setVisibility(View.GONE);
		}
	}

	/**
	 * Relocate the "mute" images to either left or right sides of the relative
	 * view.
	 */
	private void positionMuteBadges() {
		// Badges go on the side opposite the self view, so a right-aligned self view puts them on
		// the left.
		boolean toLeft = mSelfViewPosition.horizontalAlign == RelativeLayout.ALIGN_PARENT_RIGHT;

		View[] views = { mImageTagAudioMuted, mImageTagVideoMuted };

		for (View view : views) {

			LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
			// 1 sets the rule and 0 clears it, so only one side is ever aligned.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, toLeft ? 1 : 0);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, toLeft ? 0 : 1);

			view.setLayoutParams(layoutParams);

			if (toLeft) {
				view.setBackgroundResource(R.drawable.jgsdk_bkgd_docklet_left);
			} else {
				view.setBackgroundResource(R.drawable.jgsdk_bkgd_docklet_right);
			}
		}
	}

	/**
	 * Root layout that watches every touch to show the call bar, track gestures and decide whether
	 * the pager may swipe over the data view.
	 */
	public static class InterceptingRelativeLayout extends RelativeLayout {

		public InterceptingRelativeLayout(Context context) {
			super(context);
		}

		/** Instance of the {@link CallFragment} instance that owns this layout. */
		private CallFragment mCallFragment;

		public InterceptingRelativeLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public InterceptingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
		}

		/** Instance of the {@link CallFragment#mSelfView} rectangle. */
		private Rect mSelfViewRect = new Rect();

		void setCallFragment(CallFragment instance) {

			mCallFragment = instance;
		}

		/** Flag used to represent whether there is a existing touch event in progress. */
		private boolean mTouchEventInProgress = false;

		/** Previous X event from an action  move. */
		private float mPreviousActionMoveX = -1f;

		/** Previous Y event from an action  move. */
		private float mPreviousActionMoveY = -1f;

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			if (mCallFragment == null) {
				return false;
			}

			// Only events whose action index is 0 are tracked, so extra pointers going down or up
			// do not change the gesture state.
			if (ev.getActionIndex() == 0) {
				int actionMasked = ev.getActionMasked();
				// Check if a touch event is in progress
				mTouchEventInProgress = !(actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL);

				// A touch inside the self view starts its drag instead, so only touches elsewhere
				// show the call bar.
				if (actionMasked == MotionEvent.ACTION_DOWN && !mSelfViewRect.contains((int) ev.getX(), (int) ev.getY())) {
					// this will happen on the UI thread
					mCallFragment.mHandler.post(new Runnable() {

						@Override
						public void run() {
							mCallFragment.showCallBar();
						}
					});
				} else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
					// Reset swiping variables if touch event has ended.
					mPreviousActionMoveX = -1f;
					mPreviousActionMoveY = -1f;
				} else if (actionMasked == MotionEvent.ACTION_MOVE && mCallFragment.mViewPager.getCurrentItem() == 1) {
					// If done within the data view, determine if swipe should be allowed or if edges should be scrolled.
					if (mPreviousActionMoveX != -1f && mPreviousActionMoveY != -1f) {
						// Get the edges that are currently visible.
						EnumSet<DataView.VisibleEdges> edges = mCallFragment.mDataView.getCurrentVisibleEdges();

						// If moving to the right and on the left edge, allow swiping left.
						if (ev.getX() > mPreviousActionMoveX
								&& edges.contains(DataView.VisibleEdges.LEFT)
								&& !mCallFragment.mDataView.getIsCurrentlyScaling()) {
							mCallFragment.mViewPager.setIsSwipingAllowed(true);
						} else {
							// Disable swiping unless a page transition is in progress
							if (!mCallFragment.mViewPager.getIsCurrentlyPaging()) {
								mCallFragment.mViewPager.setIsSwipingAllowed(false);
							}
						}
					}
					mPreviousActionMoveX = ev.getX();
					mPreviousActionMoveY = ev.getY();
				}
			}
			// The hide countdown restarts only when the gesture has ended, so the bar never hides
			// under a finger.
			if (!mTouchEventInProgress) {
				mCallFragment.resetFadeDelay();
			}
			// Returning true keeps the rest of the gesture coming here when no child consumes it.
			return true;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent event) {
			// Observes every event on its way to the children but returns false so they still
			// receive them.
			onTouchEvent(event);
			return false;
		}

		public boolean isTouchEventInProgress() {
			return mTouchEventInProgress;
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			super.onLayout(changed, l, t, r, b);
			// The hit rect used on ACTION_DOWN is refreshed after every layout so it tracks the
			// self view's current corner.
			mCallFragment.adjustSelfViewMargins();
			mCallFragment.mSelfView.getHitRect(mSelfViewRect);
		}
	}

	// moves the self view to the corner nearest to the drag location
	private OnDragListener mDragListener = new OnDragListener() {
		@Override
		public boolean onDrag(View v, DragEvent e) {
			switch (e.getAction()) {
			case DragEvent.ACTION_DRAG_LOCATION:
				// Midpoint split: with a height of 1000, y 400 counts as top.
				boolean atTop = e.getY() < v.getHeight() / 2;
				boolean atLeft = e.getX() < v.getWidth() / 2;

				SelfViewPosition position = SelfViewPosition.valueOf(atTop, atLeft);
				// Repositions only on a corner change, so drag updates do not write preferences on
				// every move.
				if (position != mSelfViewPosition) {
					positionSelfView(position);
				}

				break;
			case DragEvent.ACTION_DRAG_ENDED:
				positionSelfView(null);
				break;
			}
			// Returning true keeps this view receiving the drag events after ACTION_DRAG_STARTED.
			return true;
		}
	};

	// starts dragging the self view on touch down
	private OnTouchListener mDraggabbleTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				v.invalidate();
				// The self view is the drag's local state; the result of startDrag says whether
				// this touch was consumed.
				return v.startDrag(null, new DragShadowBuilder(v), v, 0);
			default:
				break;
			}
			return false;
		}
	};

	/** Broadcast receiver to handle various call events. */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			// Unknown actions are ignored.
			if ("jgsdkInstanceAvailable".equals(action)) {
				processNewInstanceAvailable(intent);
			} else if ("jgsdkServerConfigurationPrepared".equals(action)) {
				processServerConfigPrepared(intent);
			} else if ("jgsdkCallStateChanged".equals(action)) {
				processCallStateChanged(intent);
			} else if ("jgsdkCallControlEvent".equals(action)) {
				processCallControlEvent(intent);
			} else if ("jgsdkCallErrorEvent".equals(action)) {
				processCallErrorEvent(intent);
			}
		}
	};


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// shows the call bar unless the self view is touched
		if (v != mSelfView) {
			showCallBar();
		}
		// Returns false so the touched view still handles the event.
		return false;
	}

	private void updateAudioMuteButton() {
		JabberGuestCall call = JabberGuestCall.getInstance();
		// Re-syncs the badge with the call on resume, as mute events sent while paused were
		// missed.
		if (null != call && call.isAudioMuted()) {
			mImageTagAudioMuted.setVisibility(View.VISIBLE);
			muteIconsAnimation(JabberGuestCall.CallControlEvent.audioMuted, mImageTagAudioMuted);
		} else {
			muteIconsAnimation(JabberGuestCall.CallControlEvent.audioUnmuted, mImageTagAudioMuted);
			mImageTagAudioMuted.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Displays the call statistic activity.
	 */
	private void showCallStatistic() {
		// Needs the fragment to be attached; it is only reached from a menu selection.
		Intent statisticIntent = new Intent(getActivity(), CallStatisticActivity.class);
		// bring an existing statistics screen to the front
		statisticIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		getActivity().startActivity(statisticIntent);
	}
}

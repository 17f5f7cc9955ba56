/*
 * Lays out a row of call control buttons chosen by a bit mask, where 1 is audio, 2 video, 8 keypad
 * and 16 end call. Each button's view id is its bit, so clicks and state refreshes dispatch on it.
 * Button states are read from the current JabberGuestCall instance after each rebuild and on every
 * broadcast delivered while the bar is attached. The keypad button adds one shared KeypadView to
 * the root FrameLayout above or below the bar, scaled down when space is short. The keypad is
 * removed again when the bar is detached or hidden.
 */
package com.solrotro.widget.callview;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cisco.jabber.guest.sdk.JabberGuestCall;
import com.cisco.jabber.guest.sdk.KeypadView;
import com.cisco.jabber.guest.sdk.R;
import com.cisco.jabber.guest.sdk.util.Log;

/**
 * Custom bar that displays video call control buttons.
 */
public class CustomCallBarView extends LinearLayout implements View.OnClickListener {

	/** The keypad margin dp. */
	private int keypadMarginDp = 9;

	/** The keypad positions. */
	private float[] keypadPositions;

	/**
	 * This class is a retaliant of {@link android.app.DialogFragment} which
	 * displays a dialog that allows the user to confirm ending their remote
	 * screen share.
	 */
	public static class RemoteScreenShareDialog extends DialogFragment {

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * android.app.DialogFragment#onCreateView(android.view.LayoutInflater,
		 * android.view.ViewGroup, android.os.Bundle)
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			// Inflated against the container without attaching, since the dialog attaches the
			// returned view itself.
			View dialoglayout = inflater.inflate(com.solrotro.cepsubesi.R.layout.jgsdk_end_screen_share_dialog, container, false);

			getDialog().getWindow().setBackgroundDrawableResource(R.drawable.jgsdk_dialog_background);

			// Touching outside does not dismiss the dialog, so the user must pick one of its
			// buttons.
			getDialog().setCanceledOnTouchOutside(false);

			Button endButton = (Button) dialoglayout.findViewById(com.solrotro.cepsubesi.R.id.jgsdk_dialog_remote_share_end_cancel_button);
			if (null != endButton) {
				endButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						getDialog().dismiss();
					}
				});
			}

			Button endCallButton = (Button) dialoglayout.findViewById(com.solrotro.cepsubesi.R.id.jgsdk_dialog_remote_share_end_ok_button);
			if (null != endCallButton) {
				endCallButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Dismisses first, then ends the current call if there is one.
						getDialog().dismiss();

						JabberGuestCall instance = JabberGuestCall.getInstance();
						if (null != instance) {
							instance.end();
						}
					}
				});
			}

			return dialoglayout;
		}
	}

	/** The keypad. */
	KeypadView keypad;

	/** The confirm end call. */
	private boolean confirmEndCall = false;

	/** The button mask. */
	private int buttonMask;

	/**
	 * Instantiates a new custom call bar view.
	 * 
	 * @param context
	 *            the context
	 */
	public CustomCallBarView(Context context) {
		this(context, null);
	}

	/**
	 * Instantiates a new custom call bar view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public CustomCallBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Instantiates a new custom call bar view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */
	public CustomCallBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CallBarView, 0, 0);

		try {
			// Mask comes from attribute index 1; the default 0x00FF has bits 1, 2, 8 and 16 set,
			// so all four buttons appear.
			buttonMask = a.getInteger(1, 0x00FF);
		} finally {
			a.recycle();
		}

		// A single keypad is created per bar and reused; showing and hiding only attach and detach
		// it.
		keypad = new KeypadView(getContext());

		rebuildButtons();

		JabberGuestCall.getInstance().registerContext(context);
	}

	/**
	 * Sets the buttons.
	 * 
	 * @param buttons
	 *            the new buttons
	 */

	public void setButtons(int buttons) {
		buttonMask = buttons;
		rebuildButtons();
	}

	/**
	 * Adds the button.
	 * 
	 * @param content
	 *            the content
	 */
	private void addButton(int content) {

		int icon;

		// Unknown content values get icon 0, which means no top drawable.
		switch (content) {
		case 1: // audio
			icon = com.solrotro.cepsubesi.R.drawable.video_call_microphone_selector;
			break;
		case 2: // video
			icon = com.solrotro.cepsubesi.R.drawable.video_call_camera_selector;
			break;
		case 8: // keypad
			icon = com.solrotro.cepsubesi.R.drawable.video_call_openkeypad_selector;
			break;
		case 16: // end call
			icon = com.solrotro.cepsubesi.R.drawable.video_call_colseclose_selector;
			break;
		default:
			icon = 0;
			break;
		}

		// Inflating with this as root attaches the new button, making it the last child; the
		// layout's root must be a Button for the cast below.
		inflate(getContext(), com.solrotro.cepsubesi.R.layout.video_call_button_layout, this);
		View button = getChildAt(getChildCount() - 1);
		((Button) button).setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
		// The id is the content bit, which onClick and updateButtonStates switch on.
		button.setId(content);
		button.setOnClickListener(this);
	}

	/**
	 * Update button states.
	 */
	private void updateButtonStates() {

		int count = getChildCount();

		for (int i = 0; i < count; i++) {

			View button = getChildAt(i);

			int content = button.getId();

			JabberGuestCall instance = JabberGuestCall.getInstance();

			switch (content) {
			case 1: // audio
				if (null != instance) {
					// Activated mirrors the muted flag, so the selector drawable can show the
					// muted look.
					button.setActivated(instance.isAudioMuted());
				}
				break;
			case 2: // video
				if (null != instance) {
					// Video is disabled when the call does not allow video control, and onClick
					// then ignores the button.
					button.setEnabled(instance.isVideoControlEnabled());
					button.setActivated(instance.isVideoMuted());
				}
				break;
			case 8: // keypad
				break;
			case 16: // end call
				break;
			}
		}
	}

	/**
	 * Rebuild buttons.
	 */
	private void rebuildButtons() {
		removeAllViews();

		// Buttons are added as audio, end call, video, keypad rather than in bit order; a mask of
		// 27 (1+2+8+16) gives all four in that order, and a mask of 3 gives audio then video.
		if ((buttonMask & 1) != 0) {
			addButton(1);
		}
		if ((buttonMask & 16) != 0) {
			addButton(16);
		}
		if ((buttonMask & 2) != 0) {
			addButton(2);
		}
		if ((buttonMask & 8) != 0) {
			addButton(8);
		}

		updateButtonStates();
	}

	/** The network receiver. */
	protected BroadcastReceiver networkReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Any broadcast received refreshes every button state from the current call.
			updateButtonStates();
		}
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		JabberGuestCall instance = JabberGuestCall.getInstance();

		switch (view.getId()) {
		case 1: // audio
			// Toggles muting on the current call; with no instance nothing happens.
			if (view.isEnabled()) {
				if (null != instance && instance.isAudioMuted()) {
					instance.unmuteAudio();
				} else {
					if (null != instance) {
						instance.muteAudio();
					}
				}
			}
			break;
		case 2: // video
			if (view.isEnabled()) {
				if (null != instance && instance.isVideoMuted()) {
					instance.unmuteVideo();

				} else {
					if (null != instance) {
						instance.muteVideo();
					}
				}
			}
			break;
		case 8: // keypad
			boolean showing = keypad.getParent() != null;

			if (showing) {
				// Closing returns the bar's vertical translation to 0 over 150 ms, detaches the
				// keypad and clears its typed digits.
				animate().translationY(0f).setDuration(150);
				((ViewManager) keypad.getParent()).removeView(keypad);
				keypad.clearDisplayedDigits();
			} else {
				showKeypad(true);
			}

			// Activated reflects whether the keypad ended up attached; it stays false when
			// showKeypad did not add it.
			view.setActivated(keypad.getParent() != null);
			break;
		case 16: // end call

			// With a remote screen share active and confirmation enabled, a dialog asks before
			// ending; this requires the context to be an Activity so its fragment manager can be
			// used.
			if (null != instance && instance.isRemoteScreenShareActive() && confirmEndCall) {
				RemoteScreenShareDialog endDialog = new RemoteScreenShareDialog();
				endDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
				endDialog.show(((Activity) getContext()).getFragmentManager(), "EndRemoteShare");

			} else {
				if (null != instance) {
					instance.end();
				}
			}
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.ViewGroup#onConfigurationChanged(android.content.res.Configuration
	 * )
	 */
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Re-position a visible keypad shortly after the configuration change.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				// Rechecked when the delayed task runs, since the keypad may have been closed in
				// the meantime; showKeypad(false) re-adds it without animation at the new
				// position.
				boolean showing = keypad.getParent() != null;
				if (showing) {
					showKeypad(false);
				}
			}
		}, 100);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onAttachedToWindow()
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered on attach and unregistered on detach, so refreshes happen only while the bar
		// is in a window.
		JabberGuestCall.registerReceiver(getContext(), networkReceiver);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onDetachedFromWindow()
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		JabberGuestCall.unregisterReceiver(networkReceiver);

		// The keypad lives in the root view, not in the bar, so it is removed here rather than
		// outliving the bar.
		boolean showing = keypad.getParent() != null;

		if (showing) {
			((ViewManager) keypad.getParent()).removeView(keypad);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onVisibilityChanged(android.view.View, int)
	 */
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);

		// Becoming invisible or gone also detaches a showing keypad.
		if (visibility == View.INVISIBLE || visibility == View.GONE) {
			boolean showing = keypad.getParent() != null;

			if (showing) {
				((ViewManager) keypad.getParent()).removeView(keypad);
			}
		}
	}

	/**
	 * Show keypad.
	 * 
	 * @param animate
	 *            the animate
	 */
	protected final void showKeypad(final boolean animate) {
		// first is true when the keypad is not attached yet; otherwise the keypad is detached and
		// the bar's translation reset, so it can be placed anew.
		final boolean first = keypad.getParent() == null;
		float keypadScale = 1.0f;
		int keypadPosition;

		if (!first) {
			setTranslationY(0f);
			((ViewManager) keypad.getParent()).removeView(keypad);
		}

		int[] location = new int[2];
		getLocationInWindow(location);

		Rect frame = new Rect();
		getWindowVisibleDisplayFrame(frame);
		keypad.setDigitsTextViewVisibility(View.VISIBLE);
		// Measured with unspecified specs to get its natural, unscaled height.
		keypad.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int keypadHeight = keypad.getMeasuredHeight();

		// keypadPositions must be filled here before chooseKeypadPosition reads it.
		keypadPositions = computeKeypadBounds();

		keypadPosition = chooseKeypadPosition(keypadHeight);

		if (keypadPosition != -1) {
			// Scale is the free space on the chosen side over the natural height, capped at 1; 400
			// px free for a 500 px keypad gives 0.8.
			keypadScale = keypadPositions[keypadPosition] / keypadHeight;
			keypadScale = Math.min(keypadScale, 1.0f);
		}

		Log.d("JabberGuestSDK", "keypad scale = " + keypadScale);

		// The keypad is added only when the root view is a FrameLayout.
		if (getRootView() instanceof FrameLayout) {
			FrameLayout content = (FrameLayout) getRootView();

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keypadMarginDp, getResources().getDisplayMetrics());
			switch (keypadPosition) {
			// display keypad above call bar
			case 0:
				keypad.setPivotY(0);
				// Above the bar the pivot is the keypad's top. With the bar at y 1000, an 18 px
				// margin, height 500 and scale 0.8, topMargin is 582 and the scaled bottom sits at
				// 982, one margin above the bar.
				lp.topMargin = (int) (location[1] - margin - keypadHeight * keypadScale);
				break;
			// display keypad below call bar
			case 1:
				keypad.setPivotY(keypadHeight);
				// Below the bar the pivot is the bottom, so the scaled top lands at topMargin plus
				// (1 − scale) × height, which is one margin under the bar.
				lp.topMargin = (int) (location[1] + getHeight() + margin - (1 - keypadScale) * keypadHeight);
				break;
			default:
				Log.e("JabberGuestSDK", "Unable to determinate the best fit position of keypad. Failed to show the Keypad view.");
				return;

			}
			lp.gravity = Gravity.CENTER | Gravity.TOP;

			keypad.setLayoutParams(lp);
			keypad.setScaleX(keypadScale);
			keypad.setScaleY(keypadScale);

			keypad.setPivotX(keypad.getMeasuredWidth() / 2);

			if (animate) {
				// When animated, the scale starts at zero and grows to keypadScale over 150 ms.
				keypad.setScaleX(0f);
				keypad.setScaleY(0f);
				keypad.animate().setDuration(150).scaleY(keypadScale).scaleX(keypadScale);
			}

			content.addView(keypad);
		}
	}

	/**
	 * Sets the enable confirm end call dialog.
	 * 
	 * @param enabled
	 *            the new enable confirm end call dialog
	 */
	public void setEnableConfirmEndCallDialog(boolean enabled) {
		confirmEndCall = enabled;
	}

	/**
	 * Compute keypad bounds.
	 * 
	 * @return the float[]
	 */
	private float[] computeKeypadBounds() {
		float[] bounds = new float[2];
		int[] localLocation = new int[2];

		getLocationInWindow(localLocation);

		Rect frame = new Rect();
		getWindowVisibleDisplayFrame(frame);

		int topLimit = frame.top;

		float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keypadMarginDp, getResources().getDisplayMetrics());

		// Space above runs from the visible frame's top to the bar's top, and space below from the
		// bar's bottom to the frame's bottom, each minus two margins, one on each side of the
		// keypad.
		bounds[0] = (localLocation[1] - topLimit - margin - margin);
		bounds[1] = (frame.bottom - localLocation[1] - getHeight() - margin - margin);

		return bounds;
	}

	/**
	 * Choose keypad position.
	 * 
	 * @param keypadHeight
	 *            the keypad height
	 * @return the int
	 */
	private int chooseKeypadPosition(int keypadHeight) {
		final int TOP = 0, BOTTOM = 1;
		final float MIN_KEY_PAD_SCALE = 0.6f;
		int keypadPosition = -1;

		float keypadScaleTop = keypadPositions[TOP] / keypadHeight;
		float keypadScaleBottom = keypadPositions[BOTTOM] / keypadHeight;

		// A side that fits the full height wins, checking above first. Otherwise the side with the
		// larger scale is used if it is at least 0.6, with ties going to the top. For height 500,
		// spaces of 350 and 280 give 0.7 and 0.56, so top; spaces of 250 and 250 give 0.5 each, so
		// -1.
		if (keypadPositions[TOP] >= keypadHeight) {
			keypadPosition = TOP;
		} else if (keypadPositions[BOTTOM] >= keypadHeight) {
			keypadPosition = BOTTOM;
		} else if (keypadScaleTop >= keypadScaleBottom && keypadScaleTop >= MIN_KEY_PAD_SCALE) {
			keypadPosition = TOP;
		} else if (keypadScaleBottom >= keypadScaleTop && keypadScaleBottom >= MIN_KEY_PAD_SCALE) {
			keypadPosition = BOTTOM;
		} else {
			Log.e("JabberGuestSDK", "There is no space available to display the keypadview");
		}

		Log.d("JabberGuestSDK", "Keypad will be display in position " + keypadPosition);
		return keypadPosition;
	}

}

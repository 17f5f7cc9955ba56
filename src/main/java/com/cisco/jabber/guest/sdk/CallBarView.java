/*
 * A horizontal bar of call-control buttons, chosen by a bitmask, plus a keypad that pops up in the
 * root view. The constructor reads the buttons attribute (default all), builds the buttons and
 * registers the context with the call singleton. While attached, any broadcast refreshes the mute
 * and enable states. Clicks toggle audio or video mute, open or close the keypad, or end the call;
 * ending goes through a confirmation dialog when remote screen share is active and the dialog is
 * enabled. The keypad is measured, then placed above or below the bar in the root FrameLayout and
 * scaled down to fit.
 */
package com.cisco.jabber.guest.sdk;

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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cisco.jabber.guest.sdk.util.Log;

public class CallBarView extends LinearLayout implements View.OnClickListener {
    /**
     * Bit flags for the buttons; the bit 0x4 is not used, and BUTTON_ALL (0xFF) covers all four.
     * Each flag is also the id of its button view, which is how onClick, updateButtonStates and
     * findViewById(BUTTON_KEYPAD) find it.
     */
    public final static int BUTTON_AUDIO = 0x1;
    public final static int BUTTON_VIDEO = 0x1 << 1;
    public final static int BUTTON_KEYPAD = 0x1 << 3;
    public final static int BUTTON_HOOK = 0x1 << 4;
    public final static int BUTTON_ALL = 0xFF;

    private int mButtons;

    private KeypadView mKeypadView;

    /**
     * The smallest fraction of the keypad's natural height that is accepted when neither side has
     * room for it at full size.
     */
    private final float KEYPAD_MIN_SCALE = 0.6f;
    /**
     * ABOVE and BELOW also serve as indexes into mAvailableHeights.
     */
    private static final int KEYPAD_POSITION_ABOVE = 0;
    private static final int KEYPAD_POSITION_BELOW = 1;
    private static final int KEYPAD_POSITION_UNKNOWN = -1;
    /**
     * Free pixels as [above, below], recomputed on every showKeypad.
     */
    private float[] mAvailableHeights;

    /**
     * Ignores the intent's action; any broadcast delivered here makes the bar re-read the mute
     * state from the singleton.
     */
    protected BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateButtonStates();
        }
    };
    /**
     * Given in dp and converted to pixels where used. It is the gap between the bar and the
     * keypad, and also between the keypad and the window edge.
     */
    private int keypadView_bottomPading = 9;
    private boolean mEnableConfirmEndCallDialog = false;

    public CallBarView(Context context) {
        this(context, null);
    }

    public CallBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyle goes only to super; the buttons attribute is read with no default style.
     */
    public CallBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CallBarView, 0, 0);

        try {
            mButtons = attributes.getInteger(R.styleable.CallBarView_buttons, BUTTON_ALL);
        } finally {
            attributes.recycle();
        }

        // Created once and reused. Whether the keypad is open depends only on whether it currently
        // has a parent.
        mKeypadView = new KeypadView(getContext());

        addButtons();

        // register this context with the call singleton
        JabberGuestCall.getInstance().registerContext(context);
    }

    /**
     * Rebuilds every button from scratch. Audio and video states are read again, but the new
     * keypad button starts with its activated flag cleared, even if the keypad is open.
     */
    public void setButtons(int buttons) {
        mButtons = buttons;
        addButtons();
    }

    private boolean isButtonDesired(int button) {
        // Any overlapping bit selects the button; for example, mButtons 0x11 keeps audio and hook
        // only.
        return ((mButtons & button) != 0);
    }

    /**
     * The hook uses an image-button layout; the other buttons are Buttons with the icon on top and
     * a text label.
     */
    private void addButton(int button) {
        int imageId = 0;
        int stringId = 0;
        int layoutId = R.layout.jgsdk_call_control_button;

        switch (button) {
            case BUTTON_AUDIO:
                stringId = R.string.jgsdk_control_bar_mute;
                imageId = R.drawable.jgsdk_ic_ccb_mute;
                break;
            case BUTTON_VIDEO:
                stringId = R.string.jgsdk_call_statistics_tab_video;
                imageId = R.drawable.jgsdk_ic_ccb_stop;
                break;
            case BUTTON_KEYPAD:
                stringId = R.string.jgsdk_control_bar_keypad;
                imageId = R.drawable.jgsdk_ic_ccb_keypad;
                break;
            case BUTTON_HOOK:
                stringId = R.string.jgsdk_control_bar_end;
                imageId = R.drawable.jgsdk_ic_ccb_end;
                layoutId = R.layout.jgsdk_call_control_imagebutton;
                break;
        }

        inflate(getContext(), layoutId, this);

        // Inflating with this as the root appends the new button, so it is fetched as the last
        // child.
        int count = getChildCount();
        View view = getChildAt(count - 1);

        if (button == BUTTON_HOOK) {
            ((ImageView) view).setImageResource(imageId);
        } else {
            ((Button) view).setCompoundDrawablesWithIntrinsicBounds(0, imageId, 0, 0);
            ((Button) view).setText(stringId);
        }

        view.setId(button);
        view.setOnClickListener(this);
    }

    /**
     * Touches only the audio and video buttons. Activated mirrors muted, and the video button is
     * also enabled or disabled by isVideoControlEnabled.
     */
    private void updateButtonStates() {
        int count = getChildCount();

        for (int index = 0; index < count; index++) {
            View view = getChildAt(index);
            int viewViewId = view.getId();

            JabberGuestCall jabberGuestCall = JabberGuestCall.getInstance();
            switch (viewViewId) {
                case BUTTON_AUDIO:
                    if (jabberGuestCall != null) {
                        view.setActivated(jabberGuestCall.isAudioMuted());
                    }
                    break;
                case BUTTON_VIDEO:
                    if (jabberGuestCall != null) {
                        view.setEnabled(jabberGuestCall.isVideoControlEnabled());
                        view.setActivated(jabberGuestCall.isVideoMuted());
                    }
                    break;
            }
        }
    }

    private void addButtons() {
        removeAllViews();

        if (isButtonDesired(BUTTON_AUDIO)) {
            addButton(BUTTON_AUDIO);
        }

        if (isButtonDesired(BUTTON_VIDEO)) {
            addButton(BUTTON_VIDEO);
        }

        if (isButtonDesired(BUTTON_KEYPAD)) {
            addButton(BUTTON_KEYPAD);
        }

        if (isButtonDesired(BUTTON_HOOK)) {
            addButton(BUTTON_HOOK);
        }

        int count = getChildCount();

        // A single button gets the full background. With several, the first gets start, the last
        // gets end and the rest get middle; for example, 4 buttons give start, middle, middle,
        // end.
        if (count == 1) {
            setBackgroundResourceWithPadding(getChildAt(0), R.drawable.jgsdk_ccb_background);
        } else if (count > 1) {
            for (int index = 0; index < count; index++) {
                if (index == 0) {
                    setBackgroundResourceWithPadding(getChildAt(index), R.drawable.jgsdk_ccb_background_start);
                } else if (index == (count - 1)) {
                    setBackgroundResourceWithPadding(getChildAt(index), R.drawable.jgsdk_ccb_background_end);
                } else {
                    setBackgroundResourceWithPadding(getChildAt(index), R.drawable.jgsdk_ccb_background_middle);
                }
            }
        }

        updateButtonStates();
    }

    /**
     * setBackgroundResource can replace the padding with the drawable's own, so the old padding is
     * saved and applied again.
     */
    private void setBackgroundResourceWithPadding(View view, int resId) {
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();

        view.setBackgroundResource(resId);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void onClick(View view) {
        JabberGuestCall jabberGuestCall = JabberGuestCall.getInstance();

        switch (view.getId()) {
            case BUTTON_AUDIO:
                // A disabled button ignores clicks; otherwise the mute state is read and flipped.
                if (view.isEnabled()) {
                    if (jabberGuestCall != null && jabberGuestCall.isAudioMuted()) {
                        jabberGuestCall.unmuteAudio();
                    } else if (jabberGuestCall != null) {
                        jabberGuestCall.muteAudio();
                    }
                }
                break;

            case BUTTON_VIDEO:
                if (view.isEnabled()) {
                    if (jabberGuestCall != null && jabberGuestCall.isVideoMuted()) {
                        jabberGuestCall.unmuteVideo();
                    } else if (jabberGuestCall != null) {
                        jabberGuestCall.muteVideo();
                    }
                }
                break;

            case BUTTON_KEYPAD:
                toggleShowKeypad();
                // Set after toggling, so the activated flag matches whether the keypad is now
                // open.
                view.setActivated(isKeypadOpen());
                break;

            case BUTTON_HOOK:
                // The dialog shows only when remote share is active and confirmation is enabled;
                // otherwise the call ends at once.
                if (jabberGuestCall != null && jabberGuestCall.isRemoteScreenShareActive() && mEnableConfirmEndCallDialog) {
                    showRemoteScreenShareEndDialog();
                } else if (jabberGuestCall != null) {
                    jabberGuestCall.end();
                }
                break;
        }
    }

    private void showRemoteScreenShareEndDialog() {
        DialogFragment dialog = new RemoteScreenShareDialog();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Casts the context to Activity, so this path needs the bar to have been created with an
        // Activity context.
        dialog.show(((Activity) getContext()).getFragmentManager(), "EndRemoteShare");
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a 100 ms delay an open keypad is placed again without animation. showKeypad
        // removes it first and works from the bar's current location.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isKeypadOpen()) {
                    showKeypad(false);
                }
            }
        }, 100);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        JabberGuestCall.registerReceiver(getContext(), mBroadcastReceiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with the registration in onAttachedToWindow.
        JabberGuestCall.unregisterReceiver(mBroadcastReceiver);

        // hide the keypad, if currently showing, when the call bar is removed from view
        if (isKeypadOpen()) {
            hideKeypad();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // hide the keypad, if currently showing, when the call bar is hidden from view
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            if (isKeypadOpen()) {
                // Unlike the detach path, this also clears the keypad button's activated flag.
                hideKeypad();
                ((Button) findViewById(BUTTON_KEYPAD)).setActivated(false);
            }
        }
    }

    protected void showKeypad() {
        showKeypad(true);
    }

    /**
     * Measures the keypad at natural size, finds the free space on each side, picks a side and a
     * scale, then adds the keypad to the root FrameLayout.
     */
    protected void showKeypad(boolean animate) {
        if (isKeypadOpen()) {
            // the keypad is already open: reset the translation and remove it
            // so it can be placed again at the current location.
            setTranslationY(0);
            hideKeypad();
        }
        int[] callBarScreenLocation = new int[2];
        getLocationInWindow(callBarScreenLocation);

        getWindowVisibleDisplayFrame(new Rect());

        int selectedKeypadPosition = KEYPAD_POSITION_UNKNOWN;

        mKeypadView.setDigitsTextViewVisibility(VISIBLE);
        // UNSPECIFIED specs give the keypad's natural height, which is the base for the scale.
        mKeypadView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int keypadViewHeight = mKeypadView.getMeasuredHeight();
        float scale = 1f;
        mAvailableHeights = availableHeight();
        selectedKeypadPosition = determineKeypadLocation(keypadViewHeight);
        if (selectedKeypadPosition != KEYPAD_POSITION_UNKNOWN) {
            float availableHeight = mAvailableHeights[selectedKeypadPosition];
            // For example, a natural height of 600 with 450 free gives a scale of 0.75; a side
            // with more room than needed keeps a scale of 1.
            scale = Math.min(availableHeight / keypadViewHeight, 1f);
        }
        Log.d("JabberGuestSDK", "keypad scale = " + scale);
        // If the root is not a FrameLayout, nothing is added and the keypad stays closed.
        if (getRootView() instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) getRootView();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            float dp3 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keypadView_bottomPading, getResources().getDisplayMetrics());
            if (selectedKeypadPosition == KEYPAD_POSITION_ABOVE) {
                mKeypadView.setPivotY(0f);
                // Pivot at the top, so the scaled keypad ends one gap above the bar. For example,
                // bar y 1000, gap 27 px (9 dp at density 3), height 600 and scale 0.75 give a
                // margin of 523, and the keypad covers 523 to 973.
                layoutParams.topMargin = (int) (callBarScreenLocation[1] - dp3 - keypadViewHeight * scale);
            } else if (selectedKeypadPosition == KEYPAD_POSITION_BELOW) {
                mKeypadView.setPivotY(keypadViewHeight);
                // Pivot at the bottom, so scaling pulls the visible top down by (1-scale)*height.
                // For example, bar y 200, bar height 150, gap 27, height 600 and scale 0.75 give a
                // margin of 227, and the visible top is 377, one gap below the bar.
                layoutParams.topMargin = (int) (callBarScreenLocation[1] + getHeight() + dp3 - (1f - scale) * keypadViewHeight);
            } else {
                ((Button) findViewById(BUTTON_KEYPAD)).setActivated(false);
                // Neither side fits even at minimum scale: the keypad button is reset and nothing
                // is shown.
                Log.e("JabberGuestSDK",
                        "Unable to determinate the best fit position of keypad. Failed to show the Keypad view.");
                return;
            }
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            mKeypadView.setLayoutParams(layoutParams);
            mKeypadView.setScaleX(scale);
            mKeypadView.setScaleY(scale);
            mKeypadView.setPivotX(mKeypadView.getMeasuredWidth() / 2);
            // Starts at zero and grows to the chosen scale over 150 ms.
            if (animate) {
                mKeypadView.setScaleX(0);
                mKeypadView.setScaleY(0);
                mKeypadView.animate()
                        .setDuration(150)
                        .scaleY(scale)
                        .scaleX(scale);
            }
            frameLayout.addView(mKeypadView);
        }
    }

    /**
     * Needs the keypad to have a parent; every caller checks isKeypadOpen first.
     */
    private void hideKeypad() {
        ((ViewManager) mKeypadView.getParent()).removeView(mKeypadView);
    }

    protected void toggleShowKeypad() {
        if (isKeypadOpen()) {
            // Closing also animates the bar's own translation back to 0 and clears the typed
            // digits, so the next opening starts empty.
            animate().translationY(0).setDuration(150);
            hideKeypad();
            mKeypadView.clearDisplayedDigits();
        } else {
            showKeypad();
        }
    }

    public boolean isKeypadOpen() {
        return mKeypadView.getParent() != null;
    }

    public void setEnableConfirmEndCallDialog(boolean confirmEndCallDialog) {
        this.mEnableConfirmEndCallDialog = confirmEndCallDialog;
    }

    /**
     * Cancel only dismisses the dialog; OK dismisses it and ends the call. A button missing from
     * the layout simply gets no listener.
     */
    public static class RemoteScreenShareDialog extends DialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.jgsdk_end_screen_share_dialog, container, false);
            // Transparent window background, and touching outside does not dismiss the dialog.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().setCanceledOnTouchOutside(false);

            Button cancel = (Button) view.findViewById(R.id.jgsdk_dialog_remote_share_end_cancel_button);
            if (cancel != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getDialog().dismiss();
                    }
                });
            }

            Button ok = (Button) view.findViewById(R.id.jgsdk_dialog_remote_share_end_ok_button);
            if (ok != null) {
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getDialog().dismiss();
                        JabberGuestCall jabberGuestCall = JabberGuestCall.getInstance();
                        if (jabberGuestCall != null) {
                            jabberGuestCall.end();
                        }
                    }
                });
            }

            return view;
        }
    }

    /**
     * The gap is taken twice on each side: once between bar and keypad, once between keypad and
     * window edge. For example, window top 72, bar y 1000 and gap 27 give 874 above; window bottom
     * 2000 and bar height 150 give 796 below.
     */
    private float[] availableHeight() {
        float[] heights = new float[2];

        // Keypad view should be as large as the space between the call bar screen location and the windows' top, as well as
        // between the call bar screen location and his bottom.

        int[] callBarScreenLocation = new int[2];
        getLocationInWindow(callBarScreenLocation);

        Rect windowVisibleDisplayFrame = new Rect();
        getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);

        int windowTop = windowVisibleDisplayFrame.top; //this is the windows top and kind of how much we get from the top as the top bar
        float dp3 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keypadView_bottomPading, getResources().getDisplayMetrics());

        float keypadHeightAbove = callBarScreenLocation[1] - windowTop - dp3 - dp3;
        heights[KEYPAD_POSITION_ABOVE] = keypadHeightAbove;

        float keypadHeightBelow = windowVisibleDisplayFrame.bottom - callBarScreenLocation[1] - getHeight() - dp3 - dp3;
        heights[KEYPAD_POSITION_BELOW] = keypadHeightBelow;
        return heights;
    }

    // Determines if the keypad can be shown either above or below the call bar.
    private int determineKeypadLocation(int keypadViewHeight) {
        int selectedKeypadPosition = KEYPAD_POSITION_UNKNOWN;
        float keypadAbove = mAvailableHeights[KEYPAD_POSITION_ABOVE] / keypadViewHeight;
        float keypadBelow = mAvailableHeights[KEYPAD_POSITION_BELOW] / keypadViewHeight;

        // Prefers a full-size fit above, then below, then the side with the larger ratio if it is
        // at least 0.6. For example, a 600 keypad with 400 above and 450 below gives ratios of
        // 0.67 and 0.75, so it goes below. Equal ratios pick above, and ratios of 0.5 on both
        // sides give UNKNOWN.
        if (mAvailableHeights[KEYPAD_POSITION_ABOVE] >= keypadViewHeight) {
            selectedKeypadPosition = KEYPAD_POSITION_ABOVE;
        } else if (mAvailableHeights[KEYPAD_POSITION_BELOW] >= keypadViewHeight) {
            selectedKeypadPosition = KEYPAD_POSITION_BELOW;
        } else if (keypadAbove >= keypadBelow && keypadAbove >= KEYPAD_MIN_SCALE) {
            selectedKeypadPosition = KEYPAD_POSITION_ABOVE;
        } else if (keypadBelow >= keypadAbove && keypadBelow >= KEYPAD_MIN_SCALE) {
            selectedKeypadPosition = KEYPAD_POSITION_BELOW;
        } else {
            Log.e("JabberGuestSDK", "There is no space available to display the keypadview");
        }

        Log.d("JabberGuestSDK", "Keypad will be display in position " + selectedKeypadPosition);
        return selectedKeypadPosition;
    }
}

/*
 * Shows the local camera preview before a call, lets the user start the call, and then hands over
 * to CallFragment. A broadcast receiver is registered in onResume and unregistered in onPause; it
 * routes SDK intents by action to the process* methods. Those methods read the singleton from
 * JabberGuestCall.getInstance() to refresh the call button, the options menu and the audio route.
 * A tap on the call button does one of three things: it defers to a subclass through onCallClick,
 * shows a no-network dialog, or starts the call so that the later Connecting state swaps in
 * CallFragment. A nested AutoCallDialog counts down once per second before an automatic call, and
 * an EXECUTED auto-call event puts CallFragment in place of the activity content.
 */
package com.cisco.jabber.guest.sdk;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class PreviewFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout mCheckConnectLinear;
    private Button mCallButton;
    private MenuItem mMuteVideoItem;
    private View mTextViewVideoMuted;
    private PreviewView mPreviewView;
    /**
     * Set to true only when onClick starts the call itself; while true, the Connecting state
     * replaces this fragment with CallFragment. When a subclass takes over the click, the flag is
     * cleared, so no automatic swap happens.
     */
    private boolean mAutoTransactionToCallFragment;
    /**
     * Kept in a field so that the OK button's listener can dismiss the same dialog it belongs to.
     */
    private AlertDialog mErrorDialog = null;
    /**
     * Non-null while an auto-call countdown exists. onPause hides it, onResume shows it again, and
     * the EXECUTED event dismisses it and clears the field.
     */
    private AutoCallDialog mAutoCallDialog = null;

    /**
     * Dispatches SDK broadcasts by action string and ignores any action not listed. It only
     * receives between onResume and onPause.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if ("jgsdkInstanceAvailable".equals(action)) {
                PreviewFragment.this.processNewInstanceAvailable(intent);
            } else if ("jgsdkServerConfigurationPrepared".equals(action)) {
                PreviewFragment.this.processServerConfigPrepared(intent);
            } else if ("jgsdkCallStateChanged".equals(action)) {
                PreviewFragment.this.processCallStateChanged(intent);
            } else if ("jgsdkCallControlEvent".equals(action)) {
                PreviewFragment.this.processCallControlEvent(intent);
            } else if ("jgsdkCallErrorEvent".equals(action)) {
                PreviewFragment.this.processCallErrorEvent(intent);
            } else if ("jgsdkAutoCallEvent".equals(action)) {
                PreviewFragment.this.processAutoCallEvent(intent);
            }
        }
    };

    public static PreviewFragment createInstance() {
        return new PreviewFragment();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregistering first means no further broadcast callbacks reach the views while the
        // fragment is paused.
        JabberGuestCall.unregisterReceiver(mBroadcastReceiver);

        // A call that has not reached an active state is ended when the user leaves this screen,
        // so a prepared or pending call does not linger. An active call is left running.
        JabberGuestCall call = JabberGuestCall.getInstance();
        if (call != null) {
            if (!call.getState().isActive()) {
                call.end();
            }
        }

        // This only hides the countdown. The field is kept so that onResume can show the same
        // dialog again.
        if (mAutoCallDialog != null) {
            mAutoCallDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on the application context with the same receiver object that onPause later
        // unregisters.
        JabberGuestCall.registerReceiver(getActivity().getApplicationContext(),
                mBroadcastReceiver);

        // Puts the preview back to its avatar and re-attaches its texture view to the call, if a
        // call exists.
        if (mPreviewView != null) {
            mPreviewView.resetSelfTextureView();
        }

        // show() does nothing once the countdown has reached zero.
        if (mAutoCallDialog != null) {
            mAutoCallDialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.jgsdk_preview_fragment, container, false);

        mCheckConnectLinear = (LinearLayout)view.findViewById(R.id.jgsdk_check_connecting_linear);
        mCallButton = (Button) view.findViewById(R.id.jgsdk_call_button);
        mCallButton.setOnClickListener(this);
        mTextViewVideoMuted = view.findViewById(R.id.jgsdk_text_video_stopped);
        mPreviewView = (PreviewView) view.findViewById(R.id.jgsdk_preview_view);

        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);

        return view;
    }

    /**
     * Shows either the connecting indicator or the call button, never both. The button appears
     * only once a call instance exists and its server configuration is prepared. The null check
     * covers broadcasts that arrive before onCreateView has set the views.
     */
    private void updateCallBtn() {
        if (mCallButton == null) {
            return;
        }

        JabberGuestCall call = JabberGuestCall.getInstance();
        boolean prepared = call != null && (call.isServerConfigPrepared());

        mCheckConnectLinear.setVisibility(prepared ? View.GONE : View.VISIBLE);
        mCallButton.setVisibility(prepared ? View.VISIBLE : View.GONE);
    }

    /**
     * A new call instance may arrive already prepared for an auto-call; in that case the countdown
     * starts from the instance's own delay. The button and the menu are refreshed either way.
     */
    private void processNewInstanceAvailable(Intent intent) {
        JabberGuestCall call = JabberGuestCall.getInstance();

        if ((call != null) && (call.isAutoCallPrepared())) {
            mAutoCallDialog = new AutoCallDialog(getActivity(), call.getAutoCallDelayTime());
            mAutoCallDialog.show();
        }

        updateCallBtn();
        refreshOptionsMenu();
    }

    private void processServerConfigPrepared(Intent intent) {
        updateCallBtn();
        refreshOptionsMenu();
    }

    /**
     * Only the Connecting state does anything here, and only after a call the user started through
     * onClick. The other listed states do nothing.
     */
    private void processCallStateChanged(Intent intent) {
        JabberGuestCall.State state =
                (JabberGuestCall.State) intent.getSerializableExtra("jgsdkCallStateValue");

        switch (state) {
            case GuestCallStateConnecting:
                if (mAutoTransactionToCallFragment) {
                    CallFragment fragment = new CallFragment();
                    if (mEnableConfirmEndCallDialog) {
                        fragment.setEnableConfirmEndCallDialog(true);
                    }
                    // This fragment's arguments are passed on, so CallFragment is configured the
                    // same way.
                    fragment.setArguments(getArguments());
                    FragmentTransaction tx = getActivity().getFragmentManager().beginTransaction();
                    // Replaces whatever occupies this fragment's own container id.
                    tx.replace(this.getId(), fragment);
                    tx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    tx.commit();
                }
                break;
            case GuestCallStateConnected:
                break;
            case GuestCallStateDisconnected:
                break;
            case GuestCallStateDisconnecting:
                break;
        }
    }

    /**
     * For an audio route update, the route comes from the extras under "AudioRoute" and is applied
     * only if present. The early return skips the menu refresh. A video control enable or disable
     * refreshes the menu, so that onPrepareOptionsMenu re-evaluates the mute item.
     */
    private void processCallControlEvent(Intent intent) {
        Bundle bundle = intent.getExtras();
        JabberGuestCall.CallControlEvent value =
                (JabberGuestCall.CallControlEvent) intent.getSerializableExtra(
                        "jgsdkCallControlEventValue");
        switch (value) {
            case audioRouteUpdated:
                if (bundle != null) {
                    JabberGuestCall.AudioRouteType route = (JabberGuestCall.AudioRouteType)
                            bundle.getSerializable("AudioRoute");
                    if (route != null) {
                        setAudioRoute(route);
                    }
                }
                return;
            case videoControlDisabled:
            case videoControlEnabled:
                refreshOptionsMenu();
                break;
        }
    }

    private void processCallErrorEvent(Intent intent) {
    }

    /**
     * PREPARED carries the countdown as a decimal string under "secs". For example, "5" creates a
     * dialog that counts down 5, 4 and so on, while 0 or less shows no dialog. EXECUTED closes any
     * countdown and switches straight to CallFragment.
     */
    private void processAutoCallEvent(Intent intent) {
        JabberGuestCall.AutoCallEvent value =
                (JabberGuestCall.AutoCallEvent) intent.getSerializableExtra(
                        "jgsdkAutoCallEventValue");

        switch (value) {
            case PREPARED:
                String secsString = intent.getStringExtra("secs");
                int secs = Integer.parseInt(secsString);

                if (secs > 0) {
                    mAutoCallDialog = new AutoCallDialog(getActivity(), secs);
                    mAutoCallDialog.show();
                }
                break;
            case EXECUTED:
                if (mAutoCallDialog != null) {
                    mAutoCallDialog.dismiss();
                    mAutoCallDialog = null;
                }
                // This path shows CallFragment whatever the value of
                // mAutoTransactionToCallFragment.
                showCallFragment();
                break;
        }
    }

    // Subclasses may override this to handle the call themselves; returning
    // true skips the default network check and call start.
    protected boolean onCallClick() {
    	return false;
    }
    
    @Override
    public void onClick (View v)
    {
        int id = v.getId();

        // A disabled view ignores the click. This covers repeated taps after the button has been
        // disabled below, until resetUI enables it again.
        if (!v.isEnabled()) {
            return;
        }

        if (id == R.id.jgsdk_call_button) {
            // The spinner is requested before any outcome is known; on the failure paths only the
            // button is re-enabled.
            mPreviewView.showSpinnerOnStartCall();
            v.setEnabled(false);

            // A true result means a subclass took over, so the automatic swap to CallFragment is
            // turned off and the button stays disabled.
            if (onCallClick()) {
            	mAutoTransactionToCallFragment = false;
            } else if (!hasNetworkConnectivity()) {
                // Without a connection, an error dialog is shown and the button is re-enabled, so
                // the user can try again.
                mErrorDialog = new AlertDialog.Builder(mActivity,R.style.jgsdk_dialog_theme)
                        .setMessage(getResources().getString(R.string.jgsdk_error_no_network_connection_comment))
                        .setTitle(getResources().getString(R.string.jgsdk_error_no_network_connection))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mErrorDialog.dismiss();
                            }})
                        .setCancelable(false)
                        .create();
                // Colour 0 makes the window background fully transparent behind the themed dialog.
                mErrorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                mErrorDialog.show();
                // The positive button exists only after show(), which is why its background is set
                // here.
                mErrorDialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.jgsdk_error_dialog_btn_background);
                resetUI();
            } else {
                // Set before start(), so that a Connecting broadcast caused by the start finds the
                // flag already true.
                mAutoTransactionToCallFragment = true;

                JabberGuestCall call = JabberGuestCall.getInstance();
                // If start() returns false, the button is enabled again right away.
                if (! call.start()) {
                    resetUI();
                }
            }
        }
    }

    /**
     * True only when an active network exists and reports itself both available and connected. No
     * active network gives false.
     */
    public boolean hasNetworkConnectivity() {
        ConnectivityManager cm = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Keeps references to the audio output item and the video-stopped item so that later refreshes
     * can change them. mAudioRouteItem is inherited, since it is not declared here.
     */
    @Override
    public void onCreateOptionsMenu(Menu optionsMenu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(optionsMenu, inflater);
        inflater.inflate(R.menu.jgsdk_preview_fragment, optionsMenu);
        mAudioRouteItem = optionsMenu.findItem(R.id.jgsdk_item_audio_output);
        mMuteVideoItem = optionsMenu.findItem(R.id.jgsdk_item_videostopped);
    }

    /**
     * Both items stay hidden until the server configuration is prepared. With no call, or with
     * video control off, the icon and the banner show the stopped state. Because of
     * short-circuiting, isVideoMuted() is read only when a call exists and video is enabled.
     */
    @Override
    public void onPrepareOptionsMenu(Menu optionsMenu)
    {
        super.onPrepareOptionsMenu(optionsMenu);

        JabberGuestCall call = JabberGuestCall.getInstance();

        boolean hasServerConfig = call != null && call.isServerConfigPrepared();
        boolean videoEnabled = call != null && call.isVideoControlEnabled();

        mAudioRouteItem.setVisible(hasServerConfig);

        mMuteVideoItem.setVisible(hasServerConfig);
        mMuteVideoItem.setEnabled(videoEnabled);
        updateVideoMuteMenuIcon(!videoEnabled || call.isVideoMuted());
    }

    /**
     * Toggles the call's video mute, then shows the opposite of the state read before the toggle
     * rather than reading it again. For example, if video was muted before the tap, the normal
     * icon is shown afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.jgsdk_item_videostopped) {
            JabberGuestCall call = JabberGuestCall.getInstance();
            boolean videoMuted = call.isVideoMuted();

            if (videoMuted) {
                call.unmuteVideo();
            }
            else {
                call.muteVideo();
            }

            updateVideoMuteMenuIcon(!videoMuted);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // The banner is pushed down by the theme's actionBarSize, which can differ after a
        // configuration change. A missing attribute gives 0, and the TypedArray is recycled right
        // after it is read.
        TypedArray actionbarSizeTypedArray = getActivity().getTheme().obtainStyledAttributes(
                new int[] { android.R.attr.actionBarSize });
        int actionBarSize = (int) actionbarSizeTypedArray.getDimension(0, 0);
        actionbarSizeTypedArray.recycle();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, actionBarSize, 0, 0);
        mTextViewVideoMuted.setLayoutParams(params);
    }

    /**
     * Returns quietly before the menu exists. The banner shows only when the item is visible and
     * video is muted, so it stays hidden until the server configuration is prepared.
     */
    private void updateVideoMuteMenuIcon(boolean isVideoMuted) {
        if (mMuteVideoItem == null)
            return;

        mMuteVideoItem.setIcon(isVideoMuted ?
                R.drawable.jgsdk_ic_menu_videostopped_selected :
                R.drawable.jgsdk_ic_menu_videostopped_normal);

        if (mMuteVideoItem.isVisible() && isVideoMuted) {
            mTextViewVideoMuted.setVisibility(View.VISIBLE);
        } else {
            mTextViewVideoMuted.setVisibility(View.GONE);
        }
    }

    /**
     * Only re-enables the call button; the preview's spinner state is not touched here.
     */
    public void resetUI() {
        if (mCallButton != null) {
            mCallButton.setEnabled(true);
        }
    }

    /**
     * Counts down in whole seconds on a Handler bound to the thread that builds it, rewriting the
     * message on each tick. Its cancel button asks the call to cancel the auto-call.
     */
    private static class AutoCallDialog {
        private static final long DELAY_MILLIS = 1000;

        private final Context mContext;
        private final AlertDialog mAlertDialog;
        private final Handler mHandler = new Handler();
        /**
         * The callee name is read once, at construction, from the call instance, so a call
         * instance must exist at that point.
         */
        private final String mName;

        /**
         * Seconds left; each tick decrements it and shows the new value in the message.
         */
        private int mDelaySecs;

        public AutoCallDialog(Context context, int secs) {
            mContext = context;
            mName = JabberGuestCall.getInstance().getToDisplayName();
            mDelaySecs = secs;

            // Create a modal alert dialog with a negative button (cancel)
            mAlertDialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.jgsdk_auto_call_title)
                    .setMessage(mContext.getString(
                            R.string.jgsdk_auto_call_message, mName, mDelaySecs))
                    .setNegativeButton(
                            R.string.jgsdk_auto_call_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JabberGuestCall.getInstance().cancelAutoCall();
                        }
                    })
                    .create();
            // Taps outside do not close the dialog; only the cancel button or dismiss() do.
            mAlertDialog.setCanceledOnTouchOutside(false);

            // Ticking starts at once, even before show() is called.
            postUpdate();
        }

        /**
         * Schedules the next tick while time remains, and at zero dismisses the dialog and stops.
         * For example, starting at 3, the ticks show 2, 1 and 0, and the postUpdate of the third
         * tick dismisses the dialog.
         */
        private void postUpdate() {
            if (mDelaySecs > 0) {
                mHandler.postDelayed(mRunnable, DELAY_MILLIS);
            } else {
                dismiss();
            }
        }

        private final Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                mDelaySecs--;
                mAlertDialog.setMessage(
                        mContext.getString(R.string.jgsdk_auto_call_message, mName, mDelaySecs));
                postUpdate();
            }
        };

        public boolean show() {
            // If there are still seconds left, display the timer.
            // Otherwise, display nothing for the case of a 0 second automatic countdown.
            if (mDelaySecs > 0) {
                mAlertDialog.show();
                return true;
            }
            return false;
        }

        /**
         * Only hides the dialog; any tick already posted keeps running until the count reaches
         * zero.
         */
        public void dismiss() {
            mAlertDialog.dismiss();
        }
    }


    /**
     * Unlike the Connecting path, this replaces the whole activity content view. It commits
     * allowing state loss, so the commit is not rejected after the activity has saved its state.
     */
    private void showCallFragment() {
        CallFragment fragment = new CallFragment();
        if (mEnableConfirmEndCallDialog) {
            fragment.setEnableConfirmEndCallDialog(true);
        }
        fragment.setArguments(getArguments());
        FragmentTransaction tx = getFragmentManager().beginTransaction();
        tx.replace(android.R.id.content, fragment);
        tx.commitAllowingStateLoss();
    }
}

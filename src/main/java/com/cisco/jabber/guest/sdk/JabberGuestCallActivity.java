package com.cisco.jabber.guest.sdk;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

/**
 * Uses the JabberGuestSdk to attempt a video call to the specified account and server. Subclasses may
 * override onJabberGuestCallInstanceAvailable.
 *  <p>
 *  onNewIntent handles intents that carry either a data URI or the extras below. Here's an example intent
 *  that initiates a call:
 *  <code>
 * intent.putExtra("jgsdk-jabber-guest-server", "virtualroom.example");
 * intent.putExtra("jgsdk-address-to-dial", "room1");
 * intent.putExtra("jgsdk-display-name-to-dial", "Room One");
 * startActivity(intent);
 * </code>
 */
public class JabberGuestCallActivity extends BaseActivity {

    /**
     * An intent string extra that serves as the JabberGuest server to which JabberGuest calls will be directed. In onNewIntent
     */
    public static final String ARG_JABBER_GUEST_SERVER = "jgsdk-jabber-guest-server";

    /**
     * An intent string extra that serves as the Jabber Guest account to dial.
     */
    public static final String ARG_ADDRESS_TO_DIAL = "jgsdk-address-to-dial";

    /**
     * An intent string extra that serves as the name associated with the Jabber Guest account to dial.
     */
    public static final String ARG_DISPLAY_NAME_TO_DIAL = "jgsdk-display-name-to-dial";

    /**
     * An intent boolean extra that indicates if an initial video preview will be displayed before the actual video call is established.
     */
    public static final String ARG_SHOW_PREVIEW = "jgsdk-show-preview";

    /**
     * An intent boolean extra that indicates if after a Call is terminated, we should automatically attempt to dial again.
     */
    public static final String ARG_REDIAL_AFTER_CALL = "jgsdk-redial-after-call";

    /**
     * An intent boolean extra that indicates if a ring tone should be played while waiting for the call answered.
     */
    public static final String ARG_PLAY_RING_TONE = "jgsdk-play-ring-tone";

    /**
     * An intent boolean extra that used to distinguish whether the activity will be opened again from notification bar.
     */
    private static final String ARG_RESUME_CALL_FROM_NOTIFICATION = "jgsdk-resume-call-from-notification";

    /**
     * An intent boolean extra key for enabling the end-call confirmation dialog when sharing.
     */
    public static final String ARG_ENABLE_END_CALL_CONFIRMATION_DIALOG_WHEN_SHARE = "jgsdk-enable-end-call-confirmation-dialog-when-share";

    /**
     * Static so it outlives recreation of this activity; onNewIntent substitutes it for a later
     * launcher intent, and onStop clears it once an inactive call's activity finishes.
     */
    private static Intent mOriginalIntent = null;

    private Uri mUriToDial = null;
    private JabberGuestCall.State mLastKnownState = null;
    private boolean mShowPreview = true;
    private boolean mRedialAfterCall = false;
    private boolean mPlayRingTone = true;
    private boolean mEnableConfirmEndCallDialog = false; // End-call confirmation dialog is disabled by default
    private MediaPlayer mMediaPlayer = null;


    /**
     * Routes the SDK's broadcast actions to the overridable hooks below. Unknown actions and
     * call-control events are ignored. It is registered in onCreate and unregistered in onDestroy,
     * so hooks run only between those two calls.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("jgsdkInstanceAvailable".equals(action)) {
                onJabberGuestCallInstanceAvailable();
            } else if ("jgsdkServerConfigurationPrepared".equals(action)) {
                onJabberGuestServerConfigPrepared();
            } else if ("jgsdkCallStateChanged".equals(action)) {
                onJabberGuestCallStateChanged();
            } else if ("jgsdkCallControlEvent".equals(action)) {
                //No-op
            } else if ("jgsdkCallErrorEvent".equals(action)) {
                onJabberGuestCallError(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // The launch intent goes through the same path as later intents, so first launch and
            // relaunch parse extras identically.
            onNewIntent(intent);
        }
        JabberGuestCall.registerReceiver(this, mBroadcastReceiver);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JabberGuestCall callInstance = JabberGuestCall.getInstance();
        // The call has not started yet, but we're stopping. We've been canceled.
        // Clear the defaults.
        if (callInstance != null && !callInstance.getState().isActive() && isFinishing()) {
            // Only an inactive call in a finishing activity drops the stored intent, so a later
            // launcher start does not redial the cancelled target.
            mOriginalIntent = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Released rather than paused; playRingBack creates a fresh player on the next Connecting
        // state.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        JabberGuestCall callInstance = JabberGuestCall.getInstance();
        // A call that has not become active (preview or ready screen) is ended when the activity
        // leaves the foreground. An active call keeps running.
        if (callInstance != null
                && !callInstance.getState().isActive()) {
            callInstance.end();
        }
    }

    @Override
    protected void onDestroy() {
        JabberGuestCall.unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * Initiates a call based on the supplied intent. See the class header's example.
     */
    @Override
    protected void onNewIntent(Intent inputIntent) {
        super.onNewIntent(inputIntent);
        if (inputIntent == null) {
            return;
        }

        Intent intent = inputIntent;
        boolean isIntentEquivalent = false;
        JabberGuestCall callInstance = JabberGuestCall.getInstance();

        // A launcher intent carries no dial target, so the stored original intent is used instead.
        // When a call is already active, no new instance is created.
        if (inputIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && mOriginalIntent != null) { // Configuration changes result in the
                                                                                           // "launcher" version of the intent.
            intent = mOriginalIntent;
            // Keep a call that is already in progress.
            if (callInstance != null && callInstance.getState().isActive()) {
                isIntentEquivalent = true;
            }
        }
        // A data URI takes precedence over the extras. The extras form a URI only when both
        // address and server are non-empty; the display name is optional.
        Uri uriToDial = intent.getData();
        if (uriToDial == null) {
            String addressToDial = intent.getStringExtra(ARG_ADDRESS_TO_DIAL);
            String displayNameToDial = intent.getStringExtra(ARG_DISPLAY_NAME_TO_DIAL);
            String jabberGuestServer = intent.getStringExtra(ARG_JABBER_GUEST_SERVER);
            if (!TextUtils.isEmpty(addressToDial) && !TextUtils.isEmpty(jabberGuestServer)) {
                uriToDial = JabberGuestCall.createUri(jabberGuestServer, addressToDial, displayNameToDial);
            }
        }

        // With a call already active, only the "uri" query parameters are compared, and two nulls
        // count as equal. A different target shows a toast and returns before any field or the
        // stored intent changes, so the running call is kept.
        if (uriToDial != null && callInstance != null && callInstance.getState().isActive()) {
            String alreadyActiveRootUri = uriToDial.getQueryParameter("uri");
            String alreadyActiveUri = callInstance.getToUri().getQueryParameter("uri");
            if ((alreadyActiveRootUri == null) ? (alreadyActiveUri != null) : (!alreadyActiveRootUri.equals(alreadyActiveUri))) {
                Toast.makeText(this, R.string.jgsdk_finish_started_call, Toast.LENGTH_LONG).show();
                return;
            } else {
                isIntentEquivalent = true;
            }
        }

        setIntent(intent);
        // A relaunch from the call notification never creates a new instance.
        isIntentEquivalent |= intent.getBooleanExtra(ARG_RESUME_CALL_FROM_NOTIFICATION, false);
        mOriginalIntent = intent;

        mUriToDial = uriToDial;
        // Defaults when extras are absent: preview on, redial off, ring tone on.
        mShowPreview = intent.getBooleanExtra(ARG_SHOW_PREVIEW, true);
        mRedialAfterCall = intent.getBooleanExtra(ARG_REDIAL_AFTER_CALL, false);
        mPlayRingTone = intent.getBooleanExtra(ARG_PLAY_RING_TONE, true);

        // A new instance is requested only for a resolved target that is not the call already in
        // progress.
        if (mUriToDial != null && !isIntentEquivalent) {
            createJabberGuestCallInstance();
        }

    }

    /**
     * Copies the current extras and data URI and adds the resume flag, so tapping the notification
     * returns to this call without redialing. Request code 0 with FLAG_UPDATE_CURRENT means one
     * pending intent per activity class and data URI whose extras are replaced each time.
     */
    protected PendingIntent getPendingIntentForNotification() {
        Intent intent = new Intent(this, getClass());
        intent.putExtras(getIntent());
        intent.setData(getIntent().getData());
        intent.putExtra(ARG_RESUME_CALL_FROM_NOTIFICATION, true);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return contentIntent;
    }

    /**
     * Called when the per-account server configuration has been prepared. Override to implement custom functionality.
     */
    protected void onJabberGuestServerConfigPrepared() {

    }

    /**
     * Called when an error reported by a JabberGuestCall instance. Override to implement custom functionality.
     *
     * @param intent the error event, carrying the call state at the time of the error.
     */
    protected void onJabberGuestCallError(Intent intent) {
        // The state at the time of the error decides, on dismissal, whether the activity stays
        // open.
        final JabberGuestCall.State errorState = (JabberGuestCall.State)intent.getSerializableExtra("jgsdkCallStateValue");
        displayCallErrorDialog(intent, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int button) {
                if (mErrorDialog != null) {
                    mErrorDialog.dismiss();
                }
                mErrorDialog = null;
                // The activity stays open only if redial is on and the error came in an active
                // state other than Connecting. Every other case finishes.
                if (!errorState.isActive() || errorState == JabberGuestCall.State.GuestCallStateConnecting
                        || !mRedialAfterCall) {
                    finish();
                }
            }
        });
    }

    /**
     * Called when a new JabberGuestCall state is reported. Override to implement custom functionality.
     */
    protected void onJabberGuestCallStateChanged() {
        JabberGuestCall callInstance = JabberGuestCall.getInstance();
        JabberGuestCall.State state = null;
        if (callInstance != null) {
            state = callInstance.getState();
        }
        if (callInstance == null || state == null) {
            Log.e("JabberGuestSDK",
                    "Notified of new JabberGuestCall state, but it is null. Finishing.");
            finish();
            return;
        }
        updateActionBar(callInstance);

        // The first state of a new instance, if inactive, shows the preview or starts the call at
        // once. An active-to-inactive change either redials or finishes. Every other state starts
        // the notification service and shows the call screen.
        if (mLastKnownState == null && !state.isActive()) {
            if (mShowPreview) {
                showPreviewFragment();
            } else {
                showCallFragment();
                callInstance.start();
            }
        } else if (!state.isActive() && mLastKnownState.isActive()) {
            // The flow completed.
            if (mRedialAfterCall) {
                // Try creating a new instance now that the interface is available.
                mShowPreview = true;
                // The preview flag is set first, so the new instance's first state opens the
                // preview again.
                createJabberGuestCallInstance();
            } else {
                if (mErrorDialog == null) {
                    // While an error dialog is showing, finishing is left to its click handler.
                    finish();
                }
            }
        } else {
            // Start CallService for the call's notification
            Intent startServiceIntent = new Intent(this, CallService.class);
            startServiceIntent.putExtra("pending-intent-for-notification", getPendingIntentForNotification());
            startService(startServiceIntent);
            
            showCallFragment();
            if (state == JabberGuestCall.State.GuestCallStateConnecting) {
                playRingBack();
            } else {
                stopRingBack();
            }
        }
        // Recorded last, so the next notification compares against this state.
        mLastKnownState = state;
    }

    /**
     * Ask for a JabberGuestCall instance to be created.
     */
    private void createJabberGuestCallInstance() {
        JabberGuestCall.createInstance(this, mUriToDial);
    }

    /**
     * Called when a new JabberGuestCall instance available. Override to implement custom functionality.
     */
    protected void onJabberGuestCallInstanceAvailable() {
        JabberGuestCall callInstance = JabberGuestCall.getInstance();
        if (callInstance == null) {
            Log.e("JabberGuestSDK", "Notified of new JabberGuestCall instance, but it is null. Finishing.");
            finish();
            return;
        }

        // Rebind the call instance to this activity's context
        if (JabberGuestCall.checkActivation(getBaseContext())) {
            callInstance.registerContext(this);
        }

        // Reset so the new instance's first state takes the initial branch of
        // onJabberGuestCallStateChanged.
        mLastKnownState = null;
        onJabberGuestCallStateChanged();
    }

    /**
     * Whether or not to show confirm dialog when hit End Call button. This method can be used to disable or enable the confirm dialog. Note
     * default value is false, indicate the confirm dialog is disable.
     *
     * @param flag, check if the confirm dialog need to be displayed or not.
     */
    public void setEnableConfirmEndCallDialog(boolean flag) {
        // Read only when a call or preview fragment is created, so a fragment already on screen
        // keeps its previous setting.
        this.mEnableConfirmEndCallDialog = flag;
    }

    /**
     * Shows the call fragment unless it is already shown.
     */
    private void showCallFragment() {
        Fragment contentFragment = getContentFragment();
        // The instanceof check keeps the existing fragment across repeated state notifications
        // instead of replacing it each time.
        if (!(contentFragment instanceof CallFragment)) {
            CallFragment fragment = new CallFragment();
            if (mEnableConfirmEndCallDialog) {
                fragment.setEnableConfirmEndCallDialog(true);
            }
            fragment.setArguments(getFragmentArgs());
            replaceContentFragment(fragment);
        }
    }

    /** Shows the preview fragment unless it is already shown. */
    private void showPreviewFragment() {
        Fragment contentFragment = getContentFragment();
        if (!(contentFragment instanceof PreviewFragment)) {
            PreviewFragment fragment = new PreviewFragment();
            if (mEnableConfirmEndCallDialog) {
                fragment.setEnableConfirmEndCallDialog(true);
            }
            fragment.setArguments(getFragmentArgs());
            replaceContentFragment(fragment);
        }
    }

    protected void updateActionBar(JabberGuestCall callInstance) {
        ActionBar actionBar = getActionBar();
        Context applicationContext = getApplicationContext();
        Configuration config = applicationContext.getResources().getConfiguration();

        switch (callInstance.getState()) {
            case GuestCallStateConnected:
                setTitle(callInstance.getToDisplayName());
                // The chronometer base comes from the call statistics, so elapsed time stays
                // correct after the activity is recreated.
                startChronometer(callInstance.getStatistics().mElaspedRealtimeAtStart);
                break;
            case GuestCallStateConnecting:
                setTitle(R.string.jgsdk_call_calling);
                setSubtitle(callInstance.getToDisplayName());
                break;
            case GuestCallStateDisconnected:
                actionBar.show();
                // Short for small and normal screens in portrait, long otherwise
                if (config.isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE) || config.orientation != Configuration.ORIENTATION_PORTRAIT) {
                    setTitle(R.string.jgsdk_call_ready);
                } else {
                    setTitle(R.string.jgsdk_call_ready_short);
                }
                setSubtitle(callInstance.getToDisplayName());
                break;
            case GuestCallStateDisconnecting:
                setTitle(R.string.jgsdk_call_ending);
                setSubtitle(callInstance.getToDisplayName());
                break;
        }

        callInstance.getState().isActive();

        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.jgsdk_actionbar_call_background));
        setTitleColor(Color.WHITE);
    }

    private Bundle getFragmentArgs() {
        Bundle args = new Bundle(1);
        args.putBoolean("auto-hide-action-bar", true);
        return args;
    }

    private Fragment getContentFragment() {
        Fragment contentFragment = getFragmentManager().findFragmentById(android.R.id.content);
        return contentFragment;
    }

    private void replaceContentFragment(Fragment newFragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(android.R.id.content, newFragment);
        // State broadcasts can arrive after onSaveInstanceState, where commit() would throw; this
        // allows losing the transaction's saved state instead.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void playRingBack() {
        if (!mPlayRingTone) {
            return;
        }
        // The player is created once and loops. Later Connecting states restart the same paused
        // player.
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(this, R.raw.jgsdk_ringback);
            mMediaPlayer.setLooping(true);
        }
        mMediaPlayer.start();
    }

    private void stopRingBack() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            // Paused, not released, so ringback can resume; release happens in onPause.
            mMediaPlayer.pause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JabberGuestCall callInstance = JabberGuestCall.getInstance();
        if (callInstance != null) {
            // The ready title depends on orientation and screen size, so it is recomputed on
            // configuration changes.
            updateActionBar(callInstance);
        }
    }
}

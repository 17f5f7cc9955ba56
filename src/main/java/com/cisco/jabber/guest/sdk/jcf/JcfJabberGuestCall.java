/*
 * Runs one guest video call through the JCF call service and maps that service's callbacks onto
 * the JabberGuestCall API. The constructor must run on the main thread. It finishes any earlier
 * instance, gets the call and certificate services, registers the call observer, the auto-call
 * callback, the certificate callback and a connectivity receiver, then reports the starting
 * network state. Service events come back through the observer and turn into setState calls and
 * published events; the public control methods check the thread and forward to the service.
 * Starting the call or the self view can be held back by a video license dialog, and that dialog
 * in turn waits while a certificate decision is pending; end and finish undo the registrations.
 */
package com.cisco.jabber.guest.sdk.jcf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.cisco.jabber.guest.api.CSFLogHelper;
import com.cisco.jabber.guest.api.RenderSink;
import com.cisco.jabber.guest.sdk.JabberGuestCall;
import com.cisco.jabber.guest.sdk.R;
import com.cisco.jabber.guest.sdk.RenderCallbacks;
import com.cisco.jabber.guest.sdk.util.Log;
import com.cisco.jabber.jcf.AcceptInvalidCertOption;
import com.cisco.jabber.jcf.InvalidCertReason;
import com.cisco.jabber.jcf.InvalidCertificateCallback;
import com.cisco.jabber.jcf.InvalidCertificateCallbackResponse;
import com.cisco.jabber.jcf.InvalidCertificateHandler;
import com.cisco.jabber.jcf.JGAudioStatistics;
import com.cisco.jabber.jcf.JGAutoCallCallback;
import com.cisco.jabber.jcf.JGCall;
import com.cisco.jabber.jcf.JGCallObserver;
import com.cisco.jabber.jcf.JGCodecStatistics;
import com.cisco.jabber.jcf.JGMuteState;
import com.cisco.jabber.jcf.JGNetworkStatus;
import com.cisco.jabber.jcf.JGOrientation;
import com.cisco.jabber.jcf.JGVideoLayout;
import com.cisco.jabber.jcf.JGVideoStatistics;
import com.cisco.jabber.jcf.JabberCRestErrorCategory;
import com.cisco.jabber.jcf.JabberCRestWaitError;
import com.cisco.jabber.jcf.JabberCRestWaitEvent;
import com.cisco.jabber.jcf.ServiceFactory;
import com.cisco.jabber.jcf.SystemService;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * JabberGuestCall implementation backed by the JCF call service.
 */
public class JcfJabberGuestCall extends JabberGuestCall {
    /**
     * Application Context, if valid.  If mApplicationContext is null,
     * attempts to use mRecentActiveViewContext instead
     */
    private Context mApplicationContext;

    /**
     * Receiver for network changes, registered until the call is ended.
     */
    private NetworkReceiver mNetworkReceiver;

    /**
     * Network State enum
     */
    private enum NetworkState {
        WifiConnected,
        MobileConnected,
        Disconnected
    }

    /**
     * Cache lastest network state
     */
    private NetworkState mNetworkState;

    /**
     * SharedPreferences to store server certificate info
     */
    private SharedPreferences mSharedPrefs;

    /**
     * The three sinks are created once and kept for the life of the call; the set*TextureView
     * methods swap a new TextureView into them and hand them back to the service.
     */
    private final RenderSink mRemoteRenderSink = new RenderSink();
    private final RenderSink mSelfRenderSink = new RenderSink();
    private final RenderSink mRemoteScreenShareRenderSink = new RenderSink();

    /**
     * Name of the private preferences file, which maps each host to the certificate fingerprint
     * the user last accepted for it.
     */
    private static final String SHARED_PREFS_FILE = "JcfJabberGuestCall";

    /**
     * These three values are written only by the auto-call callback and read back by
     * isAutoCallPrepared, getAutoCallDelayTime and isServerConfigPrepared; nothing shown here
     * resets them to false or zero.
     */
    private int mAutoCallDelaySecs;
    private boolean mIsAutoCallPrepared;
    private boolean mIsServerConfigPrepared;

    /**
     * Callback run once the video license has been activated
     * via the video license activation dialog.
     */
    private interface VideoLicenseActivateDialogCallback {
        void serviceRunOnActivate();
    }

    /**
     * Action held back until the license is activated, replaced by each start or
     * setSelfTextureView that needs activation; OnVideoLicenseActivatedChanged runs it once and
     * then clears it.
     */
    private VideoLicenseActivateDialogCallback mVideoLicenseActivateDlgCallback;

    /**
     * Creates a JabberGuestCall session.
     * @param context    activity or application context
     * @param toUri      To URI
     */
    private JcfJabberGuestCall(Context context, Uri toUri) {
        super(context, toUri);

        // Construction throws IllegalStateException off the main thread, which also ensures the
        // Handler created below is bound to the main looper and render callbacks are posted there.
        ensureMainThread();

        mApplicationContext = context.getApplicationContext();

        // Passes the SDK's current log level on to the native layer before any service is fetched,
        // so service setup is logged at the same level.
        setJcfLogLevel(com.cisco.jabber.guest.sdk.util.Log.getLogLevel());

        // update & register available network state.
        mNetworkReceiver = new NetworkReceiver();

        // Registered on the application context so the receiver is not tied to any one activity;
        // end or finish must unregister it exactly once, because unregistering twice throws
        // IllegalArgumentException.
        mApplicationContext.registerReceiver(
                mNetworkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        RenderSink.setenv(mApplicationContext.getCacheDir().getAbsolutePath());

        mHandler = new Handler();

        // Closing any previous call before initializing the new one
        JabberGuestCall call = getInstance();
        // The earlier call is finished before the shared services are fetched, so its observer and
        // callbacks are removed and do not receive events for the new call.
        if (call != null && (call instanceof JcfJabberGuestCall)) {
            ((JcfJabberGuestCall) call).finish();
        }

        // Both services come from the shared factory by numeric id; the system service only
        // supplies the certificate handler used for server certificate prompts.
        mService = (JGCall) ServiceFactory.getInstance().getService(100001L);
        mJCFInvalidCertHandler = ((SystemService) ServiceFactory.getInstance().getService(1000L))
                .getInvalidCertificateHandler();
        // Registers the callback and then empties the handler's certificate cache, so each new
        // call asks about an untrusted certificate again rather than reusing a decision cached by
        // the handler.
        mJCFInvalidCertHandler.RegisterInvalidCertificateCallback(mJCFInvalidCertCallback);
        mJCFInvalidCertHandler.ClearInvalidCertificateCache();

        mService.addObserver(mObserver);
        mService.registerAutoCallCallback(mAutoCallCallback);

        // Keeps only the authority part of the URI, that is host plus optional port, so a URI
        // whose authority is host:8443 gives "host:8443".
        mServer = toUri.getAuthority();

        // The service gets the whole To URI as text, including path and query, not only the server
        // part.
        mService.setFullServerUrl(mToUri.toString());

        JcfDispatcher.startAsThread();

        mService.setClientType("android");
        // The client id is the value TelephonyManager.getDeviceId returns for this device.
        mService.setClientId(getDeviceId(mApplicationContext));

        //Get stored server certificate info
        mSharedPrefs = mApplicationContext.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);

        // The self view starts mirrored; OnCameraSwitchedChanged later sets mirroring to match
        // whether the front camera is in use.
        mSelfRenderSink.setMirrorImage(true);
        mService.setSelfRenderSink(mSelfRenderSink, RENDER_SINK_LAYOUT);

        // Report the current network state to the service.
        updateCurrentNetworkState();
    }

    /**
     * Static factory over the private constructor, so the same main-thread rule applies and any
     * call still open is finished first.
     */
    public static JcfJabberGuestCall createInstance(Context context, Uri toUri) {
        return new JcfJabberGuestCall(context, toUri);
    }

    static {
        // Loads eleven native libraries once, when the class is first initialized and before any
        // constructor runs, in the order they are listed.
        System.loadLibrary("a");
        System.loadLibrary("b");
        System.loadLibrary("d");
        System.loadLibrary("e");
        System.loadLibrary("f");
        System.loadLibrary("g");
        System.loadLibrary("h");
        System.loadLibrary("i");
        System.loadLibrary("j");
        System.loadLibrary("k");
        System.loadLibrary("l");
    }

    // The following section of code is used for debugging and should not be enabled in the final release.
    private static final boolean ATTACH_DEBUGGER = false;

    // The following section of code is used for debugging and should not be enabled in the final release.
    private static void attachGdbServer(Context context) {
        // Starts the gdbserver binary from the app's lib directory, listening on TCP port 5039 and
        // attached to this process id; if the process cannot be started, the IOException is only
        // logged.
        try {
            java.lang.ProcessBuilder pb = new java.lang.ProcessBuilder();
            java.util.List<String> args = new
                    java.util.ArrayList<String>();
            args.add(context.getFilesDir().getParent() + "/lib/gdbserver");
            args.add("tcp:5039");
            args.add("--attach");
            args.add("" + android.os.Process.myPid());
            pb.command(args);
            pb.redirectErrorStream(true);
            pb.start();
        } catch (IOException e) {
            Log.e("JabberGuestSDK", "IOException failed to start gdbserver");
        }
    }

    @Override
    public void finish() {
        // The base class is finished first, and each release below is guarded by a null check, so
        // finish can run after end or a second time without failing.
        super.finish();

        // unregister the network listener if end() has not done so.
        if (mApplicationContext != null && mNetworkReceiver != null) {
            // Setting the field to null afterwards is what stops a later end or finish from
            // unregistering the same receiver twice.
            mApplicationContext.unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }

        if (mJCFInvalidCertHandler != null) {
            // Clears cached certificate decisions again, so a later instance starts with none.
            mJCFInvalidCertHandler.ClearInvalidCertificateCache();
        }

        /**
         * Removes the observer from the subject.
         */
        if ((mService != null) && (mObserver != null)) {
            mService.removeObserver(mObserver);
        }

        /**
         * Remove the autocall callback from the subject.
         */
        if ((mService != null) && (mAutoCallCallback != null)) {
            mService.unregisterAutoCallCallback(mAutoCallCallback);
        }

        /**
         * Remove the invalid certificate callback from the handler.
         */
        if ((mJCFInvalidCertHandler != null) && (mJCFInvalidCertCallback != null)) {
            mJCFInvalidCertHandler.UnRegisterInvalidCertificateCallback(mJCFInvalidCertCallback);
        }
    }

    /**
     * Render Sink layout type
     */
    private final static JGVideoLayout RENDER_SINK_LAYOUT = JGVideoLayout.I420;

    /**
     * Fetched once in the constructor; it is used to register, unregister and clear certificate
     * decisions.
     */
    private InvalidCertificateHandler mJCFInvalidCertHandler;
    /**
     * Holds the native response for the certificate prompt that is still open; it is non-null only
     * between OnInvalidCert and the matching accept or reject, and it is static, so it is shared
     * by all instances.
     */
    private static InvalidCertificateCallbackResponse mJCFInvalidCertCallbackResponse = null;

    /**
     * This is a reference to last activity created,
     * which is used to create a video license activation dialog.
     * NOTE: It is not valid if two activities
     * use this SDK concurrently.
     *
     * It can be null.
     */
    private static Context mRecentActiveViewContext = null;

    @Override
    public void registerContext(Context context) {
        // A null context is stored anyway and only logged; after that, createVideoLicenseDlg
        // refuses to show the license dialog until a non-null context is registered.
        if (context == null) {
            Log.w("JabberGuestSDK", "registerContext with a null");
        }
        JcfJabberGuestCall.mRecentActiveViewContext = context;
    }

    /**
     * True from the moment OnInvalidCert is called until acceptInvalidCertificate or
     * rejectInvalidCertificate runs; while it is true, a license dialog request is put off instead
     * of shown.
     */
    private boolean mInvalidCertDlgOnScreen = false;
    /**
     * Records that a license dialog was asked for while a certificate prompt was open;
     * acceptInvalidCertificate shows the dialog and clears this flag.
     */
    private boolean mVideoLicenseDelayed = false;
    private Object lockVideoLicenseDelayed = new Object();

    /**
     * Kept so that OnVideoLicenseActivatedChanged can dismiss the dialog when activation arrives
     * from the service.
     */
    protected VideoLicenseActivateDialog mVideoLicenseDlgFragment = null;

    /**
     * Stops a second license dialog from opening; it is set after show and cleared in the dialog's
     * dismiss.
     */
    private boolean mVideoLicenseDlgOnScreen = false;
    private Object lockVideoLicenseDlgOnScreen = new Object();

    /* This function creates a video license activation dialog,
     * unless one is already on screen or no context has been registered.
     */
    private void createVideoLicenseDlg() {
        // Returns at once when a dialog is already on screen, so repeated start or
        // setSelfTextureView calls show only one dialog.
        synchronized (lockVideoLicenseDlgOnScreen) {
            if (mVideoLicenseDlgOnScreen) {
                Log.w("JabberGuestSDK", "Skip creating a new Video license dialog, already one on screen");
                return;
            }
        }

        // if recent context is null, which means no context valid or already cleaned.
        if (mRecentActiveViewContext == null) {
            //No context registered, cannot create video license activation dialog
            Log.e("JabberGuestSDK", "Failed to display Video License activation dialog. Context not registered!");
            return;
        }

        mVideoLicenseDlgFragment = new VideoLicenseActivateDialog();
        // The registered context must be an Activity, because it is cast to one in order to reach
        // its FragmentManager; dismiss later finds the dialog by this same "videoLicenseDialog"
        // tag.
        mVideoLicenseDlgFragment.show(((Activity) mRecentActiveViewContext).getFragmentManager(), "videoLicenseDialog");
        synchronized (lockVideoLicenseDlgOnScreen) {
            mVideoLicenseDlgOnScreen = true;
        }
    }

    private String getDeviceId(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    /**
     * Compares the calling thread's Looper with the main Looper; any other thread, including one
     * without a Looper, gets an IllegalStateException.
     */
    private void ensureMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from main thread");
        }
    }

    private String mServer;

    /**
     * JcfJabberGuestCall Observer
     */
    private final JGCallObserver mObserver = new BaseJGCallObserver() {
        @Override
        public void OnEventChanged(final List<JabberCRestWaitEvent> wrapper, List<JabberCRestWaitEvent> oldValue) {
            // Only the first event in the list is looked at; the old value is ignored.
            JabberCRestWaitEvent evtInfo = wrapper.get(0);

            Log.d("JabberGuestSDK", String.format("OnEventChanged: %s", evtInfo.getEvent()));

            // Only "error" and "bye" events are turned into a call error event; other event names
            // are just logged.
            if ((evtInfo.getEvent().compareTo("error") == 0) || (evtInfo.getEvent().compareTo("bye") == 0)) {
                JabberCRestWaitError error = evtInfo.getError();

                int code = error.getCode();
                String message = error.getMessage();

                // The title tells whether an established call was dropped
                // or the call could not be completed.
                int userMessage = R.string.jgsdk_call_server_no_response;
                // The title depends on the state before any update, for example Connected or
                // Disconnecting gives "call dropped", while Connecting or Disconnected gives "call
                // not completed".
                int userTitle = (mState != State.GuestCallStateDisconnected && mState != State.GuestCallStateConnecting)
                        ? R.string.jgsdk_call_dropped : R.string.jgsdk_call_not_completed;

                // Category stays 0 and the message stays "server no response" when the error has
                // no category or when its category falls into the default branch.
                long category = 0;
                JabberCRestErrorCategory errCategory = error.getCategory();
                if (errCategory != null) {
                    switch (errCategory) {
                        case UNKNOWN_ERROR:
                            category = errCategory.getCValue();
                            userMessage = R.string.jgsdk_error_unknown;
                            break;
                        case HTTP_ERROR:
                        case NET_ERROR:
                            category = errCategory.getCValue();
                            userMessage = R.string.jgsdk_error_networking;
                            break;
                        case BLANK_SIP_URI:
                        case INVALID_SIP_URI:
                            category = errCategory.getCValue();
                            userMessage = R.string.jgsdk_error_link_invalid;
                            break;
                        case ROAP_EXCEPTION:
                        case SIP_CONFIGURATION_ERROR:
                        case SIP_ERROR:
                        case BLANK_SDP:
                        case MEDIAGATEWAY_UNDEFINED:
                            category = errCategory.getCValue();
                            userMessage = R.string.jgsdk_error_server;
                            break;
                        case MEDIAGATEWAY_ICE_FAILED:
                            category = errCategory.getCValue();
                            userMessage = R.string.jgsdk_error_networking_between_device;
                            break;
                        case INVALID_CALL_STATE:
                            category = errCategory.getCValue();
                            userMessage = R.string.jgsdk_error_invalid_call_state;
                            break;
                        case LINK_NOT_FOUND_ERROR:
                            category = errCategory.getCValue();
                            userMessage = R.string.jgsdk_error_link_not_found;
                            break;
                        case LINK_NOT_VALID_YET_ERROR:
                            category = errCategory.getCValue();
                            userMessage = R.string.jgsdk_error_link_not_active;
                            break;
                        case LINK_EXPIRED_ERROR:
                            category = errCategory.getCValue();
                            userMessage = R.string.jgsdk_error_link_expired;
                            break;
                        case SIP_ENDPOINT_BUSY:
                            category = errCategory.getCValue();
                            userMessage = R.string.jgsdk_error_destination_busy;
                            break;
                        case MEDIAGATEWAY_ALLOCATION_FAILED:
                            category = errCategory.getCValue();
                            userMessage = R.string.jgsdk_error_server_busy;
                            break;
                        case LINK_DISABLED_ERROR:
                            category = errCategory.getCValue();
                            userMessage = R.string.jgsdk_error_link_disabled;
                            break;
                        case INVALID_API_VERSION_ERROR:
                        case UNSUPPORTED_API_VERSION_ERROR:
                            category = errCategory.getCValue();
                            userMessage = R.string.jgsdk_error_server_api_version_failed;
                            break;
                        case TURN_CRED_ACQUIRE_FAILED:
                            category = errCategory.getCValue();
                            userMessage = R.string.jgsdk_error_turn_cred_acquire_failed;
                            break;
                        default:
                            break;
                    }
                }

                // The receivers read these keys by name, so a renamed key breaks them; the state
                // stored is the call state at the time of the error.
                Bundle callEventData = new Bundle();
                callEventData.putLong("category", category);
                callEventData.putInt("userTitle", userTitle);
                callEventData.putInt("code", code);
                callEventData.putString("message", message);
                callEventData.putInt("userMessage", userMessage);
                callEventData.putSerializable("jgsdkCallStateValue", mState);
                publishCallErrorEvent(callEventData);
            }
        }

        @Override
        public void OnCallStateChanged() {
            Log.d("JabberGuestSDK", String.format("OnCallStateChanged: %s", mService.getCallState().toString()));
            // Maps native call states onto the SDK states; Allocating, Allocated and Initializing
            // leave the SDK state as it is.
            switch (mService.getCallState()) {
                case Connected:
                    setState(JabberGuestCall.State.GuestCallStateConnected);
                    // The remote sink is attached again on every connect, so remote video renders
                    // even if the sink was set before the call existed.
                    mService.setRemoteRenderSink(mRemoteRenderSink, RENDER_SINK_LAYOUT);

                    break;

                case Connecting:
                    setState(JabberGuestCall.State.GuestCallStateConnecting);

                    break;

                case Disconnected:
                    setState(JabberGuestCall.State.GuestCallStateDisconnected);

                    break;

                case Allocated:
                    break;

                case Allocating:
                    break;

                case Disconnecting:
                    setState(JabberGuestCall.State.GuestCallStateDisconnecting);
                    // The self view is stopped explicitly while disconnecting.
                    mService.stopSelfView();
                    break;

                case Initializing:
                    break;

                case NotInitialized:
                    setState(JabberGuestCall.State.GuestCallStateNotInitialized);
                    break;
            }
        }

        /**
         * OnSentDTMFChanged
         *
         * Callback for sent DTMF changed
         */
        @Override
        public void OnSentDTMFChanged() {
            // Publishes one event and plays one keypad tone for each character the service reports
            // as sent, for example "12#" gives three events in order.
            for (char digit : mService.getSentDTMF().toCharArray()) {
                publishCallControlEvent(CallControlEvent.dtmfSent, "dtmf-sent", String.valueOf(digit));
                playKeyPadSound(digit);
            }
        }

        /**
         * OnAudioOutMuteStateChanged
         */
        @Override
        public void OnAudioOutMuteStateChanged() {
            JGMuteState audioMuteState = mService.getAudioOutMuteState();

            // Mute states other than Muted and Unmuted publish nothing.
            if (audioMuteState == JGMuteState.Muted) {
                publishCallControlEvent(CallControlEvent.audioMuted);
            } else if (audioMuteState == JGMuteState.Unmuted) {
                publishCallControlEvent(CallControlEvent.audioUnmuted);
            } else {
                return;
            }
        }

        /**
         * OnVideoOutMuteStateChanged
         */
        @Override
        public void OnVideoOutMuteStateChanged() {
            JGMuteState videoMuteState = mService.getVideoOutMuteState();

            if (videoMuteState == JGMuteState.Muted) {
                publishCallControlEvent(CallControlEvent.videoMuted);
            } else if (videoMuteState == JGMuteState.Unmuted) {
                publishCallControlEvent(CallControlEvent.videoUnmuted);
            } else {
                return;
            }
        }

        /**
         * OnCameraSwitchedChanged
         */
        @Override
        public void OnCameraSwitchedChanged() {
            publishCallControlEvent(CallControlEvent.cameraSwitched);
            // The self image is mirrored only for the front camera, matching what the user sees in
            // a mirror.
            mSelfRenderSink.setMirrorImage(isFrontCamera());
        }

        @Override
        public void OnVideoInMuteStateChanged() {
            super.OnVideoInMuteStateChanged();
            // Remote Party is changing video state
            publishCallControlEvent(CallControlEvent.streamsUpdated);
            // A change in the far end's video state attaches the remote sink again after
            // streamsUpdated is published.
            mService.setRemoteRenderSink(mRemoteRenderSink, RENDER_SINK_LAYOUT);
        }

        @Override
        public void OnVideoLicenseActivatedChanged() {
            // Acts only when the license has just become active: it turns off further activation
            // checks, closes the dialog, then runs the held-back start or self-view action once.
            if (mService.getVideoLicenseActivated()) {
                //video is activated
                JabberGuestCall.disableVideoLicenseActivation(mApplicationContext != null ? mApplicationContext : mRecentActiveViewContext);
                if (mVideoLicenseDlgFragment != null) {
                    mVideoLicenseDlgFragment.dismiss();
                }
                if (mVideoLicenseActivateDlgCallback != null) {
                    mVideoLicenseActivateDlgCallback.serviceRunOnActivate();
                    mVideoLicenseActivateDlgCallback = null;
                } else {
                    Log.w("JabberGuestSDK", "VideoLicenseActivateDlgCallback = null");
                }
            }
        }

        @Override
        public void OnRemotePresoVideoActiveChanged() {
            // The active flag chooses between the started and ended screen-share events; each
            // change publishes exactly one of them.
            if (mService.getRemotePresoVideoActive()) {
                publishCallControlEvent(CallControlEvent.remoteScreenShareStarted);
            } else {
                publishCallControlEvent(CallControlEvent.remoteScreenShareEnded);
            }
        }

        @Override
        public void OnServerVersionChanged() {
            super.OnServerVersionChanged();
            String serverVersion = mService.getServerVersion();
            if (serverVersion != null) {
                Log.i("JabberGuestSDK", "Jabber Guest Server Version: " + serverVersion);
            }
        }

        @Override
        public void OnVideoControlEnabledChanged() {
            super.OnVideoControlEnabledChanged();
            // The event follows the service's current value, which isVideoControlEnabled reads on
            // the calling thread.
            if (isVideoControlEnabled()) {
                publishCallControlEvent(CallControlEvent.videoControlEnabled);
            } else {
                publishCallControlEvent(CallControlEvent.videoControlDisabled);
            }
        }

        @Override
        public void OnFullServerUrlChanged() {
            super.OnFullServerUrlChanged();
        }
    };

    /**
     * JcfJabberGuestCall AutoCall Callback
     */
    private final JGAutoCallCallback mAutoCallCallback = new BaseJGAutoCallCallback() {
        @Override
        public void onAutoCallPrepared(final int seconds) {
            // The delay is stored as well as published, so getAutoCallDelayTime can give it to
            // callers that subscribe later.
            mIsAutoCallPrepared = true;
            mAutoCallDelaySecs = seconds;
            Log.i("JabberGuestSDK", "auto call prepared, delay in: " + seconds);
            publishAutoCallEvent(AutoCallEvent.PREPARED, "secs", String.valueOf(seconds));
        }

        @Override
        public void onAutoCallExecuted() {
            Log.i("JabberGuestSDK", "auto call executed");
            publishAutoCallEvent(AutoCallEvent.EXECUTED);
        }

        @Override
        public void onServerConfigurationPrepared() {
            Log.i("JabberGuestSDK", "server configuration prepared");
            // Set before the event is published, so listeners that query isServerConfigPrepared
            // see true.
            mIsServerConfigPrepared = true;
            publishServerConfigurationPrepared();
        }
    };

    /**
     * OnInvalidCert
     * Parameters:
     *   subject - subject of the certificate.
     *   issuer - issuer of the certificate.
     *   commonName - certificate common name.
     *   host - host address.
     *   reason - reasons why the certificate can't be trusted.
     *   fingerprint - fingerprint of the certificate.
     *   certsChain - certificate chain.
     */
    private InvalidCertificateCallback mJCFInvalidCertCallback = new InvalidCertificateCallback() {
        @Override
        public void OnInvalidCert(String subject, String issuer, String commonName, String host, List<InvalidCertReason> reason,
                                 String fingerprint, List<String> certsChain, boolean allowSessionCaching, boolean allowPersistentCaching,
                                 InvalidCertificateCallbackResponse callback) {
            // The response is kept before any check, so both accept paths below, and the app's
            // later accept or reject, can answer it.
            mJCFInvalidCertCallbackResponse = callback;
            mInvalidCertDlgOnScreen = true;

            // A result of 0 from the chain check accepts at once; this path also stores the
            // fingerprint for the host.
            if (CertValidation.verifyCertificate(certsChain.toArray(new String[0]), host) == 0) {
                acceptInvalidCertificate(host, fingerprint);
                return;
            }

            Log.i("JabberGuestSDK", "Invalid Cert: " + host + " ; " + commonName);

            // If the host is already stored in shared preferences with that same fingerprint
            // Directly Allow the connection.
            String storedFingerprint = mSharedPrefs.getString(host, "");
            // A fingerprint stored for this host that equals the one offered accepts without
            // asking; any other fingerprint for the same host goes on to the app.
            if (storedFingerprint.equals(fingerprint)) {
                acceptInvalidCertificate(host, fingerprint);
                return;
            }

            // The reasons are passed as enum names; without an app callback the certificate is
            // rejected, which ends and finishes the call.
            if (mJGSDKInvalidCertCallback != null) {
                List<String> reasons = new LinkedList<String>();
                for (InvalidCertReason r : reason) {
                    reasons.add(r.name());
                }
                mJGSDKInvalidCertCallback.onInvalidCertificate(subject, issuer, commonName, host, reasons, fingerprint, certsChain, allowSessionCaching);
            } else {
                rejectInvalidCertificate();
            }
        }
    };

    @Override
    public boolean canSwitchCamera() {
        ensureMainThread();
        boolean canSwitchCamera = mService.getCanSwitchCamera();

        return canSwitchCamera;
    }

    @Override
    public void switchCamera() {
        ensureMainThread();
        mService.switchCamera();

        return;
    }

    @Override
    public void preview() {
        return;
    }

    @Override
    public boolean start() {
        ensureMainThread();

        // Falls back to the last registered activity context once end has set the application
        // context to null.
        Context context = mApplicationContext != null ? mApplicationContext : mRecentActiveViewContext;
        // A true result means the license still has to be activated, so the call is not started
        // and false is returned; the held-back action calls start again after activation.
        if (JabberGuestCall.checkActivation(context)) {
            mVideoLicenseActivateDlgCallback = new VideoLicenseActivateDialogCallback() {
                /**
                 * This method is activated only when video license has been activated
                 * via video license activation dialog
                 */
                @Override
                public void serviceRunOnActivate() {
                    // This second start call finds activation done and goes on to startCall.
                    start();
                }
            };

            //Check if there is a Invalid Cert Dialog Already on Screen
            if (!mInvalidCertDlgOnScreen) {
                // The dialog is shown at once unless a certificate prompt is open, in which case
                // acceptInvalidCertificate shows it later.
                createVideoLicenseDlg();
            } else {
                synchronized (lockVideoLicenseDelayed) {
                    mVideoLicenseDelayed = true;
                }
            }

            return false;
        } else {
            // Returns true as soon as the start is requested; the connected state arrives later
            // through OnCallStateChanged.
            mService.startCall();
            return true;
        }
    }

    @Override
    public void end() {
        ensureMainThread();

        // In Connecting or Connected, the service ends the call and the state follows through the
        // observer; in Disconnecting nothing is sent; in any other state the self view is stopped
        // and the state is set to Disconnected directly.
        if (mState == State.GuestCallStateConnecting || mState == State.GuestCallStateConnected) {
            mService.endCall();
        } else if (mState != State.GuestCallStateDisconnecting) {
            mService.stopSelfView();
            setState(State.GuestCallStateDisconnected);
        }

        // unregister the network listener.
        if (mApplicationContext != null && mNetworkReceiver != null) {
            // The application context is set to null here as well, so later lookups fall back to
            // the registered activity context.
            mApplicationContext.unregisterReceiver(mNetworkReceiver);
            mApplicationContext = null;
            mNetworkReceiver = null;
        }
    }

    @Override
    public void setSelfTextureView(TextureView textureView, RenderCallbacks callbacks) {
        ensureMainThread();

        // The sink gets the new view and listener first, and is then handed back to the service so
        // it renders into that view.
        mSelfRenderSink.setTextureView(textureView);
        mSelfRenderSink.setRenderSinkListener(mHandler, new RenderCallbackMapper(callbacks));

        mService.setSelfRenderSink(mSelfRenderSink, RENDER_SINK_LAYOUT);

        // The same license gate as in start: the self view is started now only if no activation is
        // needed; otherwise it starts after activation.
        if (JabberGuestCall.checkActivation(mApplicationContext != null ? mApplicationContext : mRecentActiveViewContext)) {
            mVideoLicenseActivateDlgCallback = new VideoLicenseActivateDialogCallback() {
                /**
                 * This method is activated only when video license has been activated
                 * via video license activation dialog
                 */
                @Override
                public void serviceRunOnActivate() {
                    // Checks the service for null before starting the self view.
                    if (mService != null) mService.startSelfView();
                }
            };

            if (mInvalidCertDlgOnScreen == false) {
                createVideoLicenseDlg();
            } else {
                synchronized (lockVideoLicenseDelayed) {
                    mVideoLicenseDelayed = true;
                }
            }

        } else {
            mService.startSelfView();
        }
    }

    @Override
    public void setRemoteTextureView(TextureView textureView, RenderCallbacks callbacks) {
        ensureMainThread();

        // Setting the view before the call connects is allowed, because OnCallStateChanged
        // attaches this sink again on Connected.
        mRemoteRenderSink.setTextureView(textureView);
        mRemoteRenderSink.setRenderSinkListener(mHandler, new RenderCallbackMapper(callbacks));

        mService.setRemoteRenderSink(mRemoteRenderSink, RENDER_SINK_LAYOUT);
    }

    @Override
    public void setRemoteScreenShareTextureView(TextureView textureView, RenderCallbacks callbacks) {
        ensureMainThread();

        // The screen-share sink is given to the service as its presentation sink, separate from
        // the main remote video.
        mRemoteScreenShareRenderSink.setTextureView(textureView);
        mRemoteScreenShareRenderSink.setRenderSinkListener(mHandler, new RenderCallbackMapper(callbacks));

        mService.setRemotePresoRenderSink(mRemoteScreenShareRenderSink, RENDER_SINK_LAYOUT);
    }

    @Override
    public boolean isLocalVideoActive() {
        ensureMainThread();

        return mService.getSelfVideoActive();
    }

    @Override
    public boolean isRemoteVideoActive() {
        ensureMainThread();

        // Reports false whenever the call is not Connected, whatever the service reports for
        // incoming video.
        return mState == State.GuestCallStateConnected && mService.getVideoInUnmuted();
    }

    @Override
    public boolean isRemoteScreenShareActive() {
        ensureMainThread();

        // Like remote video, screen share counts as active only while Connected.
        return mState == State.GuestCallStateConnected && mService.getRemotePresoVideoActive();
    }

    @Override
    public boolean isVideoMuted() {
        ensureMainThread();

        return mService.getVideoOutMuted();
    }

    @Override
    public boolean isVideoControlEnabled() {
        ensureMainThread();

        return mService.getVideoControlEnabled();
    }

    @Override
    public boolean isAudioMuted() {
        ensureMainThread();

        return mService.getAudioOutMuted();
    }

    @Override
    public boolean isFrontCamera() {
        ensureMainThread();

        return mService.getIsFrontCamera();
    }

    @Override
    public void muteVideo() {
        ensureMainThread();

        mService.muteVideoOut(true);
    }

    @Override
    public void unmuteVideo() {
        ensureMainThread();

        mService.muteVideoOut(false);
    }

    @Override
    public void muteAudio() {
        ensureMainThread();

        mService.muteAudioOut(true);
    }

    @Override
    public void unmuteAudio() {
        ensureMainThread();

        mService.muteAudioOut(false);
    }

    @Override
    public void sendDigits(String digits) {
        ensureMainThread();

        mService.sendDTMF(digits);
    }

    @Override
    public void cancelAutoCall() {
        ensureMainThread();

        mService.cancelAutoCallAfterSecs();
    }

    /**
     * This is a hook function which is called when display rotation has changed
     *
     * @param rotation the current display rotation as a Surface.ROTATION_* value
     */
    @Override
    public void onRotationChanged(int rotation) {
        ensureMainThread();

        JGOrientation orientation = JGOrientation.Unknown;
        // Maps display rotation to an engine orientation, so ROTATION_90 gives Left and
        // ROTATION_270 gives Right; any other value stays Unknown.
        if (rotation == Surface.ROTATION_0) {
            orientation = JGOrientation.Up;
        } else if (rotation == Surface.ROTATION_90) {
            orientation = JGOrientation.Left;
        } else if (rotation == Surface.ROTATION_180) {
            orientation = JGOrientation.Down;
        } else if (rotation == Surface.ROTATION_270) {
            orientation = JGOrientation.Right;
        }

        Log.d("JabberGuestSDK", "onRotationChanged: " + orientation.toString());

        // Sending orientation to engine core.
        mService.setOrientation(orientation);
    }

    /**
     * getIsServerConfigPrepared
     *
     * @return true if the server config was successfully received, flase otherwise
     */
    @Override
    public boolean isServerConfigPrepared() {
        // Becomes true only when onServerConfigurationPrepared runs.
        return mIsServerConfigPrepared;
    }

    /**
     * getIsAutoCallPrepared
     *
     * @return true if the auto call is prepared
     */
    @Override
    public boolean isAutoCallPrepared() {
        return mIsAutoCallPrepared;
    }

    /**
     * getAutoCallDelayTime
     *
     * @return the delay time for the auto call
     */
    @Override
    public int getAutoCallDelayTime() {
        return mAutoCallDelaySecs;
    }

    /**
     * Set Call Statistics
     *
     * @param statistics    CallStatistics class with all statistics data to be dumped
     */
    @Override
    public void setSessionStatistics(CallStatistics statistics) {
        Log.d("JabberGuestSDK", "setSessionStatistics");

        // Each statistics group is copied only when the service returns it, and each codec only
        // when present; fields of a missing group keep whatever values the CallStatistics object
        // already had.
        JGAudioStatistics audioStats = mService.getAudioStatistics();
        if (audioStats != null) {
            JGCodecStatistics recvCodec = audioStats.getReceiveCodec();
            if (recvCodec != null) {
                statistics.audioReceiveCodecName = recvCodec.getName();
                statistics.audioReceiveCodecType = recvCodec.getType();
                statistics.audioReceiveCodecPayloadType = recvCodec.getPayloadType();
                statistics.audioReceiveCodecClockRate = recvCodec.getClockRate();
            }

            statistics.audioReceivePacketsReceived = audioStats.getReceivedPackets();
            statistics.audioReceivePacketsLost = audioStats.getReceivePacketsLost();
            statistics.audioReceivePercentLost = audioStats.getReceivePercentLost();
            statistics.audioReceiveCumPercentLost = audioStats.getReceiveCumPercentLost();
            statistics.audioReceiveBitrate = audioStats.getReceiveBitrate();
            statistics.audioReceiveJitter = audioStats.getReceiveJitter();

            JGCodecStatistics xmitCodec = audioStats.getTransmitCodec();
            if (xmitCodec != null) {
                statistics.audioTransmitCodecName = xmitCodec.getName();
                statistics.audioTransmitCodecType = xmitCodec.getType();
                statistics.audioTransmitCodecPayloadType = xmitCodec.getPayloadType();
                statistics.audioTransmitCodecClockRate = xmitCodec.getClockRate();
            }

            statistics.audioTransmitSentPackets = audioStats.getSentPackets();
            statistics.audioTransmitPacketsReceived = audioStats.getTransmitPacketsReceived();
            statistics.audioTransmitPacketsLost = audioStats.getTransmitPacketsLost();
            statistics.audioTransmitPercentLost = audioStats.getTransmitPercentLost();
            statistics.audioTransmitCumPercentLost = audioStats.getTransmitCumPercentLost();
            statistics.audioTransmitBitrate = audioStats.getTransmitBitrate();
            statistics.audioTransmitJitter = audioStats.getTransmitJitter();
            statistics.audioTransmitRoundTrip = audioStats.getTransmitRoundTrip();
        }

        JGVideoStatistics videoStats = mService.getVideoStatistics();
        if (videoStats != null) {
            JGCodecStatistics recvCodec = videoStats.getReceiveCodec();
            if (recvCodec != null) {
                statistics.videoReceiveCodecName = recvCodec.getName();
                statistics.videoReceiveCodecType = recvCodec.getType();
                statistics.videoReceiveCodecPayloadType = recvCodec.getPayloadType();
                statistics.videoReceiveCodecClockRate = recvCodec.getClockRate();
            }

            statistics.videoReceivePacketsReceived = videoStats.getReceivedPackets();
            statistics.videoReceivePacketsLost = videoStats.getReceivePacketsLost();
            statistics.videoReceivePercentLost = videoStats.getReceivePercentLost();
            statistics.videoReceiveCumPercentLost = videoStats.getReceiveCumPercentLost();
            statistics.videoReceiveBitrate = videoStats.getReceiveBitrate();
            statistics.videoReceiveJitter = videoStats.getReceiveJitter();
            statistics.videoReceiveFramesPerSecond = videoStats.getReceivedFramesPerSecond();
            statistics.videoReceiveFrameHeight = videoStats.getReceiveFrameHeight();
            statistics.videoReceiveFrameWidth = videoStats.getReceiveFrameWidth();

            JGCodecStatistics xmitCodec = videoStats.getTransmitCodec();
            if (xmitCodec != null) {
                statistics.videoTransmitCodecName = xmitCodec.getName();
                statistics.videoTransmitCodecType = xmitCodec.getType();
                statistics.videoTransmitCodecPayloadType = xmitCodec.getPayloadType();
                statistics.videoTransmitCodecClockRate = xmitCodec.getClockRate();
            }

            statistics.videoTransmitSentPackets = videoStats.getSentPackets();
            statistics.videoTransmitPacketsReceived = videoStats.getTransmitPacketsReceived();
            statistics.videoTransmitPacketsLost = videoStats.getTransmitPacketsLost();
            statistics.videoTransmitPercentLost = videoStats.getTransmitPercentLost();
            statistics.videoTransmitCumPercentLost = videoStats.getTransmitCumPercentLost();
            statistics.videoTransmitBitrate = videoStats.getTransmitBitrate();
            statistics.videoTransmitJitter = videoStats.getTransmitJitter();
            statistics.videoTransmitRoundTrip = videoStats.getTransmitRoundTrip();
            statistics.videoTransmitFramesPerSecond = videoStats.getTransmittedFramesPerSecond();
            statistics.videoTransmitFrameHeight = videoStats.getTransmitFrameHeight();
            statistics.videoTransmitFrameWidth = videoStats.getTransmitFrameWidth();
        }

        JGVideoStatistics shareStats = mService.getShareStatistics();
        if (shareStats != null) {
            JGCodecStatistics recvCodec = shareStats.getReceiveCodec();
            if (recvCodec != null) {
                statistics.shareReceiveCodecName = recvCodec.getName();
                statistics.shareReceiveCodecType = recvCodec.getType();
                statistics.shareReceiveCodecPayloadType = recvCodec.getPayloadType();
                statistics.shareReceiveCodecClockRate = recvCodec.getClockRate();
            }

            statistics.shareReceivePacketsReceived = shareStats.getReceivedPackets();
            statistics.shareReceivePacketsLost = shareStats.getReceivePacketsLost();
            statistics.shareReceivePercentLost = shareStats.getReceivePercentLost();
            statistics.shareReceiveCumPercentLost = shareStats.getReceiveCumPercentLost();
            statistics.shareReceiveBitrate = shareStats.getReceiveBitrate();
            statistics.shareReceiveJitter = shareStats.getReceiveJitter();
            statistics.shareReceiveFramesPerSecond = shareStats.getReceivedFramesPerSecond();
            statistics.shareReceiveFrameHeight = shareStats.getReceiveFrameHeight();
            statistics.shareReceiveFrameWidth = shareStats.getReceiveFrameWidth();
        }
    }

    @Override
    public void acceptInvalidCertificate(String host, String fingerprint) {
        ensureMainThread();

        // Clears the prompt flag whether or not a response is pending, so a license dialog put off
        // for this prompt can now be shown.
        mInvalidCertDlgOnScreen = false;

        if (mJCFInvalidCertCallbackResponse != null) {
            List<AcceptInvalidCertOption> options = new LinkedList<AcceptInvalidCertOption>();
            // The certificate is accepted for this session only; later calls skip the prompt
            // through the fingerprint stored in preferences.
            options.add(AcceptInvalidCertOption.ACCEPT_FOR_SESSION);
            mJCFInvalidCertCallbackResponse.AcceptInvalidCert(options);
            mJCFInvalidCertCallbackResponse = null;
            // The host and fingerprint are stored only when both are non-empty; commit writes to
            // disk synchronously on the main thread.
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(fingerprint)) {
                mSharedPrefs.edit().putString(host,
                        fingerprint).commit();
            }
        }

        // Shows a license dialog that start or setSelfTextureView put off while the certificate
        // prompt was open, then clears the request.
        synchronized (lockVideoLicenseDelayed) {
            if (mVideoLicenseDelayed) {
                createVideoLicenseDlg();
                mVideoLicenseDelayed = false;
            }
        }
    }

    /**
     * Synchronized on this instance, and like accept it requires the main thread.
     */
    @Override
    synchronized public void rejectInvalidCertificate() {
        ensureMainThread();

        mInvalidCertDlgOnScreen = false;

        if (mJCFInvalidCertCallbackResponse != null) {
            Log.e("JabberGuestSDK", "Call failed, certificate is invalid.");
            // Rejecting clears the certificate cache, ends the call and then finishes it,
            // releasing all of its registrations; with no pending response, only the prompt flag
            // is cleared.
            mJCFInvalidCertCallbackResponse.RejectInvalidCert();
            mJCFInvalidCertHandler.ClearInvalidCertificateCache();
            mJCFInvalidCertCallbackResponse = null;
            end();
            finish();
        }
    }

    /**
     * The call service, fetched by id in the constructor and used by almost every method.
     */
    private final JGCall mService;

    /**
     * Inner, non-static dialog that reads the outer call's service and lock; it offers activate,
     * learn how to buy licenses, or cancel.
     */
    private class VideoLicenseActivateDialog extends DialogFragment {
        private ListView mVideoLicenseResponseView;

        public VideoLicenseActivateDialog() {

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // setStyle only has effect before the dialog is built, which is why it runs in
            // onCreate ahead of super.
            setShowsDialog(true);
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
            super.onCreate(savedInstanceState);
        }

        /* This function creates the contents of the dialog
         * and is only called once
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Taps outside the dialog do not close it, so the user must choose one of the listed
            // options.
            getDialog().setCanceledOnTouchOutside(false);
            return inflater.inflate(R.layout.jgsdk_video_license_view, container, true);
        }

        @Override
        public void onStart() {
            super.onStart();
            // The list is filled in onStart, after the view exists, so findViewById on the dialog
            // can reach it.
            createVideoLicenseResponseList(getDialog());
        }

        @Override
        public void dismiss() {
            // Looks the dialog up by its show tag to hide the progress bar, then clears the
            // on-screen flag under its lock before the real dismiss.
            ProgressBar updateProgressBar = (ProgressBar) getActivity()
                    .getFragmentManager().findFragmentByTag("videoLicenseDialog")
                    .getView().findViewById(R.id.jgsdk_progressbar1);
            updateProgressBar.setVisibility(android.view.View.GONE);
            synchronized (lockVideoLicenseDlgOnScreen) {
                mVideoLicenseDlgOnScreen = false;
            }
            super.dismiss();
        }

        private void createVideoLicenseResponseList(Dialog dialog) {
            // The list rows come from a string array resource; their order must match the
            // positions handled in onItemClick.
            mVideoLicenseResponseView = (ListView) dialog.findViewById(R.id.jgsdk_video_license_options);
            String[] fields = getResources().getStringArray(R.array.jgsdk_video_license_options);

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity().getBaseContext(),
                    R.layout.jgsdk_video_license_view_item, fields);
            mVideoLicenseResponseView.setAdapter(adapter);

            mVideoLicenseResponseView
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                            ProgressBar updateProgressBar = (ProgressBar) getActivity()
                                    .getFragmentManager().findFragmentByTag("videoLicenseDialog")
                                    .getView().findViewById(R.id.jgsdk_progressbar1);

                            // The position is the row index in the options array: 0 activates, 1
                            // opens the purchase page, 2 cancels.
                            switch (position) {
                                case 0: // Activate
                                    if (updateProgressBar != null) {
                                        updateProgressBar.setVisibility(android.view.View.VISIBLE);
                                        updateProgressBar.bringToFront();
                                    }
                                    // Activation runs asynchronously; the progress bar stays
                                    // visible until OnVideoLicenseActivatedChanged dismisses the
                                    // dialog.
                                    mService.activateVideoLicense();
                                    break;
                                case 1: //How to Purchase More licenses
                                    // The URL resource is a format string filled with the server
                                    // authority of the current call.
                                    String server = JabberGuestCall.getInstance().getToUri().getAuthority();
                                    String url = getActivity().getResources().getString(R.string.url_videolicense);

                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(url, server)));
                                    getActivity().startActivity(i);
                                    break;
                                case 2: //Cancel
                                    // Cancel only closes the dialog; the held-back start or
                                    // self-view action stays pending.
                                    dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }

    }

    /**
     * Every connectivity broadcast triggers a fresh check of the network state; duplicate
     * broadcasts report nothing, because only changes are reported.
     */
    private class NetworkReceiver extends BroadcastReceiver {
        /**
         * Receives Broadcast of Android getActiveNetworkState
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            updateCurrentNetworkState();
        }
    }

    /**
     * Classifies the active network as Wi-Fi, mobile or disconnected, and tells the service only
     * when the class changes; for example Wi-Fi to mobile gives Changed, an initial Wi-Fi gives
     * Online, and losing the network gives Offline.
     */
    private void updateCurrentNetworkState() {
        // check current network state, and update
        NetworkState currNetworkState = NetworkState.Disconnected;
        ConnectivityManager connMgr = (ConnectivityManager) mApplicationContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // A network must be both active and connected to count; any other type, such as Ethernet,
        // is treated as Disconnected.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
            // Consider network is wifi, if there is an active netwrok info and type is wifi and is connected.
            currNetworkState = NetworkState.WifiConnected;
            Log.d("JabberGuestSDK", "Current connected network - wifi");
        } else if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
            // Consider network is mobile, if there is an active netwrok info and type is mobile and is connected.
            currNetworkState = NetworkState.MobileConnected;
            Log.d("JabberGuestSDK", "Current connected network - mobile");
        } else {
            // Consider network is not available
            currNetworkState = NetworkState.Disconnected;
            Log.d("JabberGuestSDK", "Current connected network - none");
        }

        if (currNetworkState != null) {
            // A null previous state means this is the first check, which always reports a status.
            if (mNetworkState == null || currNetworkState != mNetworkState) {
                // current network state is different from previous network state
                switch (currNetworkState) {
                    case WifiConnected:
                        // Only a direct switch between Wi-Fi and mobile is reported as Changed;
                        // coming back from Disconnected reports Online.
                        if (mNetworkState != null && mNetworkState == NetworkState.MobileConnected) {
                            mService.updateNetworkStatus(JGNetworkStatus.Changed);
                        } else {
                            mService.updateNetworkStatus(JGNetworkStatus.Online);
                        }
                        break;
                    case MobileConnected:
                        if (mNetworkState != null && mNetworkState == NetworkState.WifiConnected) {
                            mService.updateNetworkStatus(JGNetworkStatus.Changed);
                        } else {
                            mService.updateNetworkStatus(JGNetworkStatus.Online);
                        }
                        break;
                    case Disconnected:
                        // Offline is sent on every change into Disconnected from either connected
                        // state.
                        mService.updateNetworkStatus(JGNetworkStatus.Offline);
                        break;
                }
            }
        }
        // update currect network state
        mNetworkState = currNetworkState;
    }

    /**
     * Forwards the level to CSFLogHelper's CSF logging, which the constructor also does with the
     * SDK's current level.
     */
    public void setJcfLogLevel(int level) {
    	CSFLogHelper.setCsfLoggingLevel(level);
    }

    /**
     * Sets the CPVE logging level through CSFLogHelper; nothing in this class calls it.
     */
    public void setCpveLogLevel(int level) {
    	CSFLogHelper.setCpveLoggingLevel(level);
    }
}

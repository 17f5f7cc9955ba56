package com.cisco.jabber.guest.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.OrientationEventListener;
import android.view.TextureView;
import android.view.WindowManager;

import com.cisco.jabber.guest.sdk.jcf.JcfJabberGuestCall;
import com.cisco.jabber.guest.sdk.util.Log;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a Jabber Guest call.
 */
public abstract class JabberGuestCall {

    /**
     * Error event category labels
     */
    public static final String ARG_CATEGORY_LABEL = "category";
    public static final String ARG_CODE_LABEL = "code";
    public static final String ARG_USER_TITLE_LABEL = "userTitle";
    public static final String ARG_USER_MESSAGE_LABEL = "userMessage";
    public static final String ARG_INTERNAL_MESSAGE_LABEL = "message";

    /**
     * Jabber Guest SDK TAG
     */
    public static final String TAG = "JabberGuestSDK";

    /**
     * Broadcast intent if event is auto call event
     */
    public static final String ACTION_AUTO_CALL_EVENT = "jgsdkAutoCallEvent";

    /**
     * Broadcast intent when a new instance of JabberGuestCall is available.
     */
    public static final String ACTION_INSTANCE_AVAILABLE = "jgsdkInstanceAvailable";

    /**
     * Broadcast intent when the server configuration for an existing JabberGuestCall is available.
     */
    public static final String ACTION_SERVER_CONFIGURATION_PREPARED = "jgsdkServerConfigurationPrepared";

    /**
     * Broadcast intent called when the state of the call changes.
     */
    public static final String ACTION_CALL_STATE_CHANGED = "jgsdkCallStateChanged";

    /**
     * Broadcast intent for call control events that do not change the state of the call.
     */
    public static final String ACTION_CALL_CONTROL_EVENT = "jgsdkCallControlEvent";

    /**
     * Broadcast intent for call error events.
     */
    public static final String ACTION_CALL_ERROR_EVENT = "jgsdkCallErrorEvent";

    /**
     * auto call event value
     */
    public static final String ARG_AUTO_CALL_EVENT_VALUE = "jgsdkAutoCallEventValue";

    /**
     * call state event value
     */
    public static final String ARG_CALL_STATE_VALUE = "jgsdkCallStateValue";

    /**
     * call control event value
     */
    public static final String ARG_CALL_CONTROL_EVENT_VALUE = "jgsdkCallControlEventValue";

    public static final String ARG_DTMF_SENT = "dtmf-sent";

    /**
     * The argument key for the number of seconds to countdown to the auto call
     */
    public static final String ARG_AUTO_CALL_DELAY_SECS = "secs";

    /**
     * Argument key for Audio Route.
     */
    public static final String ARG_AUDIO_ROUTE_UPDATE_LABEL = "AudioRoute";

    /**
     * Shared preferences used to disable video license activation
     */
    protected final static String PREF_VIDEO_LICENSE = "JabberGuestVideoLicense";
    protected final static String VIDEO_LICENSE_IS_DISABLE = "VideoLicenseIsDiabled";

    /**
     * The process-wide call; replaced only through createInstance.
     */
    protected static JabberGuestCall mInstance;

    /**
     * Set once on the first registerReceiver and then reused for all publishing.
     */
    private static LocalBroadcastManager mLBM;

    /**
     * A set of valid characters to be dialed.
     */
    protected static final String ALLOWED_DTMF = "1234567890#*ABCDabcd";

    /**
     * Default intent filter accepting all supported broadcast intents
     */
    private static final IntentFilter DEFAULT_INTENT_FILTER = new IntentFilter();
    static {
        DEFAULT_INTENT_FILTER.addAction(ACTION_INSTANCE_AVAILABLE);
        DEFAULT_INTENT_FILTER.addAction(ACTION_SERVER_CONFIGURATION_PREPARED);
        DEFAULT_INTENT_FILTER.addAction(ACTION_CALL_CONTROL_EVENT);
        DEFAULT_INTENT_FILTER.addAction(ACTION_CALL_STATE_CHANGED);
        DEFAULT_INTENT_FILTER.addAction(ACTION_CALL_ERROR_EVENT);
        DEFAULT_INTENT_FILTER.addAction(ACTION_AUTO_CALL_EVENT);
    }

    /**
     * The states for calls to Jabber Guest
     */
    public enum State {
        /**
         * The initial state of the JabberGuestCall instance.
         */
        GuestCallStateDisconnected,

        /**
         * An outgoing call has been initiated and is attempting to connect to the server.
         */
        GuestCallStateConnecting,

        /**
         * A call has been established and is active.
         */
        GuestCallStateConnected,

        /**
         * The client is terminating the call.
         */
        GuestCallStateDisconnecting,

        GuestCallStateNotInitialized;

        /**
         * Convenience method for checking a call is active
         *
         * @return true is the call is in an active state (connecting, connected or disconnecting)
         */
        public final boolean isActive() {
            // Disconnected and NotInitialized both count as inactive.
            return this == GuestCallStateConnecting ||
                   this == GuestCallStateConnected ||
                   this == GuestCallStateDisconnecting;
        }
    }

    public enum CallControlEvent {
        audioMuted,
        audioUnmuted,
        videoMuted,
        videoUnmuted,
        dtmfSent,
        streamsUpdated,
        audioRouteUpdated,
        cameraSwitched,
        remoteScreenShareStarted,
        remoteScreenShareEnded,
        videoControlEnabled,
        videoControlDisabled
    }

    /**
     * auto call event labels
     */
    public enum AutoCallEvent {
        PREPARED,
        EXECUTED
    }

    protected Handler mHandler;

    protected State mState = State.GuestCallStateDisconnected;

    protected Uri mToUri = null;

    protected String mAddress = null;

    protected AudioManager mAudioManager;

    protected SoundPool mSoundPool;

    public final static int AUDIO_STREAM = AudioManager.STREAM_VOICE_CALL;
    /**
     * Capacity 20 covers the twelve tones without growing.
     */
    protected SparseIntArray mSoundPoolMap = new SparseIntArray(20);
    private String mToDisplayName = null;

    /**
     * Zero until the call first reaches Connected.
     */
    private long mElapsedRealtimeAtStart;

    private RotationManager mRotationManager = null;

    private final Object mStateLock = new Object();

    private class RotationManager extends OrientationEventListener {

        /**
         * -1 is not a rotation value, so the first reading always counts as a change.
         */
        private int mCurrentRotation = -1;

        private WindowManager mWindowManager;

        public RotationManager(Context context) {
            super(context);
            mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        }

        /**
         * The sensor angle is ignored; only the display rotation (0 to 3) is read.
         * onRotationChanged fires only when that value changes, not on every sensor event.
         */
        @Override
        public void onOrientationChanged(int ignored) {
            int newOrientation = mWindowManager.getDefaultDisplay().getRotation();
            if (newOrientation != mCurrentRotation) {
                updateRotation(newOrientation);
            }
        }

        @Override
        public void enable() {
            // The current rotation is pushed before listening starts, so the capture gets the
            // right rotation even if the device never moves.
            updateRotation(mWindowManager.getDefaultDisplay().getRotation());
            super.enable();
        }

        private void updateRotation(int orientation) {
            mCurrentRotation = orientation;
            onRotationChanged(mCurrentRotation);
        }
    }

    /**
     * Audio file list used by playing DTMF sound
     */
    protected enum TelephonyAudio {
        DTMF_AUDIO_1(R.raw.jgsdk_dtmf_1, '1'),
        DTMF_AUDIO_2(R.raw.jgsdk_dtmf_2, '2'),
        DTMF_AUDIO_3(R.raw.jgsdk_dtmf_3, '3'),
        DTMF_AUDIO_4(R.raw.jgsdk_dtmf_4, '4'),
        DTMF_AUDIO_5(R.raw.jgsdk_dtmf_5, '5'),
        DTMF_AUDIO_6(R.raw.jgsdk_dtmf_6, '6'),
        DTMF_AUDIO_7(R.raw.jgsdk_dtmf_7, '7'),
        DTMF_AUDIO_8(R.raw.jgsdk_dtmf_8, '8'),
        DTMF_AUDIO_9(R.raw.jgsdk_dtmf_9, '9'),
        DTMF_AUDIO_0(R.raw.jgsdk_dtmf_0, '0'),
        DTMF_AUDIO_hash(R.raw.jgsdk_dtmf_hash, '#'),
        DTMF_AUDIO_star(R.raw.jgsdk_dtmf_star, '*');

        private final char mCharacter;
        private final int mAudioFileID;

        /**
         * The resource id comes first and the character second.
         */
        TelephonyAudio(int audioFileID, char character) {
            mAudioFileID = audioFileID;
            mCharacter = character;
        }

        public final char getCharacter() {
            return mCharacter;
        }

        public final int getAudioFileID() {
            return mAudioFileID;
        }
    }

    /**
     * Public class to return call statistics
     */
    public class CallStatistics {

        // Audio statistics
        public long mElaspedRealtimeAtStart;

        public long mDuration;

        public int     audioReceiveCodecType;
        public int     audioReceiveCodecClockRate;
        /**
         * Stays -1 unless setSessionStatistics fills it, which separates "not reported" from a
         * real 0.
         */
        public int     audioReceiveCodecPayloadType = -1;
        public String  audioReceiveCodecName = "";
        public int     audioReceivePacketsReceived;
        public int     audioReceivePacketsLost;
        public int     audioReceiveJitter;
        public int     audioReceiveBitrate;
        public float   audioReceivePercentLost;
        public float   audioReceiveCumPercentLost;

        public int     audioTransmitCodecType;
        public int     audioTransmitCodecClockRate;
        public int     audioTransmitCodecPayloadType = -1;
        public String  audioTransmitCodecName = "";
        public int     audioTransmitSentPackets;
        public int     audioTransmitPacketsReceived;
        public int     audioTransmitPacketsLost;
        public int     audioTransmitJitter;
        public int     audioTransmitRoundTrip;
        public int     audioTransmitBitrate;
        public float   audioTransmitPercentLost;
        public float   audioTransmitCumPercentLost;

        // Video statistics
        public int     videoReceiveCodecType;
        public int     videoReceiveCodecClockRate;
        public int     videoReceiveCodecPayloadType = -1;
        public String  videoReceiveCodecName = "";
        /**
         * -1 means no frame rate was reported.
         */
        public float   videoReceiveFramesPerSecond = -1;
        /**
         * -1 means no frame size was reported.
         */
        public int     videoReceiveFrameHeight = -1;
        public int     videoReceiveFrameWidth = -1;
        public int     videoReceivePacketsReceived;
        public int     videoReceivePacketsLost;
        public int     videoReceiveJitter;
        public int     videoReceiveBitrate;
        public float   videoReceivePercentLost;
        public float   videoReceiveCumPercentLost;

        public int     videoTransmitCodecType;
        public int     videoTransmitCodecClockRate;
        public int     videoTransmitCodecPayloadType = -1;
        public String  videoTransmitCodecName = "";
        public float   videoTransmitFramesPerSecond = -1;
        public int     videoTransmitFrameHeight = -1;
        public int     videoTransmitFrameWidth = -1;
        public int     videoTransmitSentPackets;
        public int     videoTransmitPacketsReceived;
        public int     videoTransmitPacketsLost;
        public int     videoTransmitJitter;
        public int     videoTransmitRoundTrip;
        public int     videoTransmitBitrate;
        public float   videoTransmitPercentLost;
        public float   videoTransmitCumPercentLost;

        // Share statistics
        public int     shareReceiveCodecType;
        public int     shareReceiveCodecClockRate;
        public int     shareReceiveCodecPayloadType = -1;
        public String  shareReceiveCodecName = "";
        public float   shareReceiveFramesPerSecond = -1;
        public int     shareReceiveFrameHeight = -1;
        public int     shareReceiveFrameWidth = -1;
        public int     shareReceivePacketsReceived;
        public int     shareReceivePacketsLost;
        public int     shareReceiveJitter;
        public int     shareReceiveBitrate;
        public float   shareReceivePercentLost;
        public float   shareReceiveCumPercentLost;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("Current Call Statistics:\n");
            Class< ? > statsClass = this.getClass();
            // Fields are discovered by reflection, so new fields appear without changes here.
            // getDeclaredFields returns them in no guaranteed order.
            for (Field f : statsClass.getDeclaredFields()) {
                sb.append(f.getName()).append("=");
                try {
                    sb.append(f.get(this));
                } catch (IllegalArgumentException e) {
                    sb.append("Unknown");
                } catch (IllegalAccessException e) {
                    sb.append("Unknown");
                }
                sb.append("\n");
            }
            sb.append("\n");
            return sb.toString();
        }
    }

    public static enum AudioRouteType {
        speaker(R.string.jgsdk_speaker, R.drawable.jgsdk_ic_menu_speaker_normal),
        earphone(R.string.jgsdk_earphone, R.drawable.jgsdk_ic_menu_earphone),
        bluetooth(R.string.jgsdk_bluetooth, R.drawable.jgsdk_ic_menu_bluetooth);

        final int label;
        final int drawable;

        private AudioRouteType(int resId, int drawable) {
            this.label = resId;
            this.drawable = drawable;
        }
    }

    /**
     * Created once, by the first createInstance, and kept for the process lifetime.
     */
    protected static AudioRouteManager mAudioRoutingInstance = null;

    /**
     * The capture orientation determines the rotation applied to the captured image.
     *
     * By default the rotation is controlled by an OrientationEventListener, however this can be
     * overridden by calling {@link #setCaptureOrientation(CaptureOrientation)}
     */
    public enum CaptureOrientation {
        auto,
        up,
        left,
        down,
        right
    }

    /**
     * Call back interface for invalid certificates
     */
    public interface JabberGuestInvalidCertificateCallback {

        /**
         * Called to prompt for whether an invalid certificate should be accepted or not. If
         * accepted then acceptInvalidCertificate(String, String) should be called.
         * Otherwise, rejectInvalidCertificate() should be called.
         * @param hostname hostname of the JabberGuest server.
         * @param subject the subject (whom was certificate issued to) of the certificate
         * @param issuer the issuer of the certificate
         * @param fingerprint the fingerprint of the certificate
         * @param subjectAlternativeNames the subject alternative names of the certificate
         * @param serialNumber the serial number of the certificate
         * @param failureReasons a list of strings defining the reasons why the certificate is not
         * valid
         * @param isPEMEncoded true if the certificate is PEM encoded
         */
        void onInvalidCertificate(String hostname, String subject, String issuer,
                String fingerprint, List<String> subjectAlternativeNames, String serialNumber,
                List<String> failureReasons, boolean isPEMEncoded);
    }

    protected static JabberGuestInvalidCertificateCallback mJGSDKInvalidCertCallback = null;

    protected JabberGuestCall(Context applicationContext, Uri toUri) {
        if (!isValidToUri(toUri)) {
            throw new IllegalArgumentException(
                    "toUri must be in the form of jabberguest://jabberguest.server.name?uri=user@example.com");
        } else {
            mToUri = toUri;
            mAddress = mToUri.getQueryParameter("uri");
            String displayName = mToUri.getQueryParameter("name");
            mToDisplayName = TextUtils.isEmpty(displayName) ? mAddress : displayName;
        }
        // The handler is bound to the main looper, so posted broadcasts always run on the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper());

        // mState already starts as Disconnected, so this call neither publishes nor touches audio
        // mode.
        setState(State.GuestCallStateDisconnected);
        // The rotation listener is created here but is enabled only by init().
        mRotationManager = new RotationManager(applicationContext);
    }

    /**
     * Register a broadcast receiver to listen for all JabberGuestCall intents ({@link #ACTION_INSTANCE_AVAILABLE},
     * {@link #ACTION_SERVER_CONFIGURATION_PREPARED}, {@link #ACTION_CALL_STATE_CHANGED},
     * {@link #ACTION_CALL_CONTROL_EVENT}, {@link #ACTION_CALL_ERROR_EVENT}, {@link #ACTION_AUTO_CALL_EVENT}).
     * <br>
     * The broadcasts are published on the main thread using
     * {@link LocalBroadcastManager#sendBroadcastSync(Intent)}.
     * <br>
     * If an instance of JabberGuestCall already exists, an ACTION_INSTANCE_AVAILABLE
     * intent is delivered immediately to the receiver when it is registered.
     *
     * @param receiver The broadcast receiver to register.
     *
     * @see #unregisterReceiver(BroadcastReceiver)
     */
    public static void registerReceiver(Context applicationContext, BroadcastReceiver receiver) {
        registerReceiver(applicationContext, receiver, DEFAULT_INTENT_FILTER);
    }

    /**
     * Register a broadcast receiver to listen for one or more JabberGuestCall intents.
     * <br>
     * See {@link #registerReceiver(Context,BroadcastReceiver)}
     *
     * @param receiver The broadcast receiver to register.
     * @param intentFilter The filter for intents to handle. Only the following actions can be specified.
     *          {@link #ACTION_INSTANCE_AVAILABLE},
     *          {@link #ACTION_SERVER_CONFIGURATION_PREPARED},
     *          {@link #ACTION_CALL_STATE_CHANGED},
     *          {@link #ACTION_CALL_CONTROL_EVENT},
     *          {@link #ACTION_CALL_ERROR_EVENT},
     *          {@link #ACTION_AUTO_CALL_EVENT}).
     *
     * @see #unregisterReceiver(BroadcastReceiver)
     */
    public static void registerReceiver(Context applicationContext, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // Every action in the filter must be one of the six supported ones. Otherwise the method
        // throws before anything is registered. A filter with no actions passes the check.
        Iterator<String> it = intentFilter.actionsIterator();
        while (it.hasNext()) {
            String action = it.next();
            if (action.equals(ACTION_INSTANCE_AVAILABLE)
                    || action.equals(ACTION_SERVER_CONFIGURATION_PREPARED)
                    || action.equals(ACTION_CALL_STATE_CHANGED)
                    || action.equals(ACTION_CALL_CONTROL_EVENT)
                    || action.equals(ACTION_CALL_ERROR_EVENT)
                    || action.equals(ACTION_AUTO_CALL_EVENT))
                continue;
            throw new IllegalArgumentException("Provided filter must only contain supported values");
        }

        Log.d(TAG, "registerReceiver " + receiver.toString());

        // The LocalBroadcastManager is obtained once per process from the application context, on
        // the first registration. Until then every publish method returns early and its event is
        // dropped, not queued.
        Context appContext = applicationContext.getApplicationContext();
        if(mLBM == null) {
            mLBM = LocalBroadcastManager.getInstance(appContext);
        }
        mLBM.registerReceiver(receiver, intentFilter);

        // A receiver that registers after an instance exists gets ACTION_INSTANCE_AVAILABLE
        // directly, on the calling thread. It does not go through the LocalBroadcastManager, so
        // other receivers do not see it again.
        if (intentFilter.matchAction(ACTION_INSTANCE_AVAILABLE)
            && mInstance != null) {
            receiver.onReceive(appContext, new Intent(JabberGuestCall.ACTION_INSTANCE_AVAILABLE));
        }
    }

    /**
     * Unregister a broadcast receiver.
     *
     * @param receiver The broadcast receiver to unregister.
     *
     * @see #registerReceiver(Context,BroadcastReceiver)
     * @see #registerReceiver(Context,BroadcastReceiver,IntentFilter)
     */
    public static void unregisterReceiver(BroadcastReceiver receiver) {
        Log.d(TAG, "unregisterReceiver " + receiver.toString());

        // Unregistering before any registration does nothing.
        if (mLBM != null)
            mLBM.unregisterReceiver(receiver);
    }

    public static AudioRouteManager getAudioRouteManager() {
        return mAudioRoutingInstance;
    }

    /**
     * Publishes a message to ACTION_INSTANCE_AVAILABLE to notify the listeners
     * that a new JabberGuestCall is available and ready.
     */
    private void publishNewInstanceAvailable() {
        Log.d(TAG, "JabberGuestCall newInstanceAvailable");

        // Events published before any receiver registered are lost.
        if(mLBM == null) {
            return;
        }

        final Intent intent = new Intent(ACTION_INSTANCE_AVAILABLE);
        fireRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                mLBM.sendBroadcastSync(intent);
            }
        });
    }

    /**
     * Publishes a message to ACTION_SERVER_CONFIGURATION_PREPARED to notify the listeners
     * that the server configuration is prepared.
     */
    protected void publishServerConfigurationPrepared() {
        Log.d(TAG, "JabberGuestCall serverConfigurationPrepared");

        if (mLBM == null) {
            return;
        }

        final Intent intent = new Intent(ACTION_SERVER_CONFIGURATION_PREPARED);
        fireRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                mLBM.sendBroadcastSync(intent);
            }
        });
    }

    /**
     * Publishes a message to ACTION_CALL_STATE_CHANGED to notify the listeners
     * that the state of this JabberGuestCall has changed. Only the current instance publishes.
     *
     * @param state the new state
     */
    private void publishCallStateChanged(final State state) {
        Log.d(TAG, String.format("JabberGuestCall callStateChanged %s", state));

        if(mLBM == null) {
            return;
        }

        // Only the current singleton broadcasts state changes; a replaced instance stays silent.
        // While mInstance is still null, any instance may publish.
        if (mInstance != this && mInstance != null) {
            return;
        }

        final Intent intent = new Intent(ACTION_CALL_STATE_CHANGED);
        // State is an enum and therefore Serializable, so it travels as a serializable extra.
        intent.putExtra(ARG_CALL_STATE_VALUE, state);
        fireRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                mLBM.sendBroadcastSync(intent);
            }
        });
    }

    /**
     * Publishes an auto call event without arguments.
     *
     * @param autoCallEvent - either PREPARED or EXECUTED
     */
    protected void publishAutoCallEvent(AutoCallEvent autoCallEvent) {
        publishAutoCallEvent(autoCallEvent, null);
    }

    /**
     * Publishes an auto call event with a single string argument.
     *
     * @param autoCallEvent - either PREPARED or EXECUTED
     * @param key - argument such as ARG_AUTO_CALL_DELAY_SECS
     * @param value - the value for key
     */
    protected void publishAutoCallEvent(AutoCallEvent autoCallEvent, String key,
            String value) {
        Bundle eventArgs = new Bundle(1);
        eventArgs.putString(key, value);
        publishAutoCallEvent(autoCallEvent, eventArgs);
    }

    /**
     * Publishes an auto call event.
     *
     * @param autoCallEvent - either PREPARED or EXECUTED
     * @param eventArgs - Bundle arguments, may be null
     */
    protected void publishAutoCallEvent(AutoCallEvent autoCallEvent,
            Bundle eventArgs) {
        Log.d(TAG, String.format("JabberGuestCall autoCallEvent %s", autoCallEvent));

        if(mLBM == null) {
            return;
        }

        final Intent intent = new Intent(ACTION_AUTO_CALL_EVENT);
        if (eventArgs != null) {
            // replaceExtras drops every extra already on the intent, so the event value must be
            // added after it. With the order reversed, the value would be wiped.
            intent.replaceExtras(eventArgs);
        }
        intent.putExtra(ARG_AUTO_CALL_EVENT_VALUE, autoCallEvent);
        fireRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                mLBM.sendBroadcastSync(intent);
            }
        });
    }
    /**
     * Protected. Publishes the call control event, for example
     * DTMF sent can be published.
     *
     * @param event - the CallControlEvent
     * @param eventArgs - arguments if necessary
     */
    protected void publishCallControlEvent(CallControlEvent event, Bundle eventArgs) {
        Log.d(TAG, String.format("JabberGuestCall callControlEvent %s", event));

        if(mLBM == null) {
            return;
        }

        final Intent intent = new Intent(ACTION_CALL_CONTROL_EVENT);
        if (eventArgs != null) {
            // Same order rule as for auto call events: replace extras first, then add
            // ARG_CALL_CONTROL_EVENT_VALUE so the caller's bundle cannot remove it.
            intent.replaceExtras(eventArgs);
        }
        intent.putExtra(ARG_CALL_CONTROL_EVENT_VALUE, event);
        fireRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                mLBM.sendBroadcastSync(intent);
            }
        });
    }

    /**
     * Protected. Publishes the call control event, for example
     * Streams Updated can be published.
     *
     * @param event - the CallControlEvent
     */
    protected void publishCallControlEvent(CallControlEvent event) {
        publishCallControlEvent(event, (Bundle) null);
    }

    /**
     * Publishes an call control event, such as when audioMuted, audioUnmuted,
     * videoMuted or videoUnmuted has happened.
     *
     * @param event - the CallControlEvent
     * @param key - the key value for the arguments
     * @param value - the String value
     */
    protected void publishCallControlEvent(CallControlEvent event, String key, String value) {
        Bundle eventArgs = new Bundle(1);
        eventArgs.putString(key, value);
        publishCallControlEvent(event, eventArgs);
    }

    /**
     * Publishes a call error event in the form of the bundle, so that listeners can act upon
     * the labels in the bundle. The bundle itself is built by the callers of this method.
     *
     * @param eventArgs
     */
    protected void publishCallErrorEvent(Bundle eventArgs) {
        Log.d(TAG, "JabberGuestCall callErrorEvent");

        if(mLBM == null) {
            return;
        }

        final Intent intent = new Intent(ACTION_CALL_ERROR_EVENT);
        if (eventArgs != null) {
            intent.replaceExtras(eventArgs);
        }
        fireRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                mLBM.sendBroadcastSync(intent);
            }
        });
    }

    private void fireRunnableOnMainThread(Runnable runnable) {
        // On the main thread the broadcast is delivered inline, so receivers have run before the
        // publish method returns. From any other thread it is posted to the main-looper handler.
        // Delivery is then deferred, but posted events keep their order.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    private boolean isValidToUri(Uri toUri) {
        String scheme = null;

        if (toUri == null || toUri.getScheme() == null) {
            return false;
        }

        scheme = toUri.getScheme();

        // Only the scheme is checked here; a missing "uri" parameter leaves mAddress null.
        return "jabberguest".equals(scheme) || "jabberc".equals(scheme);
    }

    /**
     * Internal init method.  Called by the call factory after the call instance is created.
     */
    protected void init(Context context) {
        mRotationManager.enable();
    }

    /**
     * Internal initTelephonyAudio method.  Called by the call factory after the call instance is
     * created.
     */
    protected void initTelephonyAudio(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // With at most one stream, a new key tone cuts off the previous one. SoundPool.load is
        // asynchronous, so a tone pressed before loading finishes may not play.
        mSoundPool = new SoundPool(1, // max num streams
                AudioManager.STREAM_VOICE_CALL, // stream type
                0); // quality, currently ignored by Android

        /* Load DTMF audio file */
        for (TelephonyAudio audio : TelephonyAudio.values()) {
            int sampleId = mSoundPool.load(context, audio.getAudioFileID(), 1 /* PRIORITY */);
            // Samples are keyed by character code; for example '1' is key 49 and '#' is key 35.
            // Letters A to D have no tone.
            mSoundPoolMap.put(audio.getCharacter(), sampleId);
        }
    }

    /**
     * Set to auto if the rotation of the capture image is to be determined from the device's
     * orientation sensor; otherwise the given fixed orientation is applied.
     *
     * @param orientation - specify the rotation of the capture image.
     */
    public void setCaptureOrientation(CaptureOrientation orientation) {
        // In auto mode, enabling the listener pushes the display's current rotation at once. A
        // fixed value disables the listener first so a later sensor event cannot override it.
        if (orientation == CaptureOrientation.auto) {
            mRotationManager.enable();
        } else {
            mRotationManager.disable();
            
            int rotation;
            
            // The mapping matches the rotation values onRotationChanged expects: up 0, left 1,
            // down 2, right 3. Any other value falls back to up.
            switch (orientation) {
            default:
            case up:
                rotation = 0;
                break;
            case left:
                rotation = 1;
                break;
            case down:
                rotation = 2;
                break;
            case right:
                rotation = 3;
                break;
            }

            onRotationChanged(rotation);
        }
    }

    /**
     * Specify the local TextureView to render the self-view.
     * @param self  TextureView
     */
    public void setSelfTextureView(TextureView self) {
        setSelfTextureView(self, null);
    }

    /**
     * Specify the TextureView to render the remote stream.
     * @param remote   TextureView
     */
    public void setRemoteTextureView(TextureView remote) {
        setRemoteTextureView(remote, null);
    }

    /**
     * Specify the TextureView to render remote screen shares.
     * @param screenshare    TextureView
     */
    public void setRemoteScreenShareTextureView(TextureView screenshare) {
        setRemoteScreenShareTextureView(screenshare, null);
    }

    /**
     * Get the call's current state
     *
     * @return the current state
     */
    public State getState() {
        synchronized (mStateLock) {
            return mState;
        }
    }

    protected final void setState(State newState) {
        synchronized (mStateLock) {
            // finish() runs only on the Disconnecting to Disconnected step, and before mState
            // changes or listeners hear of it. A jump straight from Connected or Connecting to
            // Disconnected leaves the rotation listener running.
            if (newState == State.GuestCallStateDisconnected
                    && mState == State.GuestCallStateDisconnecting) {
                finish();
            }

            if (newState != mState) {
                Log.d(TAG, String.format("JabberGuestCall %s setState() %s => %s",
                        this, mState, newState));
                mState = newState;

                // The start time is reset on every entry into Connected, and getStatistics
                // measures from it.
                if (mState == State.GuestCallStateConnected) {
                    mElapsedRealtimeAtStart = SystemClock.elapsedRealtime();
                }

                publishCallStateChanged(mState);

                // mAudioManager stays null until initTelephonyAudio, so earlier state changes
                // leave the audio mode alone. Only Connected selects MODE_IN_COMMUNICATION; every
                // other state, including Connecting and Disconnecting, selects MODE_NORMAL.
                if (mAudioManager != null) {
                    mAudioManager.setMode((mState == State.GuestCallStateConnected) ?
                                                    AudioManager.MODE_IN_COMMUNICATION :
                                                    AudioManager.MODE_NORMAL);
                }
            }
        }
    }

    public Uri getToUri() {
        return mToUri;
    }

    public synchronized CallStatistics getStatistics() {
        CallStatistics s = new CallStatistics();
        s.mElaspedRealtimeAtStart = mElapsedRealtimeAtStart;
        long now = SystemClock.elapsedRealtime();
        // Duration is in milliseconds. For example, start 120000 and now 185000 give 65000 ms.
        // Before the first Connected the start is 0, so this equals time since boot.
        s.mDuration = now - mElapsedRealtimeAtStart;

        // The figures are filled by the current singleton, which need not be this object.
        if (mInstance != null) {
            mInstance.setSessionStatistics(s);
        }
        return s;
    }

    public String getToDisplayName() {
        return mToDisplayName;
    }

    protected void playKeyPadSound(final char c) {
        if ((mAudioManager != null) && (mSoundPoolMap != null)) {
            int ringerMode = mAudioManager.getRingerMode();

            // Key tones play only in normal ringer mode; silent and vibrate just log.
            switch (ringerMode) {
                case AudioManager.RINGER_MODE_SILENT: {
                    Log.d(TAG, "Ringer is silent.");
                    break;
                }
                case AudioManager.RINGER_MODE_VIBRATE: {
                    Log.d(TAG, "Ringer is on vibrate.");
                    break;
                }
                case AudioManager.RINGER_MODE_NORMAL: {
                    Integer i = mSoundPoolMap.get(c);
                    if (i != null) {
                        playAudioFile(i, 0);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    private int playAudioFile(int getSampleId, int loop) {
        if ((mAudioManager != null) && (mSoundPool != null)) {
            float volume = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            // Returns 0 when audio is not initialized, the same value SoundPool.play returns on
            // failure.
            return mSoundPool.play(getSampleId, (float) volume, (float) volume, 1, loop, 1f);
        } else
            return 0;
    }

    /**
     * Publishes an audioRouteUpdated call control event carrying the new route.
     *
     * @param type the new audio route; ignored if null
     */
    public void audioRouteUpdated(AudioRouteType type) {
        // A null route publishes nothing.
        if (type == null) {
            return;
        }
        Bundle eventArgs = new Bundle();
        // AudioRouteType is an enum, so it is carried as a serializable extra.
        eventArgs.putSerializable(ARG_AUDIO_ROUTE_UPDATE_LABEL, type);
        publishCallControlEvent(CallControlEvent.audioRouteUpdated, eventArgs);
    }

    /**
     * Attempt to set this JabberGuestCall context.
     *
     * @param applicationcontext context to set for this call.
     */
    public abstract void registerContext(Context applicationcontext);

    /**
     * Set the session statistics for this call
     *
     * @param s - call statistics param
     */
    public abstract void setSessionStatistics(CallStatistics s);

    /**
     * Transition call to ended.
     */
    public abstract void end();

    /**
     * Send one or more digit characters.
     *
     * @param characters
     */
    public abstract void sendDigits(String characters);
    
    /**
     * @return true if audio is muted
     */
    public abstract boolean isAudioMuted();

    /**
     * @return true if video is muted
     */
    public abstract boolean isVideoMuted();

    /**
     * @return true if local video is in an active state
     */
    public abstract boolean isLocalVideoActive();

    /**
     * @return true if remote video is in an active state
     */
    public abstract boolean isRemoteVideoActive();

    /**
     * @return true if remote screen share is in an active state
     */
    public abstract boolean isRemoteScreenShareActive();

    /**
     * Mute local audio stream.
     */
    public abstract void muteAudio();

    /**
     * Unmute local audio stream.
     */
    public abstract void unmuteAudio();

    /**
     * Mute local video stream.
     */
    public abstract void muteVideo();

    /**
     * Unmute local video stream.
     */
    public abstract void unmuteVideo();

    /**
     * Set the image orientation.
     *
     * @param newRotation - the new orientation.  Valid values 0 (Surface.ROTATION_0)
     * for natural, 1 (Surface.ROTATION_90) for left, 2 (Surface.ROTATION_180) for
     * upside, or 3 (Surface.ROTATION_270) for right.
     */
    public abstract void onRotationChanged(int newRotation);

    /**
     * Send a certificate trusted response to JGSDK.
     * @param serverName name of the server to trust
     * @param fingerPrint finger print of the certificate
     */
    public abstract void acceptInvalidCertificate(String serverName, String fingerPrint);

    /**
     * Send a certificate rejected response to JGSDK.
     */
    public abstract void rejectInvalidCertificate();
  
    /**
     * @return True if the server configuration is prepared.
     */
    public abstract boolean isServerConfigPrepared();

    /**
     * @return True if the auto call is prepared.
     */
    public abstract boolean isAutoCallPrepared();
    
    /**
     * @return The auto call delay time in seconds.
     */
    public abstract int getAutoCallDelayTime();

    /**
     * @return True if the camera can be switched.
     */
    public abstract boolean canSwitchCamera();

    /**
     * @return True if the front camera is currently selected.
     */
    public abstract boolean isFrontCamera();

    /**
     * Switch to the next available camera.
     */
    public abstract void switchCamera();

    public abstract boolean start();

    /**
     * Start the local preview.
     */
    public abstract void preview();
    
    /**
     * Cancel auto call before executed.
     */
    public abstract void cancelAutoCall();

    public abstract void setSelfTextureView(TextureView self, RenderCallbacks callbacks);

    public abstract void setRemoteTextureView(TextureView remote, RenderCallbacks callbacks);

    public abstract void setRemoteScreenShareTextureView(TextureView screenshare, RenderCallbacks callbacks);

    protected static boolean checkActivation(Context context) {
        if (context != null) {
            Log.d(TAG, "checkActivation");
            SharedPreferences prefs = context
                    .getSharedPreferences(PREF_VIDEO_LICENSE, 0);
            Log.d(TAG, String.format("%s=%b", VIDEO_LICENSE_IS_DISABLE,
                    prefs.getBoolean(VIDEO_LICENSE_IS_DISABLE, false)));
            // Video license activation is allowed unless disableVideoLicenseActivation has set the
            // flag. A null context is treated as allowed.
            return !prefs.getBoolean(VIDEO_LICENSE_IS_DISABLE, false);
        } else {
            Log.w(TAG,
                    "Applicaton context is null, skip Video license check");
            return true;
        }
    }

    public static void registerInvalidCertificateHandler(JabberGuestCall.JabberGuestInvalidCertificateCallback callback) {
        mJGSDKInvalidCertCallback = callback;
    }

    /**
     * Unregister callback
     * 
     * <p>
     * Clears the registered callback if it matches the given one or if null is given.
     * 
     * @param callback callback registered to SDK 
     */
    public static void unregisterInvalidCertificateHandler(JabberGuestCall.JabberGuestInvalidCertificateCallback callback) {
        // The match is by reference. A different callback leaves the registered one in place,
        // while null always clears it.
        if((callback == mJGSDKInvalidCertCallback) || (callback == null)) {
           mJGSDKInvalidCertCallback = null;
        }
    }

    /**
     * Disable activation of video license
     * <p>
     * Stores a flag in shared preferences that is read by {@link #checkActivation(Context)}.
     * 
     * @param context application context
     */
    public static void disableVideoLicenseActivation(Context context) {
        Log.d(TAG, "setVideoLicenseIsDisabled");
        SharedPreferences prefs  = context.getSharedPreferences(PREF_VIDEO_LICENSE, 0);
        // apply() writes to disk in the background, but the in-memory value is visible to
        // checkActivation in this process at once.
        prefs.edit().putBoolean(VIDEO_LICENSE_IS_DISABLE, true).apply();
        Log.d(TAG, String.format("%s=%b", VIDEO_LICENSE_IS_DISABLE, true));
    }
    
    /**
     * Returns true if there is an existing JabberGuestCall.
     *
     * @return true if a JabberGuestCall currently exists; false otherwise.
     */
    public static boolean instanceExists() {
        return mInstance != null;
    }

    /**
     * Create an instance of a JabberGuestCall.
     *
     * @param context the android context - Service or Activity
     * @param toUri the uri to dial for this call.
     * @return the new JabberGuestCall instance
     * @throws IllegalStateException if the existing instance has not been ended
     */
    public synchronized static JabberGuestCall createInstance(Context context, Uri toUri) {
        // An instance that is Connecting, Connected or Disconnecting blocks creation. A
        // Disconnected or NotInitialized instance may be replaced. getInstance() takes the same
        // class lock, which is reentrant here.
        if (mInstance != null)
        switch (getInstance().getState()) {
        case GuestCallStateDisconnecting:
        case GuestCallStateConnected:
        case GuestCallStateConnecting:
            throw new IllegalStateException(
                    "Cannot create new JabberGuestCall instance until the existing instance has been ended.");
        }

        // We should not allow more than one instance of JabberGuestCall
        if (mInstance != null) {
            // The previous instance's tones are released and unmapped before it is replaced.
            mInstance.mSoundPool.release();
            mInstance.mSoundPoolMap.clear();
        }

        // Order matters here: init() enables rotation tracking, then the DTMF tones load, then
        // listeners are told. The AudioRouteManager below is created before listeners are told,
        // so getAudioRouteManager() is available to them.
        mInstance = JcfJabberGuestCall.createInstance(context, toUri);
        mInstance.init(context);
        mInstance.initTelephonyAudio(context);

        // The AudioRouteManager singleton will live as long as the process lives.
        if (mAudioRoutingInstance == null) {
            // The application context is used because this manager is kept for the life of the
            // process and must not hold an Activity.
            mAudioRoutingInstance = new AudioRouteManager(context.getApplicationContext());
        }

        mInstance.publishNewInstanceAvailable();

        return mInstance;
    }

    /**
     * Get the singleton instance of JabberGuestCall.
     *
     * @return the JabberGuestCall instance
     */
    public synchronized static JabberGuestCall getInstance() {
        return mInstance;
    }

    /**
     * Returns true if the character may be sent as a DTMF digit.
     */
    protected static boolean isValidDTMF(char c) {
        // Both upper- and lowercase A to D are accepted, along with 0 to 9, # and *.
        return ALLOWED_DTMF.indexOf(c) >= 0;
    }

    /**
     *  Constructs a URI of the form:
     *
     *  jabberguest://jabberguest.server.name?uri=user@example.com
     *
     * @param fqdn - the Jabber Guest server name
     * @param address alphanumeric address identifying the resource at the jabberguest app
     * @param displayName dispay name for the address
     * @return a URI object
     */
    public static Uri createUri(String fqdn, String address, String displayName) {
        Uri.Builder uriBuilderd =  new Uri.Builder()
                                      .scheme("jabberguest")
                                      .authority(fqdn)
                                      .appendQueryParameter("uri", address);

        // Without a display name no "name" parameter is added, so the call shows the address. The
        // result always uses the jabberguest scheme, though parsing also accepts jabberc.
        if (!TextUtils.isEmpty(displayName))
            uriBuilderd.appendQueryParameter("name", displayName);

        return uriBuilderd.build();
    }

    public abstract boolean isVideoControlEnabled();

    /**
     * Internal finish method.  Called when the state transitions from Disconnecting to Disconnected.
     */
    public void finish() {
        // This only stops rotation tracking, and it is harmless to call more than once.
        if (mRotationManager != null) {
            mRotationManager.disable();
        }
    }
}

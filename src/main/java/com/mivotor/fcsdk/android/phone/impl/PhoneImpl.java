/*
 * Brokers every call: it creates CallImpl objects, each with its own PeerConnectionClient, keeps
 * them in mCurrentCalls, and registers handlers so server messages such as OFFER, ANSWER and
 * ICE_CANDIDATE come back into the handle methods here. adoptTrickleIceStrategy, driven by
 * swiftVersion, picks one of two setup paths on each outgoing call and each incoming offer. The
 * standard path builds the peer connection at once and sends one offer or answer after ICE
 * gathering completes. The trickle path first waits for CALL_CONFIG to fill iceServers, then sends
 * candidates one by one. Handler calls, timers and background threads all share
 * trickleIceStrategy, mOutboundOfferPending and iceServers.
 */
package com.mivotor.fcsdk.android.phone.impl;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Point;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.mivotor.fcsdk.android.impl.ServerMessageListenerTargetImpl;
import com.mivotor.fcsdk.android.impl.ServerMessageManager;
import com.mivotor.fcsdk.android.phone.AudioDeviceManager;
import com.mivotor.fcsdk.android.phone.Call;
import com.mivotor.fcsdk.android.phone.CallCreationError;
import com.mivotor.fcsdk.android.phone.CallCreationWithErrorException;
import com.mivotor.fcsdk.android.phone.CallListener;
import com.mivotor.fcsdk.android.phone.CallStatus;
import com.mivotor.fcsdk.android.phone.MediaDirection;
import com.mivotor.fcsdk.android.phone.Phone;
import com.mivotor.fcsdk.android.phone.PhoneListener;
import com.mivotor.fcsdk.android.phone.PhoneVideoCaptureResolution;
import com.mivotor.fcsdk.android.phone.PhoneVideoCaptureSetting;
import com.mivotor.fcsdk.android.phone.VideoSurface;
import com.mivotor.fcsdk.android.phone.VideoSurfaceListener;
import com.mivotor.fcsdk.android.phone.impl.handlers.AnswerMessageHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.CallConfigMessageHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.CandidateMessageHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.DisplayNameMessageHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.EndMessageHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.ErrorMessageHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.EstablishedMessageHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.OfferMessageHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.OfferRequestMessageHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.PingMessageHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.RemoteHeldHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.RemoteUnheldHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.RingingMessageHandler;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.calvafen.EglBase;
import org.calvafen.IceCandidate;
import org.calvafen.PeerConnection;
import org.calvafen.SessionDescription;

/**
 * PhoneImpl is the broker for the creation of all {@see CallImpl} objects and their peer connection clients.
 * Call related messages from the server are handled here too, by looking up or creating the relevant call
 * to deal with the message.
 *
 */
public class PhoneImpl extends ServerMessageListenerTargetImpl<PhoneListener> implements Phone, PstnCallStateListener {

    /**
     * Log tag for this class; the nested SendIceCandidateTimerTask logs under it too.
     */
    protected static final String TAG = "PhoneImpl";

    /**
     * Default for mPreferredFramerate until setPreferredCaptureFrameRate replaces it.
     */
    protected static final int SUGGESTED_FRAMERATE = 30;

    /**
     * Every surface made here is initialised with the context of the one shared EglBase from
     * getEglBase, so all surfaces share one EGL context.
     */
    @Override
    public VideoSurface createVideoSurface(Context context, Point logicalSize, VideoSurfaceListener listener) {
        EglBase eglBase = getEglBase();
        VideoSurfaceImpl surface = new VideoSurfaceImpl(context, logicalSize, listener);
        surface.init(eglBase.getEglBaseContext(), null);
        return surface;
    }

    protected static final int ANDROID_FRAMERATE_MULTIPLIER = 1000;

    /**
     * Each wait loop here sleeps 250 ms per try, so four tries make one second; the loops use this
     * with i % 4 == 0 to log their waiting message about once a second rather than on every try.
     */
    private static final int CALL_CONFIG_RETRIES_PER_SECOND = 4;

    private static final int SECOND_IN_MS = 1000;

    /**
     * Calls known to this phone. Index 0 is treated as the current or active call. Adds, removes,
     * clears and ID lookups lock on this list, and createCall refuses to start a call while it is
     * non-empty.
     */
    private final ArrayList<Call> mCurrentCalls = new ArrayList<>();

    protected BluetoothAdapter mBluetoothAdapter;

    /**
     * Preferred capture settings given by the app. The resolution is matched against what the
     * camera supports in getClosestSupportedResolutionToPreferred, whose result goes into the SDP
     * imageattr send line.
     */
    protected PhoneVideoCaptureResolution mPreferredCaptureResolution = PhoneVideoCaptureResolution.RESOLUTION_640x480;
    protected int mPreferredFramerate = SUGGESTED_FRAMERATE;

    /**
     * Display name that arrived before a call with that ID existed. handleOffer applies it once
     * the call appears and then sets it back to null. Only one name is held, so a later one
     * overwrites an earlier one.
     */
    protected String mQueuedRemoteNameChange;

    protected Context mContext;

    protected int mOrientation = 0;

    /**
     * Registered phone listeners. addListener keeps out duplicates as judged by equals.
     */
    public final ArrayList<PhoneListener> mListeners;

    /**
     * Timer for the delayed error report started by generalCallError. clearErrorTimer cancels it
     * when a specific error type is handled instead.
     */
    protected Timer mGeneralErrorTimer;

    /**
     * Camera index in use. It starts as the analyser's default, setCamera changes it, and it
     * drives the camera availability checks and the choice of capture settings and frame rates.
     */
    private int mCamera;
    private CameraVideoAnalyser cameraAnalyser;
    /**
     * Set after sendOffer sends an offer, and cleared by a matching ANSWER or by handleGlare.
     * While it is true, an incoming OFFER on a call in IN_CALL or MEDIA_PENDING is treated as
     * glare and dropped. It is volatile because handler threads, timers and the Connecting threads
     * all read it.
     */
    private volatile boolean mOutboundOfferPending;

    /**
     * Most recent polling timer from processCall. Each pass through its waiting branch replaces
     * it, and it is set to null once gathering completes.
     */
    private Timer mIceCandidateTimer = new Timer();
    /**
     * One shared Timer that runs every SendIceCandidateTimerTask, so all outgoing trickle
     * candidates are serviced on a single timer thread.
     */
    private Timer trickleIceTimer = new Timer();
    /**
     * ICE servers per call ID from CALL_CONFIG. The trickle paths poll this map from background
     * threads until their entry appears, so the presence of an entry is the signal to go on.
     * doEndCall removes a call's entry, and destroy empties the map.
     */
    private Map<String, List<PeerConnection.IceServer>> iceServers =
            Collections.synchronizedMap(new HashMap<String, List<PeerConnection.IceServer>>());
    /**
     * Set through setSwiftVersion. A value of 2 or more selects the trickle ICE strategy the next
     * time adoptTrickleIceStrategy runs.
     */
    private volatile int swiftVersion = 0;
    /**
     * One flag for the whole phone, not per call. It is recomputed on each createCall and each
     * incoming OFFER, and the latest value governs processCall, getOrCreateCall, createNewCall,
     * onIceCandidate and handleIceCandidate for every call.
     */
    private boolean trickleIceStrategy = false;

    /**
     * Reports native phone call activity back through pstnCallConnected and pstnCallDisconnected,
     * since this object is passed as its listener.
     */
    private PstnCallStateMonitor mPstnCallStateMonitor;

    protected AudioDeviceManager mAudioDeviceManager;

    /**
     * Setup order: message handlers are registered, the shared LocalMediaManager gets the context,
     * the default camera is chosen and its settings are scanned, then audio routing and PSTN
     * monitoring are started. destroy stops the last two.
     */
    public PhoneImpl(final Context context, final ServerMessageManager source) {
        super(source);

        Log.d(TAG, "Constructor");

        mListeners = new ArrayList<PhoneListener>();

        mContext = context;

        mQueuedRemoteNameChange = null;
        trickleIceStrategy = false;

        setupHandlers();

        /**
         * The camera analyser supplies the default camera and its supported capture settings
         * before any CallImpl gets created.
         */

        cameraAnalyser = new CameraVideoAnalyser();

        Log.d(TAG, "Setting the application context in the LocalMediaManager");
        // LocalMediaManager is a singleton shared by every call, so it is initialised once here
        // rather than per call.
        LocalMediaManager.getInstance().initialise(context);

        // Use the default camera available to SDK.
        mCamera = cameraAnalyser.getDefaultCameraIdxToUse();

        // Scans camera settings now, so that getRecommendedCaptureSettings has data even before
        // the first call is made.
        cameraAnalyser.setSupportedCamerasSettingsAndFramerates(mContext);

        mAudioDeviceManager = AudioDeviceManagerImpl.create(context);
        Log.d(TAG, "Starting the audio manager...");
        mAudioDeviceManager.start();

        // This object is the PstnCallStateListener, so a native call can end SDK calls through
        // pstnCallConnected.
        mPstnCallStateMonitor = new PstnCallStateMonitor(mContext, this);
        mPstnCallStateMonitor.start();
    }

    /**
     * Shared EGL base for all surfaces. It is static, so it outlives and is shared across
     * PhoneImpl instances.
     */
    private static EglBase rootEglBase;

    /**
     * Creates the EglBase on the first call and returns that same instance from then on.
     */
    static EglBase getEglBase() {
        if (rootEglBase == null) {
            rootEglBase = EglBase.create();
        }
        return rootEglBase;
    }

    /**
     * Maps each server message type string to a handler. Every handler is given this phone, so
     * incoming messages end up in the matching handle method below; a type missing here has no
     * handler on this object.
     */
    private void setupHandlers() {
        addHandler("ANSWER", new AnswerMessageHandler(this));
        addHandler("OFFER", new OfferMessageHandler(this));
        addHandler("OFFER_REQUEST", new OfferRequestMessageHandler(this));
        addHandler("DISPLAYNAME", new DisplayNameMessageHandler(this));
        addHandler("END", new EndMessageHandler(this));
        addHandler("ERROR", new ErrorMessageHandler(this));
        addHandler("RINGING", new RingingMessageHandler(this));
        addHandler("ESTABLISHED", new EstablishedMessageHandler(this));
        addHandler("PING", new PingMessageHandler(this));
        addHandler("ICE_CANDIDATE", new CandidateMessageHandler(this));
        addHandler("CALL_CONFIG", new CallConfigMessageHandler(this));
        addHandler("REMOTE_HELD", new RemoteHeldHandler(this));
        addHandler("REMOTE_UNHELD", new RemoteUnheldHandler(this));
    }

    /**
     * Destroy the phone, ensuring all resources are released and objects destroyed.
     */
    @Override
    public void destroy() {
        // Teardown runs in this order: drop ICE server config, destroy each call's peer connection
        // client, empty the call list, stop audio routing, then stop the PSTN monitor and set it
        // to null so a second destroy skips it. No END message is sent to the server here.
        Log.d(TAG, "destroy");

        mQueuedRemoteNameChange = null;

        if (iceServers != null) {
            iceServers.clear();
        }

        for (final Call call : mCurrentCalls) {
            ((CallImpl)call).getPeerConnectionClient().destroy();
        }

        clearCalls();

        mAudioDeviceManager.stop();

        if (mPstnCallStateMonitor != null) {
            mPstnCallStateMonitor.stop();
            mPstnCallStateMonitor = null;
        }

    }

    /**
     * A native phone call connecting ends every SDK call. A copy of the list is iterated so the
     * loop is unaffected if ending a call changes mCurrentCalls.
     */
    @Override
    public void pstnCallConnected() {
        if (mCurrentCalls.size() > 0) {
            for (final Call call : new ArrayList<>(mCurrentCalls)) {
                Log.d(TAG, "PSTN call detected, ending call from " + call.getRemoteDisplayName());
                call.end();
            }
        }
    }

    /**
     * Audio device state is refreshed after a native call ends only on API level 26 (O) and above;
     * below that nothing happens.
     */
    @Override
    public void pstnCallDisconnected() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mAudioDeviceManager.updateAudioDeviceState(true);
        }
    }

    /**
     * Callback given to the offer paths and run only when the offer's call is new (UNINITIALIZED),
     * to do the local ringing setup.
     */
    static interface SetupHandler {
        void handleSetup(CallImpl call);
    }

    /**
     * Only empties the list: peer connections are not closed and the server is not told. destroy
     * closes the peer connection clients before calling this.
     */
    public void clearCalls() {
        if (mCurrentCalls != null) {
            synchronized (mCurrentCalls) {
                mCurrentCalls.clear();
            }
        }
    }

    /**
     * Overload for incoming calls, which are created with no call listener.
     */
    private CallImpl createNewCall(String remoteDisplayName, MediaDirection audio, MediaDirection video) {
        return createNewCall(remoteDisplayName, audio, video, null);
    }

    /**
     * Each call gets a new PeerConnectionClient and is added to mCurrentCalls under its lock. In
     * standard mode the peer connection is built at once with a null ICE server list. In trickle
     * mode it is built later, once iceServers has an entry, by getOrCreateCall or
     * createCallTrickleIce.
     */
    private CallImpl createNewCall(String remoteDisplayName, MediaDirection audio, MediaDirection video, CallListener listener) {
        Log.d(TAG, "create a new Call object cm = " + this);
        final CallImpl call = new CallImpl(null, remoteDisplayName, this, new PeerConnectionClient(mContext, this));
        if (listener != null) {
            call.addListener(listener);
        }
        synchronized (mCurrentCalls) {
            mCurrentCalls.add(call);
        }
        Log.d(TAG, "create a new Call object " + call + " - " + mCurrentCalls.size());

        if (!trickleIceStrategy) {
            // Camera settings are refreshed just before a peer connection is created, as on each
            // creation path in this class.
            cameraAnalyser.setSupportedCamerasSettingsAndFramerates(mContext);
            call.getPeerConnectionClient().createPeerConnection(audio, video, call, null);
        }

        return call;
    }

    /**
     * Returns the first call in the list, or null when the list is empty.
     */
    CallImpl getCurrentCallImpl() {
        Log.d("CallManager", "getCurrentCallImpl " + mCurrentCalls + " - " + mCurrentCalls.size() + " cm= " + this);
        return mCurrentCalls != null && !mCurrentCalls.isEmpty()
                ? (CallImpl)mCurrentCalls.get(0)
                : null;
    }

    /**
     * Linear scan under the list lock that returns the first call whose ID equals callID. A null
     * callID or no match gives null, and every handler below treats null as an unknown call and
     * ignores the message or queues data.
     */
    private CallImpl getCallImplWithID(String callID) {
        synchronized (mCurrentCalls) {
            Log.d("CallManager", "getCallImplWithID " + mCurrentCalls + " - " + mCurrentCalls.size() + " - " + callID + " cm= " + this);
            Log.d(TAG, "getCallImplWithID() - ID argument=" + callID);
            if (mCurrentCalls != null && callID != null) {
                for (final Call call : mCurrentCalls) {
                    if (call.getCallId().equals(callID)) {
                        return (CallImpl)call;
                    }
                }
            }

            Log.d(TAG, "getCallImplWithID() -Failed to match callIds - returning null...");
            return null;
        }
    }

    /**
     * Local end: the server is told with END first, then the call is torn down locally. handleEnd,
     * for a remote end, skips the END message.
     */
    public void endCall(final Call cs) {
        Log.d(TAG, "endCall " + cs);
        final String endMsg = CallServerMessageBuilder.createEndMessage(cs.getCallId());

        sendServerMessage(endMsg);

        doEndCall(cs);
    }

    /**
     * Hold is done by renegotiating: a hold offer is created, and sendOffer sends it once creation
     * succeeds.
     */
    public void holdCall(final CallImpl cs) {
        Log.d(TAG, "holdCall " + cs);

        createAndSendHoldOffer(cs);
    }

    /**
     * Resume is a normal, non-hold re-offer.
     */
    public void resumeCall(final CallImpl cs) {
        Log.d(TAG, "resumeCall " + cs);

        sendResume(cs);
    }

    /**
     * Answering one call ends every other call first, so only one call stays active. Then local
     * video is turned off if the selected camera is unavailable. Then an offer is made if the
     * remote party asked for one, or the answer path runs. For example, with calls A and B
     * present, answering B ends A.
     */
    public void processIncomingCall(final CallImpl call) {
        // IDs are collected first and the calls ended afterwards, so ending a call never changes
        // the list while it is being iterated.
        List<Call> endCalls = new ArrayList<>();
        for(Call currentCall : mCurrentCalls) {
            if (!currentCall.getCallId().equals(call.getCallId())) {
                endCalls.add(currentCall);
            }
        }
        for (Call endCall : endCalls) {
            Log.d(TAG, "Ending call " + endCall.getCallId() + " to prevent concurrent calls (When answering call " + call.getCallId() + ")");
            endCall.end();
        }

        // Making sure that the phone supports any camera. If the camera is not available, we're not sending
        // local video in-call.
        if (!cameraAnalyser.isCameraAvailable(mCamera)) {
            Log.i(TAG, "Received call but camera is not available");
            call.doNotSendVideo();
        }

        // Only offer for an incoming call if the remote party has sent an offer request before the call.
        if (call.getSDPState() == CallImpl.SDPState.OFFERING) {
            // The offer is created first; processCall then sends it through considerState once
            // candidates are ready. A failure is only logged, and the call is left where it was.
            call.createOffer(new SdpObserverAdapter() {
                @Override
                public void onCreateSuccess(SessionDescription sessionDescription) {
                    processCall(call);
                }

                @Override
                public void onCreateFailure(String error) {
                    Log.w(TAG, "Failed to create offer for incoming call: " + error);
                }
            });
        } else {
            processCall(call);
        }
    }

    /**
     * In trickle mode considerState runs at once; it still needs candidatesComplete and otherwise
     * only logs. In standard mode, if gathering is still running, a timer polls until it completes
     * and then calls considerState, or stops once the call is over.
     */
    public void processCall(final CallImpl call) {
        if (trickleIceStrategy) {
            considerState(call);
        } else {
            if (!call.getPeerConnectionClient().candidatesComplete) {
                Log.w(TAG, "Ice candidate gathering is not complete yet, so we can't progress the call yet");
                // A new timer is created per waiting call rather than reusing mIceCandidateTimer,
                // so each task can cancel its own timer.
                final Timer iceCandidateTimer = new Timer();
                mIceCandidateTimer = iceCandidateTimer;
                // The first check is after 250 ms, then every 500 ms, until gathering completes
                // or the call is over. The timer is then cancelled. Each call to this path
                // replaces mIceCandidateTimer with a new timer.
                iceCandidateTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (call.getPeerConnectionClient().candidatesComplete) {
                            Log.i(TAG, "IceCandidateChecker::run - candidatesComplete");

                            // The offer or answer is sent before the timer is cancelled;
                            // cancelling from inside its own task stops any further runs.
                            considerState(call);
                            iceCandidateTimer.cancel();
                            iceCandidateTimer.purge();
                            mIceCandidateTimer = null;
                        } else if (call.isEnding() || call.getCallStatus().ordinal() > CallStatus.IN_CALL.ordinal()) {
                            // Relies on CallStatus declaration order: any status after IN_CALL
                            // counts as finished, and so does isEnding.
                            Log.i(TAG, "IceCandidateChecker::run - call is over");
                            iceCandidateTimer.cancel();
                            iceCandidateTimer.purge();
                        }
                    }
                }, 250, 500);
            } else {
                considerState(call);
            }
        }
    }


    /**
     * Chooses the SDP role. A call still in SETUP, or one whose remote party asked for an offer
     * (OFFERING), sends an offer; any other call creates and sends an answer. Without a client or
     * complete candidates it does nothing.
     */
    protected void considerState(final CallImpl call) {
        Log.d(TAG, "considerState");
        if (call.getPeerConnectionClient() != null && call.getPeerConnectionClient().candidatesComplete) {
            if (call.getCallStatus() == CallStatus.SETUP || call.getSDPState() == CallImpl.SDPState.OFFERING) {
                sendOffer(call);
            } else {
                sendAnswer(call);
            }
        } else {
            Log.v(TAG, "Waiting on candidates...");
        }
    }

    /**
     * Glare means both sides sent offers at the same time. The incoming offer is dropped and the
     * pending flag cleared, so the next incoming OFFER is handled as a normal re-offer.
     */
    private void handleGlare() {
        Log.d(TAG, "handleGlare");
        mOutboundOfferPending = false;
    }

    /**
     * Keep-alive: each PING from the server gets a PONG back.
     */
    public void handlePing() {
        Log.d(TAG, "Received a PING...sending PONG");
        String pong = CallServerMessageBuilder.createPongMessage();
        sendServerMessage(pong);
    }


    /**
     * For a new call the setup callback sends RINGING, applies the remote SDP, moves the call to
     * ALERTING and fires onAlerting. In trickle mode the call may be created later on a background
     * thread, so a queued display name is applied by a timer that retries every 500 ms until the
     * call exists.
     */
    public void handleOffer(final String callID, final String remoteParty, final String sdp) {
        Log.d(TAG, "handleOffer: callID= " + callID + " remoteParty=" + remoteParty + " sdp=" + sdp);

        handleOfferWithPostRingingCallback(callID, remoteParty, sdp, new SetupHandler() {
            @Override public void handleSetup(CallImpl call) {
                Log.v(TAG, "handleOffer: handleSetup " + call);
                if (call != null) {
                    sendRinging(call);
                    call.getPeerConnectionClient().setRemoteDescription("OFFER", sdp);
                    call.changeStatusAndNotifyListeners(CallStatus.ALERTING);
                    call.onAlerting();
                }
            }
        });

        // mQueuedRemoteNameChange is set by handleDisplayName when the name arrived before any
        // call with that ID.
        if (mQueuedRemoteNameChange != null) {
            Log.d(TAG, "About to set display name of caller on call. RemoteDisplayName: " + mQueuedRemoteNameChange);
            Timer displayNameTimer = new Timer("handleDisplayNameTimer");
            displayNameTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    CallImpl callImpl = getCallImplWithID(callID);
                    if (callImpl == null) {
                        Log.d(TAG, "Call not created yet, waiting little while before trying again...");
                    } else {
                        // The field is read when the timer fires, so a name queued after
                        // handleOffer returned is the one applied.
                        doHandleDisplayName(callImpl, mQueuedRemoteNameChange);
                        mQueuedRemoteNameChange = null;
                        Log.d(TAG, "Display name has been set");
                        cancel();
                    }
                }
            }, 0, 500);

        } else {
            Log.d(TAG, "No display name to set on call");
        }
    }

    /**
     * Re-offer during a call: the remote SDP is applied first, then an answer is created and sent.
     * If we hold the call locally and the new offer is not itself a hold, a forced hold answer
     * keeps our side held. For example, locally held with a remote sendrecv offer gives
     * createForcedHoldAnswer.
     */
    private void handleUpdatedOffer(final CallImpl call, final String sdp) {
        Log.d(TAG, "handleUpdatedOffer");
        Log.d(TAG, "Offer during call.  SDP was:\n" + sdp);
        call.getPeerConnectionClient().setRemoteDescription("OFFER", sdp);

        SdpObserverAdapter observer = new SdpObserverAdapter() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                sendAnswer(call, sessionDescription.description);
            }
        };

        if (!call.isLocalHeld() || isHoldOffer(sdp)) {
            call.createAnswer(observer);
        } else {
            call.createForcedHoldAnswer(observer);
        }
    }

    /**
     * The remote party asks us to make the offer. The call is marked OFFERING. If it is already
     * past SETUP, a re-offer goes out at once, as a hold offer when locally held. Otherwise we
     * ring locally and send RINGING, and processIncomingCall makes the offer when the user
     * answers.
     */
    public void handleOfferRequest(final String callId, final String remoteDisplayName) {
        Log.d(TAG, "handleOfferRequest");

        // Allow for immediate sending of offer.

        CallImpl call = getOrCreateCall(callId, MediaDirection.SEND_AND_RECEIVE, MediaDirection.SEND_AND_RECEIVE);
        call.setRemoteAddress(remoteDisplayName);
        call.setSDPState(CallImpl.SDPState.OFFERING);

        if (call.getCallStatus().ordinal() > CallStatus.SETUP.ordinal()) {
            if (call.isLocalHeld()) {
                createAndSendHoldOffer(call);
            } else {
                createAndSendOffer(call);
            }
        } else {
            call.onAlerting();
            sendRinging(call);
        }
    }


    /**
     * Handle OFFER messages that come from the server.
     * @param postRingingCallback the callback to be executed when the call is 'LocalRinging'
     */
    private void handleOfferWithPostRingingCallback(String callId, final String remoteDisplayName,
                                                    final String sdp,
                                                    SetupHandler postRingingCallback) {
        // The strategy is chosen again on every incoming offer and stored in the shared field, so
        // it also changes behaviour for any call already in progress.
        trickleIceStrategy = adoptTrickleIceStrategy();
        Log.d(TAG, "handleOfferWithPostRingingCallback " + trickleIceStrategy);
        if (trickleIceStrategy) {
            handleOfferWithPostRingingCallbackTrickleIce(callId, remoteDisplayName, sdp, postRingingCallback);
        } else {
            handleOfferWithPostRingingCallbackStandard(callId, remoteDisplayName, sdp, postRingingCallback);
        }
    }

    /**
     * Dispatches on the call's state: a new call gets its ringing setup, a call in IN_CALL or
     * MEDIA_PENDING gets either glare handling or a re-offer, and any other state makes the offer
     * be logged and dropped.
     */
    private void handleOfferWithPostRingingCallbackStandard(String callId, final String remoteDisplayName,
                                                    final String sdp,
                                                    SetupHandler postRingingCallback) {
        Log.d(TAG, "handleOfferWithPostRingingCallbackStandard mOutboundOfferPending=" +
                         mOutboundOfferPending);
        CallImpl call = getOrCreateCall(callId, MediaDirection.SEND_AND_RECEIVE,
                              MediaDirection.SEND_AND_RECEIVE);
        switch (call.getCallStatus()) {
            case UNINITIALIZED:
                Log.v(TAG, "Current(new) call state is UNINITIALIZED " + call);

                call.setRemoteAddress(remoteDisplayName);
                postRingingCallback.handleSetup(call);
                break;
            case IN_CALL:
            case MEDIA_PENDING:
                if (mOutboundOfferPending) {
                    handleGlare();
                } else {
                    handleUpdatedOffer(call, sdp);
                }
                break;
            default:
                Log.w(TAG, "Received OFFER in wrong state");
        }
    }

    /**
     * Runs on a new thread because it may block: it first waits for the call's CALL_CONFIG, then
     * dispatches like the standard handler. A MEDIA_PENDING call defers the offer to another
     * thread until the call reaches IN_CALL.
     */
    private void handleOfferWithPostRingingCallbackTrickleIce(final String callId, final String remoteDisplayName,
                                                    final String sdp,
                                                    SetupHandler postRingingCallback) {
        Log.d(TAG, "handleOfferWithPostRingingCallbackTrickleIce mOutboundOfferPending=" +
                         mOutboundOfferPending);
        new Thread(new Runnable() {
            public void run() {

                // Wait for server (up to 10 seconds) before continuing as we need call config to be received first.
                int i = 0;
                // At most 40 tries of 250 ms each, 10 seconds in all. If the config has not come
                // by then, the thread returns and the OFFER is dropped with no call created. An
                // interrupt only ends the current sleep early.
                while (iceServers.get(callId) == null) {
                    if (i == 40) {
                        Log.w(TAG, "No call configuration recieved after 10 seconds... ");
                        return;
                    }
                    if (i % CALL_CONFIG_RETRIES_PER_SECOND == 0) {
                        Log.d(TAG, "Waiting for call configuration...");
                    }
                    i = i + 1;
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException cause) {
                        // Fall through
                    }
                }

                // Because the config has arrived, a newly created call gets its peer connection
                // built here with the stored ICE servers.
                CallImpl call = getOrCreateCall(callId, MediaDirection.SEND_AND_RECEIVE,
                                      MediaDirection.SEND_AND_RECEIVE);
                switch(call.getCallStatus()) {
                    case UNINITIALIZED:
                        Log.v(TAG, "Current(new) call state is UNINITIALIZED " + call);
                        call.setRemoteAddress(remoteDisplayName);
                        postRingingCallback.handleSetup(call);
                        break;
                    case IN_CALL:
                        Log.v(TAG, "Current call state is IN_CALL");
                        if (mOutboundOfferPending) {
                            handleGlare();
                        } else {
                            handleUpdatedOffer(call, sdp);
                        }
                        break;
                    case MEDIA_PENDING:
                        Log.i(TAG, "Current call state is MEDIA_PENDING and we have received an OFFER");

                        // The OFFER arrived before the call reached IN_CALL, so another thread
                        // polls every 250 ms until the status ordinal reaches IN_CALL's. The
                        // status is re-read after each sleep, and the wait message is logged about
                        // once a second.
                        new Thread(new Runnable() {
                            public void run() {

                                // Wait for CallStatus of IN_CALL (it will be set automatically shortly)
                                int i = 0;
                                CallStatus status = call.getCallStatus();
                                while (status.ordinal() < CallStatus.IN_CALL.ordinal()) {
                                    try {
                                        Thread.sleep(250);
                                    } catch (InterruptedException cause) {
                                        // Fall through
                                    }
                                    if (i % CALL_CONFIG_RETRIES_PER_SECOND == 0) {
                                        Log.d(TAG, "Waiting for call status of IN_CALL before handling OFFER (currently " + status + ")");
                                    }
                                    i = i + 1;
                                    status = call.getCallStatus();
                                }

                                // Only an exact IN_CALL goes on to the standard handler. A status
                                // later in the enum than IN_CALL means the offer is ignored.
                                if (call.getCallStatus() == CallStatus.IN_CALL) {
                                    Log.i(TAG, "Call status now IN_CALL therefore handling OFFER");
                                    handleOfferWithPostRingingCallbackStandard(callId, remoteDisplayName, sdp, postRingingCallback);
                                } else {
                                    // Haven't reached IN_CALL so ignore.
                                    Log.w(TAG, "Call status now " + status + "therefore NOT handling OFFER");
                                }
                            }
                        }).start();
                        break;
                    default:
                        Log.w(TAG, "Received OFFER in wrong state");
                }
            }
        }).start();
    }

    /**
     * Plain substring test over the whole SDP: an offer is a hold when no media line uses sendrecv
     * or recvonly. For example, an SDP with only sendonly or inactive directions gives true, while
     * a single sendrecv anywhere gives false.
     */
    private boolean isHoldOffer(String sdp) {
        return !sdp.contains("sendrecv") && !sdp.contains("recvonly");
    }

    /**
     * For our own pending offer (OFFERED), the remote SDP is applied, the state moves to ANSWERED,
     * the status is updated and OK is sent, which also clears the glare flag. A callee just
     * acknowledges with OK. A caller in any other state gets an error. Unknown call IDs are
     * ignored.
     */
    public void handleAnswer(final String callID, final String sdp) {
        Log.d(TAG, "handleAnswer");
        Log.d(TAG, "Received answer.  SDP was: \n" + sdp);

        CallImpl call = getCallImplWithID(callID);

        if (call != null) {
            // Applying the answer and sending OK happen only for an offer this side actually sent.
            if (call.getSDPState() == CallImpl.SDPState.OFFERED) {
                call.getPeerConnectionClient().setRemoteDescription("ANSWER", sdp);

                call.setSDPState(CallImpl.SDPState.ANSWERED);
                call.updateStatusAndCallback();
                sendOK(call);
                mOutboundOfferPending = false;
            } else if (!call.mIsCaller) {
                sendOK(call);
            } else {
                call.onError("FAILED", "Received ANSWER in wrong state", null);
            }
        }
    }

    /**
     * With no matching call, nothing is ended or reported; a BUSY with that exact reason is logged
     * as a rejection and anything else as an error. With a call, the type is reported to it and
     * then endCall sends END and tears it down.
     */
    public void handleError(String callId, String type, String reason) {
        Log.d(TAG, "handleError");
        CallImpl cs = getCallImplWithID(callId);

        if (cs == null) {
            /** BUSY Call Terminated by Callee error is caught and we
             * don't want to error in this case but want to treat it as
             * a rejected call.
             */
            if("BUSY".equals(type) && "Call Terminated by Callee".equals(reason)) {
                // Ends here with no call listener notified, so the rejection reaches no one.
                Log.i(TAG, "Call rejected");
                return;
            }

            Log.e(TAG, "[Current call is null] The reason is, '" + reason +"'");
            return;
        }

        handleErrorsInCall(cs, type, reason);
        endCall(cs);
    }

    /**
     * BUSY, TIMEOUT, NOTFOUND and MEDIA_UNAVAILABLE set the call's status at once, cancel any
     * pending general error and fire their own callback. FAILED, NOMATCH and unknown types instead
     * go through generalCallError, which reports onError 100 ms later.
     */
    private void handleErrorsInCall(final Call call, final String type, final String reason) {
        final CallImpl c = (CallImpl)call;
        if ("FAILED".equals(type)) {
            generalCallError(c, "FAILED", "Failed error message retrieved.", reason);
        } else if ("BUSY".equals(type)) {
            // ERROR is set before clearErrorTimer, so a general error timer that has already
            // started running also sees ERROR and skips its report.
            c.changeStatusAndNotifyListeners(CallStatus.ERROR);
            clearErrorTimer();
            c.onBusy();
        } else if ("TIMEOUT".equals(type)) {
            c.changeStatusAndNotifyListeners(CallStatus.ERROR);
            clearErrorTimer();
            c.onTimeout();
        } else if ("NOTFOUND".equals(type)) {
            c.changeStatusAndNotifyListeners(CallStatus.ERROR);
            clearErrorTimer();
            c.onNotFound();
        } else if ("NOMATCH".equals(type)) {
            // NOMATCH is reported as NOMATCH with the server's type and reason in the log message.
            generalCallError(c,"NOMATCH", "Call failed",
                                 "Invalid offer received by the server: " + type + " " + reason);
        } else if ("MEDIA_UNAVAILABLE".equals(type)) {
            c.changeStatusAndNotifyListeners(CallStatus.MEDIA_UNAVAILABLE);
            clearErrorTimer();
            c.onMediaUnavailable();
        } else {
            generalCallError(c, "FAILED", "The call failed with an unknown error type.", reason);
        }
    }

    /**
     * RINGING from the far end changes a call only while it is dialling; in any other state, or
     * for an unknown call, the message is ignored.
     */
    public void handleRinging(String callId) {
        Log.d(TAG, "handleRinging");
        CallImpl cs = getCallImplWithID(callId);

        if (cs != null && cs.isDialling()) {
            cs.setConnectedness(CallImpl.Connectedness.RINGING);
            cs.updateStatusAndCallback();
        }
    }

    /**
     * The far end reached the established state: the call is marked CONNECTED and its status
     * recomputed. SendIceCandidateTimerTask waits on isConnected before sending trickle
     * candidates.
     */
    public void handleEstablished(String callId) {
        Log.d(TAG, "handleEstablished");
        // change in connectedness of CallImpl
        CallImpl cs = getCallImplWithID(callId);

        if (cs != null) {
            cs.setConnectedness(CallImpl.Connectedness.CONNECTED);
            cs.updateStatusAndCallback();
        }
    }

    /**
     * Remote end: the call is marked ENDED and torn down locally, with no END sent back.
     */
    public void handleEnd(String callId) {
        Log.d(TAG, "handleEnd");
        CallImpl cs = getCallImplWithID(callId);

        if (cs != null) {
            // The status is set before teardown, so the wait loops watching for ENDED stop.
            cs.changeStatusAndNotifyListeners(CallStatus.ENDED);
            doEndCall(cs);
        }
    }

    /**
     * Local teardown: the peer connection is closed, the call is removed from the list under its
     * lock, and its ICE server entry is dropped. A null call throws AssertionError.
     */
    private void doEndCall(Call cs) {
        assertNotNull(cs);

        ((CallImpl)cs).getPeerConnectionClient().closePeerConnection();
        synchronized (mCurrentCalls) {
            mCurrentCalls.remove(cs);
        }
        iceServers.remove(cs.getCallId());

        // The local media stream sits in the shared LocalMediaManager, so it is cleared for the
        // whole phone, not just for this call.
        final LocalMediaManager localMediaManager = LocalMediaManager.getInstance();
        localMediaManager.clearMediaStream();

        Log.i(TAG, "call ended");
    }

    /**
     * Looks up the call by ID and creates it if missing, giving it the server's ID. In trickle
     * mode the peer connection is built here with the servers stored for that ID;
     * handleOfferWithPostRingingCallbackTrickleIce waits for that entry before calling.
     */
    private CallImpl getOrCreateCall(String callId, MediaDirection audio, MediaDirection video) {
        CallImpl call = getCallImplWithID(callId);
        if (call == null) {
            Log.w(TAG, "No current call exists, so let's create one now.");
            call = createNewCall(null, audio, video);
            call.setID(callId);
            if (trickleIceStrategy) {
                cameraAnalyser.setSupportedCamerasSettingsAndFramerates(mContext);
                call.getPeerConnectionClient().createPeerConnection(audio, video, call, iceServers.get(call.getCallId()));
            }
        }
        return call;
    }

    /**
     * The name is stored on the call before listeners are told, so a listener reading it gets the
     * new value.
     */
    protected void doHandleDisplayName(final CallImpl c, final String displayName) {
        assertNotNull(c);
        c.setRemoteDisplayName(displayName);
        c.onRemoteDisplayNameChanged();
    }

    /**
     * Applies the name at once when the call exists. Otherwise it is queued for handleOffer, which
     * applies it once the call is created.
     */
    public void handleDisplayName(final String callId, final String displayName) {
        Log.d(TAG, "handleDisplayName");
        final CallImpl callImpl = getCallImplWithID(callId);

        if (callImpl != null) {
            doHandleDisplayName(callImpl, displayName);
        } else {
            Log.w(TAG, "We don't have a call object yet, so schedule this name update for later");
            this.mQueuedRemoteNameChange = displayName;
        }
    }

    /**
     * Forwards remote hold to the call; unknown IDs are ignored, as in handleRemoteUnheld.
     */
    public void handleRemoteHeld(final String callId) {
        final CallImpl callImpl = getCallImplWithID(callId);

        if (callImpl != null) {
            callImpl.onRemoteHeld();
        }
    }

    public void handleRemoteUnheld(final String callId) {
        final CallImpl callImpl = getCallImplWithID(callId);

        if (callImpl != null) {
            callImpl.onRemoteUnheld();
        }
    }

    /**
     * Always returns true, since the offer is made and sent asynchronously by createAndSendOffer.
     */
    private boolean sendResume(CallImpl call) {
        Log.d(TAG, "sendResume");
        return createAndSendOffer(call);
    }

    /**
     * Creates a normal offer and sends it through sendOffer when creation succeeds; a failed
     * creation sends nothing.
     */
    private boolean createAndSendOffer(final CallImpl call) {
        Log.d(TAG, "createAndSendOffer ");
        call.createOffer(new SdpObserverAdapter() {
            @Override public void onCreateSuccess(SessionDescription sessionDescription) {
                sendOffer(call);
            }
        });
        // The offer is sent asynchronously, so failures are not reported here
        return true;
    }

    /**
     * Same as createAndSendOffer but with a hold offer, for holdCall and for handleOfferRequest on
     * a locally held call.
     */
    private boolean createAndSendHoldOffer(final CallImpl call) {
        call.createHoldOffer(new SdpObserverAdapter() {
            @Override public void onCreateSuccess(SessionDescription sessionDescription) {
                sendOffer(call);
            }
        });
        // The offer is sent asynchronously, so failures are not reported here
        return true;
    }

    /**
     * Sends only if some non-loopback local address exists; otherwise nothing is sent and no state
     * changes. On sending, the SDP state becomes OFFERED, a call still in SETUP has its status
     * recomputed, and mOutboundOfferPending is set so a crossing incoming offer is treated as
     * glare.
     */
    private void sendOffer(final CallImpl call) {
        Log.d(TAG, "sendOffer");

        // Only send an offer if we can get a local IP address
        if (!TextUtils.isEmpty(getLocalIpAddress())) {
            // The SDP comes from the peer connection client's current local description, with
            // imageattr added when there is local video.
            String sdpToSend = getSdpToSend(call);

            // With no video direction, the video m-line port is set to zero.
            if (call.getVideoDirection() == MediaDirection.NONE) {
                sdpToSend = setZeroPortVideoLine(sdpToSend);
            }

            final String offer = CallServerMessageBuilder.createOfferMessage(call.getCallId(), sdpToSend);

            sendServerMessage(offer);

            Log.d(TAG, "SDP = " + sdpToSend);

            call.setSDPState(CallImpl.SDPState.OFFERED);
            if (call.getCallStatus() == CallStatus.SETUP) {
                //call has only just being setup at this point
                //call can now be considered as dialling
                call.updateStatusAndCallback();
            }
            mOutboundOfferPending = true;
        }
    }

    /**
     * Reads the local description from the call's PeerConnectionClient. When the call has local
     * video, an imageattr line with our send and receive sizes is appended.
     */
    private String getSdpToSend(final CallImpl call) {
        final String sdpToSend;

        if (call.hasLocalVideo()) {
            sdpToSend = addImageAttrToSdp(call.getPeerConnectionClient().getLocalDescription());
        } else {
            sdpToSend = call.getPeerConnectionClient().getLocalDescription();
        }

        return sdpToSend;
    }

    /**
     * Builds one imageattr line and appends it to the end of the SDP. Under SDP rules an attribute
     * belongs to the m= section above it, so it applies to the last media section. For example, a
     * supported preferred 640x480 gives "a=imageattr:* send [x=640,y=480] recv [x=640,y=480]"
     * followed by CRLF.
     */
    private String addImageAttrToSdp(final String sdp) {
        // Add a=imageattr line
        final PhoneVideoCaptureResolution selectedResolution = getClosestSupportedResolutionToPreferred();

        // The send part uses the supported resolution closest to the preferred one.
        StringBuilder sb = new StringBuilder();
        sb.append("a=imageattr:");
        sb.append("* ");

        // 'send' cap: the closest supported capture resolution
        sb.append("send ");
        sb.append("[");
        sb.append("x=" + selectedResolution.getWidth());
        sb.append(",");
        sb.append("y=" + selectedResolution.getHeight());
        sb.append("] ");

        // 'recv' cap required: [x=640,y=480]
        sb.append("recv ");
        // The receive size is always 640x480, whatever the preferences are.
        sb.append("[");
        sb.append("x=" + 640);
        sb.append(",");
        sb.append("y=" + 480);
        sb.append("]");
        sb.append("\r\n");

        return sdp + sb.toString();
    }

    /**
     * In Java's replacement syntax "$10" with only two groups means group 1 then a literal "0". So
     * "m=video 9 UDP/TLS/RTP/SAVPF 96" becomes "m=video 0 UDP/TLS/RTP/SAVPF 96". The dot does not
     * cross line ends, so only the rest of each m=video line is kept, and every such line is
     * rewritten.
     */
    private String setZeroPortVideoLine(final String sdp) {
        if (sdp != null && sdp.contains("m=video")) {
            Log.d(TAG, "Setting SDP video line port to zero.");
            return sdp.replaceAll("(m=video )[0-9]*(.*)", "$10$2");
        } else {
            return sdp;
        }
    }

    /**
     * Sends an ANSWER for the given SDP unless the call has already ENDED. The only change is the
     * zero video port when video is NONE. The state then moves to ANSWERED and the status is
     * recomputed.
     */
    private void sendAnswer(final CallImpl call, final String sdp) {
        Log.d(TAG, "sendAnswer");

        if(call.getCallStatus() == CallStatus.ENDED) {
            Log.w(TAG, "Call already ended");
            return;
        }

        final String sdpToSend;

        if (call.getVideoDirection() == MediaDirection.NONE) {
            sdpToSend = setZeroPortVideoLine(sdp);
        } else {
            sdpToSend = sdp;
        }

        String answer = CallServerMessageBuilder.createAnswerMessage(call.getCallId(), sdpToSend);
        sendServerMessage(answer);

        Log.d(TAG, "Sent answer.  SDP was: \n" + sdpToSend);

        call.setSDPState(CallImpl.SDPState.ANSWERED);
        call.updateStatusAndCallback();
    }

    /**
     * Creates the answer, then sends the local description read through getSdpToSend rather than
     * the callback's argument, so imageattr is added when there is local video.
     */
    private void sendAnswer(final CallImpl call) {
        call.createAnswer(new SdpObserverAdapter() {
            @Override
            public void onCreateSuccess(SessionDescription localDescription) {
                final String sdp = getSdpToSend(call);
                sendAnswer(call, sdp);
            }
        });
    }

    /**
     * Acknowledges a received ANSWER with OK. A call still ALERTING moves to MEDIA_PENDING; other
     * statuses are left as they are.
     */
    private void sendOK(CallImpl call) {
        Log.d(TAG, "sendOK");
        String answer = CallServerMessageBuilder.createOkMessage(call.getCallId());
        sendServerMessage(answer);
        //call now in Media pending state
        if (call.getCallStatus() == CallStatus.ALERTING) {
            call.changeStatusAndNotifyListeners(CallStatus.MEDIA_PENDING);
        }
    }

    /**
     * RINGING tells the far end that this side is alerting the user.
     */
    protected void sendRinging(Call call) {
        Log.d(TAG, "sendRinging");
        sendServerMessage(CallServerMessageBuilder.createRingingMessage(call.getCallId()));
    }

    /**
     * Returns the host address of the first non-loopback address in interface enumeration order,
     * which may be IPv6 or link-local. Returns null when there is none or when enumeration throws
     * SocketException. sendOffer only checks whether a value is present.
     */
    private static String getLocalIpAddress() {
        Enumeration<NetworkInterface> interfaces = null;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                //Loop through all addresses of the current interface
                Enumeration<InetAddress> ips = networkInterface.getInetAddresses();
                while (ips.hasMoreElements()) {
                    InetAddress i = ips.nextElement();
                    //Check if it is a "regular" address or a loopback one
                    if (!i.isLoopbackAddress()) {
                        return i.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * Sends DTMF codes to the remote party.
     *
     * @param code DTMF code to send
     */
    public void sendDTMFCode(Call call, String code) {
        // DTMF is carried as a server message for the call rather than inside the media stream.
        Log.d(TAG, "sendDTMFCode");
        final String dtmfMessage = CallServerMessageBuilder.createDtmfMessage(call.getCallId(),
                code);
        sendServerMessage(dtmfMessage);
    }

    /**
     * The onError report is delayed by 100 ms on a new Timer stored in mGeneralErrorTimer, so a
     * specific error handled in that window can cancel it with clearErrorTimer. When it fires, the
     * report is skipped if the call has already reached ERROR.
     */
    private void generalCallError(final CallImpl call, final String errorType, final String errorMessage, final String logMessage) {
        Log.v(TAG, "generalCallError. " + errorType + ", " + errorMessage + ", " +
                                   logMessage);
        // Report the error to the call after a short delay.
        mGeneralErrorTimer = new Timer();
        mGeneralErrorTimer.schedule(new TimerTask() {
                @Override
                    public void run() {
                    Log.d(TAG, "[generalCallError] " + errorMessage + ":" + logMessage);
                    // The field is cleared first, so clearErrorTimer no longer cancels a timer
                    // that is already running.
                    mGeneralErrorTimer = null;
                    if (call != null) {
                        if (call.getCallStatus() != CallStatus.ERROR) {
                            call.onError(errorType, errorMessage, logMessage);
                        } else {
                            Log.v(TAG, "Ignoring this error because we're already in the ERROR state");
                        }
                    } else {
                        Log.w(TAG, "current call is null");
                    }
                }
            },
            100);
    }

    /**
     * Cancels the pending general error report, if there is one, so it never reaches the call.
     */
    private void clearErrorTimer() {
        if (mGeneralErrorTimer != null) {
            mGeneralErrorTimer.cancel();
            mGeneralErrorTimer.purge();
            mGeneralErrorTimer = null;
        }
    }

    /**
     * The contains check keeps a listener from being added twice, so it is notified once.
     */
    @Override
    public void addListener(PhoneListener listener) {
        if(mListeners != null) {
            if(!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    @Override
    public void removeListener(PhoneListener listener) {
        if(mListeners != null) {
            mListeners.remove(listener);
        }
    }

    /**
     * Returns the live internal list, not a copy, so callers see later additions and removals.
     */
    @Override
    public List<Call> getCurrentCalls() {
        return mCurrentCalls;
    }

    /**
     * The active call is simply the first in the list, or null when there are none.
     */
    private CallImpl getActiveCall() {
        if(mCurrentCalls != null) {
            if(mCurrentCalls.size() > 0) {
                return (CallImpl)mCurrentCalls.get(0);
            }
        }
        return null;
    }

    /**
     * The preview is held by the shared LocalMediaManager, not by a call, so it can be set before
     * any call exists.
     */
    @Override
    public void setPreviewView(VideoSurface view) {
        Log.d(TAG, "setPreviewView view=" + view);
        final LocalMediaManager localMediaManager = LocalMediaManager.getInstance();
        localMediaManager.setLocalVideoView( view);
    }

    /**
     * Deprecated no-op: the argument is ignored and the call is logged as an error.
     */
    @Override
    @Deprecated
    public void setVideoOrientation(int orientation) {
        Log.e(TAG, "setVideoOrientation called, doing nothing");
    }

    /**
     * With an active call, its client gets the new index, and the camera is switched only when the
     * requested facing differs from the current one, with index 1 taken as front. For example, on
     * the back camera, idx 1 gives true != false and switches. mCamera is updated in every case.
     */
    @Override
    public void setCamera(int cameraIdx) {
        Log.d(TAG, "setCamera() called with cameraIdz: " + cameraIdx);
        CallImpl call = getActiveCall();
        if(call != null) {
            final PeerConnectionClient peerConnectionClient = call.getPeerConnectionClient();

            if (peerConnectionClient != null) {
                peerConnectionClient.setCameraIndex(cameraIdx);
            }

            final LocalMediaManager localMediaManager = LocalMediaManager.getInstance();
            final boolean usingFrontCamera = localMediaManager.isUsingFrontCamera();

            if ((cameraIdx == 1) != usingFrontCamera) {
                localMediaManager.switchCamera(cameraIdx);
            }
        }
        mCamera = cameraIdx;
    }

    /**
     * A new call is allowed only when no call exists at all, whatever its status.
     */
    private boolean isValidToCreateNewCall() {
        return mCurrentCalls.isEmpty();
    }

    /**
     * Checks run in this order: any existing call fails with CALL_IN_PROGRESS, then the camera
     * when video is sent, then the microphone; each is skipped if another IN_CALL call already
     * uses that device. The strategy is then chosen, and the call is returned before its setup
     * finishes on a background thread.
     */
    @Override
    public Call createCall(String displayName, MediaDirection audio, MediaDirection video, CallListener callListener) throws CallCreationWithErrorException {

        Log.d(TAG, "Create outgoing call to " + displayName + ". Audio:" + audio + ", Video: " + video);

        // Checks on existing calls.
        if(!isValidToCreateNewCall()) {
            throw new CallCreationWithErrorException("Cannot create new call as there is already an active call.", CallCreationError.CALL_IN_PROGRESS);
        }

        if (video.isSending()) {
            if (!isCameraInUseOnAnotherCall()) {
                // Fail if the camera is unavailable.
                if (!cameraAnalyser.isCameraAvailable(mCamera, mContext)) {
                    throw new CallCreationWithErrorException("Cannot get device camera, it may be in use by another application", CallCreationError.CAMERA_UNAVAILABLE);
                }
            }
        }

        if (!isMicrophoneInUseOnAnotherCall()) {
            // Only check the microphone when no other call is using it.
            if (!MicrophoneAnalyser.isMicrophoneAvailable(mContext)) {
                throw new CallCreationWithErrorException("Cannot use Microphone, it may be in use by another application", CallCreationError.MICROPHONE_UNAVAILABLE);
            }
        }

        // Call setup.
        trickleIceStrategy = adoptTrickleIceStrategy();
        if (trickleIceStrategy) {
            Log.i(TAG,"Adopting Trickle ICE call strategy.");
            return createCallTrickleIce(displayName, audio, video, callListener);
        } else {
            Log.i(TAG,"Adopting standard call strategy.");
            // for swift version < 2
            return createCallStandard(displayName, audio, video, callListener);
        }
    }

    /**
     * Deprecated overload: true maps to SEND_AND_RECEIVE and false to NONE for each medium.
     */
    @Override
    public Call createCall(String displayName, boolean audio, boolean video, CallListener callListener) throws CallCreationWithErrorException {

        Log.d(TAG, "Using deprecated createCall method, consider switching to use MediaDirection parameters.");
        return createCall(displayName, audio ? MediaDirection.SEND_AND_RECEIVE : MediaDirection.NONE, video ? MediaDirection.SEND_AND_RECEIVE : MediaDirection.NONE, callListener);
    }

    /**
     * Any call in IN_CALL counts as holding the microphone.
     */
    private boolean isMicrophoneInUseOnAnotherCall() {
        for (final Call call : mCurrentCalls ) {
            if (call.getCallStatus() == CallStatus.IN_CALL) {
                return true;
            }
        }

        return false;
    }

    /**
     * A call holds the camera only if it is IN_CALL and has local video.
     */
    private boolean isCameraInUseOnAnotherCall() {
        for (final Call call : mCurrentCalls ) {
            if (call.getCallStatus() == CallStatus.IN_CALL) {
                if (call.hasLocalVideo()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * For example, version 0 or 1 gives the standard strategy, while 2 or more gives trickle ICE.
     */
    private boolean adoptTrickleIceStrategy() {
        Log.i(TAG, "adoptTrickleIceStrategy SWIFT version=" + swiftVersion);
        if (swiftVersion >= 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * createNewCall has already built the peer connection. The "Connecting" thread runs setup,
     * marks the call DIALLING, sends CONNECT, starts the offer, resets candidatesComplete and
     * calls processCall, which sends the offer once gathering completes. If setup returns false,
     * nothing is sent and the call stays in the list.
     */
    public Call createCallStandard(final String displayName, final MediaDirection audio, final MediaDirection video, CallListener callListener) throws CallCreationWithErrorException {
        Log.d(TAG, "createCall without trickle ICE");

        final CallImpl call = createNewCall(displayName, audio, video, callListener);
        if (call == null) {
            return null;
        }

        new Thread(new Runnable() {
            public void run() {

                //Send the request to the server to connect the call
                if (call.setup(audio, video)) {

                    Log.d(TAG, "connectCall");
                    call.setConnectedness(CallImpl.Connectedness.DIALLING);
                    final String connectCall = CallServerMessageBuilder.createConnectMessage(call.getCallId(), displayName);
                    sendServerMessage(connectCall);
                    call.createOffer();
                    // Reset right after createOffer, so processCall waits until the
                    // PeerConnectionClient sets it to true again.
                    call.getPeerConnectionClient().candidatesComplete = false;
                    processCall(call);
                }
            }
        }, "Connecting").start();

        return call;
    }

    /**
     * CONNECT is sent on the caller's thread straight away. The "Connecting" thread then waits,
     * with no time limit, for this call's CALL_CONFIG or for the call to end. Only then are the
     * peer connection built with the stored servers, setup run, and the offer created and handed
     * to processCall.
     */
    public Call createCallTrickleIce(final String displayName, final MediaDirection audio, final MediaDirection video, CallListener callListener) throws CallCreationWithErrorException {
        Log.d(TAG, "createCall with trickle ICE");
        final CallImpl call = createNewCall(displayName, audio, video, callListener);
        if (call == null) {
            return null;
        }

        Log.d(TAG, "connectCall");
        call.setConnectedness(CallImpl.Connectedness.DIALLING);
        final String connectCall = CallServerMessageBuilder.createConnectMessage(call.getCallId(), displayName);
        sendServerMessage(connectCall);

        new Thread(new Runnable() {
            public void run() {
                // Wait for the call config from the server (until the call ends) before continuing.
                int i = 0;
                // Unlike the 10 second limit for incoming offers, this wait only ends when the
                // config arrives or the call is ending or ENDED.
                while (iceServers.get(call.getCallId()) == null && !call.isEnding() && call.getCallStatus() != CallStatus.ENDED) {
                    if (i % CALL_CONFIG_RETRIES_PER_SECOND == 0) {
                        Log.d(TAG, "Waiting for call configuration...");
                    }
                    i = i + 1;
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException cause) {
                        // Fall through
                    }
                }

                // If end call request not received, create peer connection.
                if (!call.isEnding() && call.getCallStatus() != CallStatus.ENDED) {
                    cameraAnalyser.setSupportedCamerasSettingsAndFramerates(mContext);
                    // The call's state is checked again after creation, since the call may have
                    // been ended while the peer connection was being built.
                    boolean pcCreated = call.getPeerConnectionClient().createPeerConnection(audio, video, call, iceServers.get(call.getCallId()));

                    // If end call request not received, set up call and create offer.
                    if (pcCreated && !call.isEnding() && call.getCallStatus() != CallStatus.ENDED) {
                        if (call.setup(audio, video)) {
                            call.createOffer(new SdpObserverAdapter() {
                                @Override
                                public void onCreateSuccess(SessionDescription sessionDescription) {
                                    processCall(call);
                                }
                            });
                        }
                    }
                } else {
                    Log.d(TAG, "Outgoing call has been cancelled whilst waiting for call configuration.");
                }
            }
        }, "Connecting").start();

        return call;
    }

    /**
     * No settings gives an empty list. A single camera gives the entry under key 0. Several
     * cameras give the entry for mCamera.
     */
    @Override
    public List<PhoneVideoCaptureSetting> getRecommendedCaptureSettings() {
        Map<Integer, List<PhoneVideoCaptureSetting>> camAndSettingsMap = cameraAnalyser.getSupportedCameraSettings();
        if (camAndSettingsMap.size() == 0) {
            Log.w(TAG, "Could not find any camera capture settings");
            return new ArrayList<PhoneVideoCaptureSetting>();
        } else if (camAndSettingsMap.entrySet().size() == 1) {
            return camAndSettingsMap.get(0);
        } else {
            // Multiple cameras.  Return capture settings for current camera.
            return camAndSettingsMap.get(mCamera);
        }
    }

    /**
     * Treats keys as running from 0 to size minus 1. For example, with two cameras, camera 2 gives
     * an empty list and camera 1 gives the entry for key 1.
     */
    @Override
    public List<PhoneVideoCaptureSetting> getRecommendedCaptureSettings(int camera) {
        Map<Integer, List<PhoneVideoCaptureSetting>> camAndSettingsMap = cameraAnalyser.getSupportedCameraSettings();
        if (camAndSettingsMap.size() <= camera) {
            // Could not find details for requested camera.
            Log.w(TAG, "Details requested for unknown camera: " + camera);
            return new ArrayList<PhoneVideoCaptureSetting>();
        } else {
            // Return capture settings for requested camera.
            return camAndSettingsMap.get(camera);
        }
    }

    /**
     * Only stored; it takes effect when the next offer builds its imageattr line.
     */
    @Override
    public void setPreferredCaptureResolution(PhoneVideoCaptureResolution captureResolution) {
        mPreferredCaptureResolution = captureResolution;
    }

    /**
     * Only stored; getClosestSupportedFramerateToPreferred reads it later.
     */
    @Override
    public void setPreferredCaptureFrameRate(int frameRate) {
        mPreferredFramerate = frameRate;
    }

    @Override
    public PhoneVideoCaptureResolution getPreferredCaptureResolution() {
        return mPreferredCaptureResolution;
    }

    @Override
    public int getCamera() {
        return mCamera;
    }

    /**
     * Returns false instead of throwing when the camera cannot be accessed.
     */
    @Override
    public boolean setFlashlightMode(int mode) {
        try {
            LocalMediaManager.getInstance().setFlashlightMode(mode);
        } catch (CameraAccessException e) {
            Log.e(TAG, "Could not set flashlight mode : " + e);
            return false;
        }

        return true;
    }

    @Override
    public boolean setFocusMode(int mode) {
        try {
            LocalMediaManager.getInstance().setFocusMode(mode);
        }
        catch (CameraAccessException e) {
            Log.e(TAG, "Could not set focus mode : " + e);
            return false;
        }

        return true;
    }

    /**
     * Passes on the manager's own boolean result, and gives false when the camera cannot be
     * accessed.
     */
    @Override
    public boolean setFocusArea(MeteringRectangle[] meteringRectangles) {
        boolean result = true;
        try {
            result = LocalMediaManager.getInstance().setFocusArea(meteringRectangles);
        }
        catch (CameraAccessException e) {
            Log.e(TAG, "Could not set focus area : " + e);
            return false;
        }
        return result;
    }

    @Override
    public int getPreferredCaptureFrameRate() {
        return mPreferredFramerate;
    }

    /**
     * Given the preferred camera capture resolution of the caller,
     * this method iterates over resolutions returned from the device
     * and finds the closest match to the preferred resolution.
     *
     * The preferred resolution itself may be returned (if available).
     *
     * Match will be based on whichever resolution most closely matches the preffered resolution in terms of area.
     *
     * @return the closest programatically (that returned here) suported resolution
     */
    public PhoneVideoCaptureResolution getClosestSupportedResolutionToPreferred() {
        PhoneVideoCaptureResolution prefRes = getPreferredCaptureResolution();

        Log.i(TAG, "Preferred  capture resolution - width=" + prefRes.getWidth() + " height=" + prefRes.getHeight());

        // An exact width and height match ends the search. Otherwise the smallest absolute area
        // difference wins. For example, a preferred 640x480 (307200) against 320x240 (diff
        // 230400), 800x600 (diff 172800) and 1280x720 (diff 614400) gives 800x600.
        long prefArea = prefRes.getWidth() * prefRes.getHeight();
        long area = 0;
        long smallestAreaDiff = -1;
        PhoneVideoCaptureResolution closestRes = null;

        //we get either the default cameras settings, or the camera we're interested in getting
        //default being 0.
        Log.d(TAG, "Camera index: " + mCamera);
        // Settings come from getRecommendedCaptureSettings, so they follow mCamera when several
        // cameras exist.
        List<PhoneVideoCaptureSetting> camSettings = getRecommendedCaptureSettings();
        Log.d(TAG, "Recommended capture settings: " + camSettings);
        for (PhoneVideoCaptureSetting settings : camSettings) {
            PhoneVideoCaptureResolution resolutionLoop = settings.getResolution();
            long width = resolutionLoop.getWidth();
            long height = resolutionLoop.getHeight();

            if (width == prefRes.getWidth() && height == prefRes.getHeight()) {
                closestRes = resolutionLoop;
                break;
            }

            area = width * height;
            long result = Math.abs(area - prefArea);

            // The strict greater-than keeps the earlier entry on a tie.
            if ((closestRes == null || (smallestAreaDiff > result))) {
                closestRes = resolutionLoop;
                smallestAreaDiff = result;
            }
        }

        Log.i(TAG, "Closest supported capture resolution: width=" + closestRes.getWidth() + " height=" + closestRes.getHeight());

        return closestRes;
    }

    /**
     * Rescans camera settings on every call, then hands the frame rate list for mCamera and the
     * preferred rate to the analyser, which picks the closest.
     */
    public Integer getClosestSupportedFramerateToPreferred() {

        //fetch the frame rates
        cameraAnalyser.setSupportedCamerasSettingsAndFramerates(mContext);

        Map<Integer, List<Integer>> camAndSettingsMap = cameraAnalyser.getSupportedCameraFramerates();
        List<Integer> rates = camAndSettingsMap.get(mCamera);
        Integer preferredFramerate = getPreferredCaptureFrameRate();

        return cameraAnalyser.getClosestSupportedFramerate(preferredFramerate, rates);
    }


    /**
     * The local audio can be enabled or disabled while the call is in process.
     * @param enable If true the local audio will be enabled. If false, the local audio will be
     *               disabled.
     *
     */
    @Override
    public void enableLocalAudio(boolean enable) {
        // Acts on the shared LocalMediaManager, so it affects local audio for whichever call is
        // using it.
        final LocalMediaManager lmm = LocalMediaManager.getInstance();
        lmm.enableLocalAudio(enable);
    }

    /**
     * Like enableLocalAudio, this acts on the shared local media rather than on a particular call.
     */
    @Override
    public void enableLocalVideo(boolean enable) {
        final LocalMediaManager lmm = LocalMediaManager.getInstance();
        lmm.enableLocalVideo(enable);
    }


    /**
     * Used only in trickle mode: each local candidate gets its own task on the shared
     * trickleIceTimer, first after 500 ms and then every 250 ms, until it is sent or the call is
     * over. In standard mode candidates are ignored here, and the full local description is sent
     * once gathering completes.
     */
    public void onIceCandidate(final CallImpl call, IceCandidate candidate) {
        String callID = call.getCallId();
        Log.d(TAG, "onIceCandidate " + callID + " " + trickleIceStrategy + " " + candidate);
        if (trickleIceStrategy) {
            trickleIceTimer.scheduleAtFixedRate(new SendIceCandidateTimerTask(call, candidate, this), 500, 250);
        }
    }

    /**
     * Holds one local candidate until its call is connected, sends it once as an ICE_CANDIDATE
     * message, then cancels itself. It also cancels itself if the call's status passes IN_CALL
     * first.
     */
    static class SendIceCandidateTimerTask extends TimerTask {

        /**
         * The wait message is logged once the counter goes past this value, which is every fifth
         * waiting run, about every 1.25 s at the 250 ms period.
         */
        private static final int iceLogFraction = 4;
        private CallImpl call;
        private IceCandidate candidate;
        private PhoneImpl phone;
        private int waitingToSendIceCounter = 0;

        SendIceCandidateTimerTask(CallImpl call, IceCandidate candidate, PhoneImpl phone) {
            this.call = call;
            this.candidate = candidate;
            this.phone = phone;
        }

        /**
         * Each run checks the status first, so a finished call never gets a late candidate.
         */
        @Override
        public void run() {
            CallStatus callStatus = call.getCallStatus();
            Log.d(TAG, String.format("SendIceCandidateTimerTask call status %s(%d)",callStatus,callStatus.ordinal()));
            if (callStatus.ordinal() > CallStatus.IN_CALL.ordinal()) {
                Log.d(TAG, "Call has been terminated so no need to send ICE candidate.");
                cancel();
            } else if (call.isConnected()) {
                // Sent once, then the task is cancelled so the candidate is not repeated.
                Log.d(TAG, "SendIceCandidateTimerTask sending " + this.call.getCallId() + " " + candidate);
                final String iceCandidate = CallServerMessageBuilder.createIceCandidateMessage(this.call.getCallId(), this.candidate);
                phone.sendServerMessage(iceCandidate);
                cancel();
            } else {
                waitingToSendIceCounter++;
                if (waitingToSendIceCounter > iceLogFraction) {
                    Log.d(TAG, "SendIceCandidateTimerTask waiting for call establishment before sending ICE candidate " + this.call.getCallId() + " " + candidate);
                    waitingToSendIceCounter = 0;
                }
            }
        }
    }

    /**
     * Used only in trickle mode. Candidates for unknown calls or calls past IN_CALL are dropped;
     * the rest go to the call's peer connection client.
     */
    public void handleIceCandidate(String callId, IceCandidate candidate) {
        Log.d(TAG, "handleIceCandidate " + callId + " " + trickleIceStrategy + " " + candidate);
        if (trickleIceStrategy) {
            CallImpl callImpl = getCallImplWithID(callId);
            if (callImpl != null) {
                if (callImpl.getCallStatus().ordinal() > CallStatus.IN_CALL.ordinal()) {
                    Log.d(TAG, "Call has been terminated so no need to set remote ICE candidate.");
                } else {
                    callImpl.getPeerConnectionClient().onRemoteIceCandidate(candidate);
                }
            }
        }
    }

    /**
     * Storing the list releases the trickle wait loops polling for this call ID. A repeat
     * CALL_CONFIG for the same ID replaces the earlier list.
     */
    public void handleCallConfig(String callId, List<PeerConnection.IceServer> servers) {
        iceServers.put(callId, servers);
        Log.d(TAG, "handleCallConfig " + callId + " " + servers);
    }

    /**
     * Affects only the next strategy decision, made at the next createCall or incoming OFFER.
     */
    public void setSwiftVersion(int pSwiftVersion) {
        Log.d(TAG, "setSwiftVersion:"+pSwiftVersion);
        this.swiftVersion = pSwiftVersion;
    }

    @Override
    public AudioDeviceManager getAudioDeviceManager() {
        return mAudioDeviceManager;
    }

    /**
     * Throws AssertionError if object is null.
     */
    private void assertNotNull(Object obj) {
        // Throws AssertionError explicitly, so the check runs even when Java assertions are
        // disabled.
        if (obj == null) {
            throw new AssertionError();
        }
    }

}

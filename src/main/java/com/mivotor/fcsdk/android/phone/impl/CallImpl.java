package com.mivotor.fcsdk.android.phone.impl;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.mivotor.fcsdk.android.phone.Call;
import com.mivotor.fcsdk.android.phone.CallListener;
import com.mivotor.fcsdk.android.phone.CallStatus;
import com.mivotor.fcsdk.android.phone.CallStatusInfo;
import com.mivotor.fcsdk.android.phone.MediaDirection;
import com.mivotor.fcsdk.android.phone.PhoneListener;
import com.mivotor.fcsdk.android.phone.VideoSurface;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;

import org.calvafen.MediaStream;
import org.calvafen.SdpObserver;
import org.calvafen.StatsReport;

/**
 * Internal call imeplementation
 */
public class CallImpl implements Call, CallStatisticsListener {
	/**
	 * Log tag for this class
	 */
	protected static final String TAG = "CallImpl";

	private static final String REASON_NO_MEDIA_BROKERS_AVAILABLE = "No Media Brokers available";
	private static final String REASON_REQUEST_TERMINATED = "Request Terminated";
	private static final String REASON_TEMPORARILY_UNAVAILABLE = "Temporarily Unavailable";

	/**
	 * Internal call status
	 *
	 */
	public static enum Connectedness {
		/**
		 * Not known
		 */
		UNKNOWN,
		/**
		 * Dialling
		 */
		DIALLING,
		/**
		 * Ringing
		 */
		RINGING,
		/**
		 * Connected
		 */
		CONNECTED;
	}

	/**
	 * The duration to play each DTMF tone
	 */
	protected static final int DTMF_TONE_DURATION = 200;

	/**
	 * The queue of DTMF tones we need to play
	 */
	protected static ArrayBlockingQueue<String> mDTMFQueue = new ArrayBlockingQueue<String>(
			20);

	/**
	 * The call and playback setting of each queued DTMF tone, in queue order
	 */
	private static final ArrayDeque<Pair<CallImpl, Boolean>> mDTMFOwners = new ArrayDeque<Pair<CallImpl, Boolean>>();

	/**
	 * Plays queued DTMF digits on the shared static timer. The same task keeps draining the static
	 * queue until it is empty, so only one task runs at a time. When it finishes, it restores
	 * local audio, releases its tone generator and discards the timer.
	 */
	class DTMFTask extends TimerTask {
		/**
		 * The number of milliseconds to wait between each DTMF tone when local
		 * playback is enabled
		 */
		private static final long DTMF_PAUSE_DURATION = 250L;

		/**
		 * Tag used to indicate a Nexus 7 device
		 */
		private static final String NEXUS_7_ANDROID_OS_BUILD_DEVICE = "flo";

		private final ToneGenerator mToneGenerator;
		private final boolean mPlayback;
		private CallImpl mDigitCall = CallImpl.this;
		private boolean mDigitPlayback;

		public DTMFTask(boolean playback) {
			mPlayback = playback;

			// Each task owns one tone generator, which is released at the end of run().
			mToneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF,
					ToneGenerator.MAX_VOLUME);
		}

		private String nextDTMFDigit() {
			synchronized (CallImpl.class) {
				String code = mDTMFQueue.poll();
				Pair<CallImpl, Boolean> owner = mDTMFOwners.poll();
				mDigitCall = owner != null ? owner.first : CallImpl.this;
				mDigitPlayback = (owner != null && owner.first != CallImpl.this) ? owner.second
						: mPlayback;
				return code;
			}
		}

		private boolean playDTMFDigit(String code) {
			// The whole string must be one character from 0-9, A-D, * or #. Anything else is
			// neither sent nor played, and no pause follows it.
			boolean validDigit = code.matches("[0-9A-D*#]");

			if (validDigit == true) {
				// Send the DTMF message to the remote party
				mDigitCall.mCallManager.sendDTMFCode(mDigitCall, code);

				// Play the DTMF tone from the local device if playback is
				// enabled
				if (mDigitPlayback) {
					// Convert the DTMF tone into a tone constant
					int tone = 0;

					switch (code.charAt(0)) {
					case '0':
						tone = ToneGenerator.TONE_DTMF_0;
						break;

					case '1':
						tone = ToneGenerator.TONE_DTMF_1;
						break;

					case '2':
						tone = ToneGenerator.TONE_DTMF_2;
						break;

					case '3':
						tone = ToneGenerator.TONE_DTMF_3;
						break;

					case '4':
						tone = ToneGenerator.TONE_DTMF_4;
						break;

					case '5':
						tone = ToneGenerator.TONE_DTMF_5;
						break;

					case '6':
						tone = ToneGenerator.TONE_DTMF_6;
						break;

					case '7':
						tone = ToneGenerator.TONE_DTMF_7;
						break;

					case '8':
						tone = ToneGenerator.TONE_DTMF_8;
						break;

					case '9':
						tone = ToneGenerator.TONE_DTMF_9;
						break;

					case '*':
						tone = ToneGenerator.TONE_DTMF_S;
						break;

					case '#':
						tone = ToneGenerator.TONE_DTMF_P;
						break;

					case 'A':
						tone = ToneGenerator.TONE_DTMF_A;
						break;

					case 'B':
						tone = ToneGenerator.TONE_DTMF_B;
						break;

					case 'C':
						tone = ToneGenerator.TONE_DTMF_C;
						break;

					case 'D':
						tone = ToneGenerator.TONE_DTMF_D;
						break;
					}

					// Each tone lasts 200ms and the loop then sleeps 250ms, leaving about a 50ms
					// gap between digits.
					mToneGenerator.startTone(tone, DTMF_TONE_DURATION);
				}
			}

			return validDigit;
		}

		/**
		 * Local audio is muted while tones play. The state captured here is restored once, after
		 * every queued digit has been handled.
		 */
		public void run() {
			// Remember the local audio state, then disable local audio while
			// the tones are played
			Map<String, Boolean> localAudioState = LocalMediaManager
					.getInstance().getLocalAudioEnabledState();

			// Keep checking for more codes until the queue is empty, so codes
			// added on the fly are played without rescheduling this task
			while (!mDTMFQueue.isEmpty()) {
				// Start by disabling our local audio again if we have been
				// enabled at any point
				LocalMediaManager.getInstance().enableLocalAudio(false);

				String code;

				while ((code = nextDTMFDigit()) != null) {
					// It's a valid DTMF tone
					boolean validDigit = playDTMFDigit(code);

					if (validDigit) {
						try {
							// Wait a little amount of time so that the user can
							// hear the tone being generated
							Thread.sleep((long) DTMF_PAUSE_DURATION);
						} catch (InterruptedException e) {
							// An interrupt does not stop playback; the loop simply moves to the
							// next digit.
							e.printStackTrace();
						}
					}
				}

				// On Nexus 7 devices, pause for up to 250ms (or until more
				// codes are queued) before restoring local audio
				if (NEXUS_7_ANDROID_OS_BUILD_DEVICE.equals(Build.DEVICE)) {
					// Polls every 10ms and stops early as soon as a new digit is queued. The outer
					// loop then plays that digit before audio is restored.
					long dtmfPlaybackStartTime = System.currentTimeMillis();

					do {
						// Wait a little amount of time
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} while ((System.currentTimeMillis() < (dtmfPlaybackStartTime + DTMF_PAUSE_DURATION))
							&& mDTMFQueue.isEmpty());
				}
			}

			// Restore the original local audio enabled state so that local
			// audio will work again
			LocalMediaManager.getInstance().restoreLocalAudioEnabledState(
					localAudioState);

			// Clean up any resources
			mToneGenerator.release();

			// The timer is static and shared by all calls. Nulling it lets the next playDTMFCode
			// schedule a fresh task; digits queued after the loop ended get one here.
			synchronized (CallImpl.class) {
				mDTMFTimer.cancel();
				mDTMFTimer.purge();
				mDTMFTimer = null;
				if (!mDTMFQueue.isEmpty()) {
					mDTMFTimer = new Timer("DTMF timer");
					mDTMFTimer.schedule(new DTMFTask(mPlayback), 0L);
				}
			}
		}
	};

	/**
	 * The timer used to schedule DTMF playback
	 */
	protected static Timer mDTMFTimer = null;

	/**
	 * The SDP State enumeration
	 */
	public static enum SDPState {
		/**
		 * No local or remote SDP description
		 */
		NONE,

		/**
		 * Local SDP description is set, but no remote
		 */
		OFFERING,

		/**
		 * Remote SDP description is set, local SDP description is pending being
		 * set
		 */
		OFFERED,

		/**
		 * Both the local and remote SDP descriptors are set
		 */
		ANSWERED;
	}

	private CallStatus mStatus = CallStatus.UNINITIALIZED;

	private String mID;
	private String mRemoteAddress;
	private String mRemoteDisplayName;
	private MediaDirection mAudioDirection = MediaDirection.SEND_AND_RECEIVE;
	private MediaDirection mVideoDirection = MediaDirection.NONE;
	private boolean mRemoteAudio = false;
	private boolean mRemoteVideo = false;
	private boolean mEnding = false;
	private Connectedness mConnectednessState = Connectedness.UNKNOWN;

	private volatile SDPState mSDPState;
	private boolean mIceConnected = false;

	/**
	 * A concurrent set, so listeners can be added or removed while notifications are iterating
	 * over it.
	 */
	private final Set<CallListener> mListeners = Collections
			.newSetFromMap(new ConcurrentHashMap<CallListener, Boolean>());

	/**
	 * If the current call is being processed as a caller (to remote party).
	 */
	public boolean mIsCaller;

	/**
	 * Whether the remote party has put the call on hold
	 */
	private boolean mRemoteHeld = false;

	private boolean mLocalHeld = false;

	private int mLastCallQuality;

	private CallQualityCalculator callQualityCalculator;

	private final PhoneImpl mCallManager;

	private PeerConnectionClient mPeerConnClient;

	/**
	 * Construct a Call
	 */
	public CallImpl(String callId, String address, PhoneImpl callManager,
			PeerConnectionClient peerConnectionClient) {

		mRemoteAddress = address;
		// Builds 36 random hex characters in the 8-4-4-4-12 layout, with dashes at 8, 13, 18 and
		// 23. Index 14 is fixed to '4'. Index 19 becomes one of 8, 9, a or b: for example, 'c'
		// (99) & 3 = 3, and 3 | 8 = 11 gives 'b'. With the "CL-" prefix the id is 39 characters
		// long.
		if (callId == null) {
			// Generate a random UUID-style id (version 4 layout)
			char[] chars = new char[36];
			for (int i = 0; i < 36; i++) {
				chars[i] = "0123456789abcdef".charAt((int) Math.floor(Math
						.random() * 16.0));
			}
			chars[14] = '4';
			chars[19] = "0123456789abcdef".charAt(chars[19] & 3 | 8);
			chars[23] = '-';
			chars[18] = '-';
			chars[13] = '-';
			chars[8] = '-';
			callId = "CL-" + String.valueOf(chars);
		}
		mID = callId;

		mCallManager = callManager;
		// No listener can be registered yet, so this only sets the initial status.
		this.changeStatusAndNotifyListeners(CallStatus.UNINITIALIZED);

		this.setSDPState(SDPState.NONE);

		// Use the given PeerConnectionClient for this Call
		mPeerConnClient = peerConnectionClient;

		Log.i(TAG, "CallImpl constructed: callId=" + callId + ", address="
				+ address + ", PhoneImpl=" + mCallManager
				+ ", PeerConnectionClient=" + mPeerConnClient);
	}

	void setSDPState(SDPState state) {
		mSDPState = state;
	}

	SDPState getSDPState() {
		return mSDPState;
	}

	void setIceConnected(boolean connected) {
		mIceConnected = connected;
	}

	boolean isIceConnected() {
		return mIceConnected;
	}

	public void setID(String callID) {
		mID = callID;
	}

	@Override
	public String getRemoteAddress() {
		return mRemoteAddress;
	}

	public void setRemoteAddress(String address) {
		mRemoteAddress = address;
	}

	public void setRemoteDisplayName(String displayName) {
		mRemoteDisplayName = displayName;
	}

	@Override
	public String getRemoteDisplayName() {
		return mRemoteDisplayName;
	}

	/**
	 * Prepares an outgoing call with the given media directions
	 */
	public boolean setup(MediaDirection audio, MediaDirection video) {
		Log.d(TAG, "setup");

		mAudioDirection = audio;
		mVideoDirection = video;

		// The directions are stored even when this returns false; status stays unchanged and
		// mIsCaller is not set.
		if (TextUtils.isEmpty(mRemoteAddress)) {
			Log.w(TAG, "remote address is null or empty");
			return false;
		}

		// mIsCaller decides whether remoteMediaChanged may reject remote video.
		mIsCaller = true;
		this.changeStatusAndNotifyListeners(CallStatus.SETUP);

		return true;
	}

	@Override
	public void answer(MediaDirection audio, MediaDirection video) {
		Log.d(TAG, "answer(audio:" + audio + ", video:" + video + ")");

		mAudioDirection = audio;
		mVideoDirection = video;

		mCallManager.processIncomingCall(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void answer(boolean audio, boolean video) {
		Log.d(TAG, "using deprecated answer(" + audio + ", " + video + ")");

		// true maps to SEND_AND_RECEIVE and false maps to NONE.
		MediaDirection audioDirection = audio ? MediaDirection.SEND_AND_RECEIVE
				: MediaDirection.NONE;
		MediaDirection videoDirection = video ? MediaDirection.SEND_AND_RECEIVE
				: MediaDirection.NONE;

		answer(audioDirection, videoDirection);
	}

	@Override
	public void end() {
		Log.d(TAG, "end");

		// Set before endCall so isEnding() is already true while the call manager tears the call
		// down. Listeners see ENDED only after endCall returns.
		mEnding = true;

		mCallManager.endCall(this);

		this.changeStatusAndNotifyListeners(CallStatus.ENDED);
	}

	/**
	 * Ends the call in the same way as {@link #end()}.
	 */
	public void endOnDisconnect() {
		Log.d(TAG, "endOnDisconnect");

		mEnding = true;

		mCallManager.endCall(this);

		this.changeStatusAndNotifyListeners(CallStatus.ENDED);
	}

	@Override
	public void hold() {
		Log.d(TAG, "hold");
		mLocalHeld = true;
		mCallManager.holdCall(this);
	}

	@Override
	public void resume() {
		Log.d(TAG, "resume");
		mLocalHeld = false;
		mCallManager.resumeCall(this);
	}

	/**
	 * Creates an SDP answer using the call's media directions
	 */
	public void createAnswer(SdpObserver observer) {
		getPeerConnectionClient().createAnswer(mAudioDirection, mVideoDirection,
				observer);
	}

	/**
	 * Creates a forced hold SDP answer using the call's media directions
	 */
	public void createForcedHoldAnswer(SdpObserver observer) {
		getPeerConnectionClient().createForcedHoldAnswer(mAudioDirection,
				mVideoDirection, observer);
	}

	/**
	 * Creates a hold SDP offer using the call's media directions
	 */
	public void createHoldOffer(SdpObserver observer) {
		getPeerConnectionClient().createHoldOffer(mAudioDirection,
				mVideoDirection, observer);
	}

	/**
	 * Creates an SDP offer using the call's media directions
	 */
	public void createOffer() {
		getPeerConnectionClient().createOffer(mAudioDirection, mVideoDirection);
	}

	/**
	 * Creates an SDP offer using the call's media directions
	 */
	public void createOffer(SdpObserver observer) {
		getPeerConnectionClient().createOffer(mAudioDirection, mVideoDirection,
				observer);
	}

	boolean remoteMediaChanged(boolean audio, boolean video) {
		Log.d(TAG, "mediaChanged, audio(" + audio + "), video(" + video + ")");
		mRemoteAudio = audio;
		mRemoteVideo = video;

		// If we're the caller and the local side isn't sending video, the
		// remote side cannot change the call to incorporate video
		if (mIsCaller && !mVideoDirection.isSending() && mRemoteVideo) {
			return false;
		}

		for (CallListener listener : mListeners) {
			listener.onMediaChangeRequested(this, mRemoteAudio, mRemoteVideo);
		}

		return true;
	}

	public boolean isRinging() {
		return mConnectednessState == Connectedness.RINGING;
	}

	public boolean isDialling() {
		return mConnectednessState == Connectedness.DIALLING;
	}

	public boolean isConnected() {
		return mConnectednessState == Connectedness.CONNECTED;
	}

	public void setConnectedness(Connectedness connectedness) {
		mConnectednessState = connectedness;
	}

	/**
	 * If SDP is answered and ice is connected, the call goes in call; else if
	 * SDP is answered and ice is not connected, the call becomes media
	 * pending.
	 */
	public void updateStatusAndCallback() {
		// Only CONNECTED and RINGING do anything here. An IN_CALL call is never moved back. While
		// ICE is not connected, every call to this method repeats the MEDIA_PENDING notification.
		switch (mConnectednessState) {
		case CONNECTED:
			Log.d(TAG, "updateStatusAndCallback. mConnectednessState: CONNECTED");
			boolean isSdpAnswered = this.getSDPState() == SDPState.ANSWERED;
			boolean isIceConnected = this.isIceConnected();
			boolean isInCall = this.getCallStatus() == CallStatus.IN_CALL;
			Log.d(TAG, String.format(
					"updateStatusAndCallback: isSdpAnswered:%b isIceConnected:%b isInCall:%b",
					isSdpAnswered, isIceConnected, isInCall));

			if (isSdpAnswered && isIceConnected && !isInCall) {
				this.onInCall();
			} else if (isSdpAnswered && !isIceConnected && !isInCall) {
				this.onMediaPending();
			}
			break;

		case RINGING:
			Log.d(TAG, "updateStatusAndCallback. mConnectednessState: RINGING");
			// Guards against notifying RINGING twice.
			if (this.getCallStatus() != CallStatus.RINGING) {
				this.changeStatusAndNotifyListeners(CallStatus.RINGING);
				Log.i(TAG, "Ringing: " + mRemoteAddress);
			}
			break;
		default:
			break;
		}
	}

	private void onMediaPending() {
		this.changeStatusAndNotifyListeners(CallStatus.MEDIA_PENDING);
		Log.i(TAG, "Pending: " + mRemoteAddress);
	}

	void changeStatusAndNotifyListeners(CallStatus status) {
		Log.d(TAG, "Call status changing from " + mStatus + " to " + status);

		// Listeners run before mStatus changes, so getCallStatus() inside onStatusChanged still
		// returns the previous status.
		for (CallListener listener : mListeners) {
			listener.onStatusChanged(this, status);
		}

		mStatus = status;
	}

	/**
	 * This overload does not update mStatus; the status argument is only logged.
	 */
	void changeStatusAndNotifyListeners(CallStatus status,
			CallStatusInfo callStatusInfo) {
		Log.d(TAG, "Call status changing from " + mStatus + " to " + status);
		Log.d(TAG, "Status Info: " + callStatusInfo);

		for (CallListener listener : mListeners) {
			listener.onStatusChanged(this, callStatusInfo);
		}
	}

	void onAlerting() {
		Log.d(TAG, "Alerting: " + mRemoteAddress);
		this.changeStatusAndNotifyListeners(CallStatus.ALERTING);

		// The phone's listener collection may be null here.
		if (mCallManager.mListeners != null) {
			for (PhoneListener listener : mCallManager.mListeners) {
				listener.onIncomingCall(this);
			}
		}
	}

	public void onError(String status, String statusText, String reason) {
		CallStatusInfo.Builder builder = new CallStatusInfo.Builder();
		builder.isError(true).message(statusText).reason(reason);

		Log.e(TAG, status + " - " + statusText + " - " + reason);
		// Reasons are compared case-insensitively. A null or unrecognised reason is reported as a
		// generic ERROR. mStatus itself is not changed.
		if (reason != null) {
			if (reason.equalsIgnoreCase(REASON_NO_MEDIA_BROKERS_AVAILABLE)) {
				this.changeStatusAndNotifyListeners(CallStatus.ERROR,
						builder.build(CallStatus.NO_MB_CAPACITY));
				return;
			} else if (reason.equalsIgnoreCase(REASON_REQUEST_TERMINATED)) {
				this.changeStatusAndNotifyListeners(CallStatus.ERROR,
						builder.build(CallStatus.REQUEST_TERMINATED));
				return;
			} else if (reason.equalsIgnoreCase(REASON_TEMPORARILY_UNAVAILABLE)) {
				this.changeStatusAndNotifyListeners(CallStatus.ERROR,
						builder.build(CallStatus.TEMPORARILY_UNAVAILABLE));
				return;
			}
		}

		this.changeStatusAndNotifyListeners(CallStatus.ERROR,
				builder.build(CallStatus.ERROR));
	}
	
	void onMediaUnavailable() {
		Log.e(TAG, "Media unavailable");
		this.changeStatusAndNotifyListeners(CallStatus.MEDIA_UNAVAILABLE);
	}

	private void onInCall() {
		Log.d(TAG, "In-call: " + mRemoteAddress);
		this.changeStatusAndNotifyListeners(CallStatus.IN_CALL);
	}

	/**
	 * Busy, not-found and timeout results are reported through onDialFailed only; the call status
	 * is left as it is.
	 */
	void onBusy() {
		Log.d(TAG, "Busy: " + mRemoteAddress);
		for (CallListener listener : mListeners) {
			listener.onDialFailed(
					this,
					"The callee (" + mRemoteAddress + ") is busy",
					CallStatus.BUSY);
		}
	}

	void onNotFound() {
		Log.d(TAG, "Unreachable: " + mRemoteAddress);
		for (CallListener listener : mListeners) {
			listener.onDialFailed(this, "The callee (" + mRemoteAddress
					+ ") is unreachable", CallStatus.NOT_FOUND);
		}
	}

	public void onRemoteDisplayNameChanged() {
		Log.d(TAG, "Remote display name updated: " + mRemoteDisplayName);
		for (CallListener listener : mListeners) {
			listener.onRemoteDisplayNameChanged(this, mRemoteDisplayName);
		}
	}

	public void onRemoteHeld() {
		Log.d(TAG, "Remote held: " + mRemoteAddress);
		mRemoteHeld = true;

		for (CallListener listener : mListeners) {
			listener.onRemoteHeld(this);
		}
	}

	public void onRemoteUnheld() {
		Log.d(TAG, "Remote unheld: " + mRemoteAddress);
		mRemoteHeld = false;

		for (CallListener listener : mListeners) {
			listener.onRemoteUnheld(this);
		}
	}

	void onTimeout() {
		Log.d(TAG, "Timeout: " + mRemoteAddress);
		for (CallListener listener : mListeners) {
			listener.onDialFailed(this,
					"The call (" + mRemoteAddress + ") timed out",
					CallStatus.TIMED_OUT);
		}
	}

	@Override
	public void addListener(CallListener listener) {
		if (listener != null) {
			mListeners.add(listener);
		}
	}

	@Override
	public void removeListener(CallListener listener) {
		mListeners.remove(listener);
	}

	@Override
	public String getCallId() {
		return mID;
	}

	@Override
	public CallStatus getCallStatus() {
		return mStatus;
	}

	@Override
	public boolean hasLocalAudio() {
		return mAudioDirection.isSending();
	}

	@Override
	public boolean hasLocalVideo() {
		return mVideoDirection.isSending();
	}

	MediaDirection getAudioDirection() {
		return mAudioDirection;
	}

	MediaDirection getVideoDirection() {
		return mVideoDirection;
	}

	/**
	 * A function that sets the state of the call to not send video. It is
	 * dependent on the call video directions.
	 */
	public void doNotSendVideo() {
		// RECEIVE_ONLY and NONE stay unchanged, since neither sends video.
		if (mVideoDirection == MediaDirection.SEND_ONLY) {
			mVideoDirection = MediaDirection.NONE;
		} else if (mVideoDirection == MediaDirection.SEND_AND_RECEIVE) {
			mVideoDirection = MediaDirection.RECEIVE_ONLY;
		}
	}

	@Override
	public boolean hasRemoteAudio() {
		return mRemoteAudio;
	}

	@Override
	public boolean hasRemoteVideo() {
		return mRemoteVideo;
	}

	@Override
	public void setVideoView(VideoSurface view) {
		mPeerConnClient.setRemoteVideoView(view);
	}

	@Override
	public void playDTMFCode(String code, boolean localPlayback) {
		// Make sure the code is valid
		if (code == null) {
			Log.e(TAG, "The DTMF code is null");
			return;
		}

		// An empty code is not rejected: nothing is queued, but a task may still be scheduled and
		// will finish at once.
		if (code.isEmpty()) {
			Log.i(TAG, "No DTMF code specified");
		}

		// Iterate through the tones so that we can add them to the queue
		for (int i = 0, len = code.length(); i < len; ++i) {
			try {
				// Add the DTMF tone to the end of the queue
				synchronized (CallImpl.class) {
					mDTMFQueue.add(code.substring(i, i + 1));
					mDTMFOwners.add(new Pair<CallImpl, Boolean>(this, localPlayback));
				}
			} catch (IllegalStateException ise) {
				// The queue is full
				Log.w(TAG, "The DTMF queue is full, "
						+ "we can't add any more codes to the queue, so"
						+ "wait for it to empty a bit.");
				return;
			}
		}

		// A running task keeps the localPlayback flag it was created with for its own call's
		// digits. Later calls only add digits; digits of other calls use their own flag.
		synchronized (CallImpl.class) {
			if (mDTMFTimer == null) {
				Log.v(TAG, "Schedule a new TimerTask to play the DTMF tone(s)");
				mDTMFTimer = new Timer("DTMF timer");
				mDTMFTimer.schedule(new DTMFTask(localPlayback), 0L);
			}
		}
	}

	void setRemoteMediaStream(MediaStream stream) {
		// The stream itself is not passed on; listeners are only told that remote media arrived.
		for (CallListener listener : mListeners) {
			listener.onRemoteMediaStream(this);
		}
	}

	public boolean isLocalHeld() {
		return mLocalHeld;
	}

	boolean isEnding() {
		return mEnding;
	}

	public PeerConnectionClient getPeerConnectionClient() {
		return mPeerConnClient;
	}

	@Override
	public void onCallStatisticsData(StatsReport[] remoteReports,
			StatsReport[] localReports) {
		Log.i(TAG, "onCallStatisticsData " + remoteReports + " - "
				+ localReports);

		// Created on the first statistics callback using the directions at that moment. Later
		// direction changes, such as doNotSendVideo, are not applied to it.
		if (callQualityCalculator == null) {
			callQualityCalculator = new CallQualityCalculator(mAudioDirection,
					mVideoDirection);
		}

		int newQuality = callQualityCalculator.calculateQuality(remoteReports,
				localReports);

		// mLastCallQuality starts at 0, so a first result of 0 is not reported and any other first
		// result is.
		if (newQuality != mLastCallQuality) {
			mLastCallQuality = newQuality;
			for (CallListener listener : mListeners) {
				listener.onInboundQualityChanged(this, newQuality);
			}
		} else {
			Log.i(TAG, "onCallStatisticsData call quality un-changed "
					+ mLastCallQuality);
		}
	}

	@Override
	public boolean isHeld() {
		// Reports only whether the remote party has held the call; local hold is reported by
		// isLocalHeld().
		return mRemoteHeld;
	}

}

/*
 * Receives speech-session callbacks for connection, dynamic vocabulary, speech boundaries, energy
 * level, interpretation, playback and recording through inner handler classes. Each handler passes
 * every event to each listener in the matching list, as a task on one shared background thread.
 * Router classes turn untyped EventCallback.dispatch(Object) calls into typed handler calls,
 * either by casting or by filtering with instanceof. A handler logs the event, locks its listener
 * list while it queues one task per listener, and returns without waiting for delivery.
 * Session-expired vocabulary and interpretation errors are also turned into a connection-lost
 * event, so connectionHandler must be assigned before those errors arrive.
 */
package app.core;

import com.nuance.nina.mmf.MMFListener;
import com.nuance.nina.mmf.listeners.ConnectError;
import com.nuance.nina.mmf.listeners.ConnectionLost;
import com.nuance.nina.mmf.listeners.DisconnectError;
import com.nuance.nina.mmf.listeners.DynamicVocabularyError;
import com.nuance.nina.mmf.listeners.EnergyLevel;
import com.nuance.nina.mmf.listeners.Interpretation;
import com.nuance.nina.mmf.listeners.InterpretationError;
import com.nuance.nina.mmf.listeners.PlaybackError;
import com.nuance.nina.mmf.listeners.RecordingError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fans out speech events to the registered listeners on a single background thread.
 */
public final class SpeechEventDispatcher {
    /**
     * Static, so every dispatcher instance shares this one worker thread. A single-thread executor
     * runs tasks one at a time in the order they were submitted, so listeners see events in the
     * order the handlers queued them. A slow listener delays every later delivery, across all
     * event kinds.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Volatile, so a reference assigned on one thread is seen by handlers running on the callback
     * thread. Several handlers branch on whether it is null before doing their extra work.
     */
    volatile MMFListener mmfListener;
    /**
     * Volatile for the same visibility across threads; each playback handler reads it once per
     * event into a local.
     */
    volatile SessionState sessionState;
    /**
     * Each listener list is also its own lock: handlers iterate it inside synchronized on that
     * list. Code that adds or removes listeners must lock the same list, or iteration can throw
     * ConcurrentModificationException.
     */
    public List<ConnectionListener> connectionListeners = new ArrayList();
    private List<Object> objectListeners = new ArrayList();
    public List<DynamicVocabularyListener> dynamicVocabularyListeners = new ArrayList();
    private List<SpeechBoundaryListener> speechBoundaryListeners = new ArrayList();
    private List<EnergyLevelListener> energyLevelListeners = new ArrayList();
    private List<Object> otherListeners = new ArrayList();
    public List<InterpretationListener> interpretationListeners = new ArrayList();
    private List<Object> extraListeners = new ArrayList();
    public List<PlaybackListener> playbackListeners = new ArrayList();
    private List<RecordingListener> recordingListeners = new ArrayList();
    /**
     * The handler references start null and are assigned outside this class. connectionHandler is
     * dereferenced by notifyConnectionLost and by the session-expired paths, which throw
     * NullPointerException until it is set.
     */
    public ConnectionListenerImpl connectionHandler = null;
    public ConnectionState connectionState = null;
    public DynamicVocabularyListenerImpl dynamicVocabularyHandler = null;
    public SpeechBoundaryListenerImpl speechBoundaryHandler = null;
    public AudioEnergyListenerImpl audioEnergyHandler = null;
    public EnergyLevelListenerImpl energyLevelHandler = null;
    public InterpretationState interpretationState = null;
    public InterpretationListenerImpl interpretationHandler = null;
    public PlaybackState playbackState = null;
    public PlaybackListenerImpl playbackHandler = null;
    public RecordingListenerImpl recordingHandler = null;

    /**
     * Handles connection lifecycle callbacks and passes each one to every entry in
     * connectionListeners through the shared executor. The vocabulary and interpretation handlers
     * also call it when they convert their session-expired errors.
     */
    public final class ConnectionListenerImpl implements ConnectionListener {
        @Override
        public final void onConnectionLost(final ConnectionLost connectionLost) {
            MMFListener.MMFConnectionStatus status;
            SpeechLog.log("onConnectionLost" + connectionLost.ˊ + " " + connectionLost.ˋ);
            if (SpeechEventDispatcher.this.mmfListener != null) {
                // Any reason other than SESSION_EXPIRED, null included, takes the
                // NETWORK_UNREACHABLE branch, because the equality test is simply false.
                if (ConnectionLost.Reason.SESSION_EXPIRED == connectionLost.ˋ) {
                    status = MMFListener.MMFConnectionStatus.SESSION_EXPIRED;
                } else {
                    status = MMFListener.MMFConnectionStatus.NETWORK_UNREACHABLE;
                }
            }
            // The lock is held only while tasks are queued, not while listeners run. Each task
            // captures its listener at queue time, so a listener removed just after this loop
            // still receives the event, and one added afterwards does not.
            synchronized (SpeechEventDispatcher.this.connectionListeners) {
                // Tasks are queued in list order and the worker runs them one at a time, so
                // listeners are called in the order they appear in the list.
                for (final ConnectionListener connectionListener : SpeechEventDispatcher.this.connectionListeners) {
                    // execute returns at once and the listener runs later on the worker thread. An
                    // exception thrown by the listener surfaces there and never reaches the code
                    // that raised the event.
                    SpeechEventDispatcher.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            connectionListener.onConnectionLost(connectionLost);
                        }
                    });
                }
            }
        }

        @Override
        public final void onConnect(final ConnectEvent connectEvent) {
            SpeechLog.log("onConnect " + connectEvent.eventId);
            if (SpeechEventDispatcher.this.mmfListener != null && connectEvent.result != null) {
                List list = connectEvent.result.ﾞ;
                if (list != null && !list.isEmpty()) {
                    new ArrayList(list);
                }
            }
            synchronized (SpeechEventDispatcher.this.connectionListeners) {
                for (final ConnectionListener connectionListener : SpeechEventDispatcher.this.connectionListeners) {
                    SpeechEventDispatcher.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            connectionListener.onConnect(connectEvent);
                        }
                    });
                }
            }
        }

        @Override
        public final void onConnectError(final ConnectError connectError) {
            MMFListener.MMFConnectionStatus status;
            SpeechLog.log("onConnectError" + connectError.ˊ + " " + connectError.ˋ);
            if (SpeechEventDispatcher.this.mmfListener != null) {
                // EXCEPTION, OTHER and APP_NOT_FOUND map to REQUEST_FAILED, and so does any reason
                // not listed, through default. APPLICATION_MUST_UPGRADE and NETWORK_UNREACHABLE
                // map to the status of the same name, and the three ILLEGAL_STATE reasons set no
                // status. The switch runs only when mmfListener is non-null, and a null reason
                // there throws NullPointerException.
                switch (connectError.ˋ) {
                    case EXCEPTION:
                    case OTHER:
                        status = MMFListener.MMFConnectionStatus.REQUEST_FAILED;
                        break;
                    case APPLICATION_MUST_UPGRADE:
                        status = MMFListener.MMFConnectionStatus.APPLICATION_MUST_UPGRADE;
                        break;
                    case APP_NOT_FOUND:
                        status = MMFListener.MMFConnectionStatus.REQUEST_FAILED;
                        break;
                    case NETWORK_UNREACHABLE:
                        status = MMFListener.MMFConnectionStatus.NETWORK_UNREACHABLE;
                        break;
                    case ILLEGAL_STATE_CONNECTED:
                    case ILLEGAL_STATE_CONNECTING_ATTEMPT:
                    case ILLEGAL_STATE_DISCONNECTING_ATTEMPT:
                        break;
                    default:
                        status = MMFListener.MMFConnectionStatus.REQUEST_FAILED;
                        break;
                }
            }
            synchronized (SpeechEventDispatcher.this.connectionListeners) {
                for (final ConnectionListener connectionListener : SpeechEventDispatcher.this.connectionListeners) {
                    SpeechEventDispatcher.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            connectionListener.onConnectError(connectError);
                        }
                    });
                }
            }
        }

        @Override
        public final void onDisconnect(final DisconnectEvent disconnectEvent) {
            SpeechLog.log("onDisconnect " + disconnectEvent.eventId);
            MMFListener listener = SpeechEventDispatcher.this.mmfListener;
            synchronized (SpeechEventDispatcher.this.connectionListeners) {
                for (final ConnectionListener connectionListener : SpeechEventDispatcher.this.connectionListeners) {
                    SpeechEventDispatcher.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            connectionListener.onDisconnect(disconnectEvent);
                        }
                    });
                }
            }
        }

        @Override
        public final void onDisconnectError(final DisconnectError disconnectError) {
            SpeechLog.log("onDisconnectError " + disconnectError.ˊ + " " + disconnectError.ˋ);
            synchronized (SpeechEventDispatcher.this.connectionListeners) {
                for (final ConnectionListener connectionListener : SpeechEventDispatcher.this.connectionListeners) {
                    SpeechEventDispatcher.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            connectionListener.onDisconnectError(disconnectError);
                        }
                    });
                }
            }
        }
    }

    public final class ConnectionState {
    }

    /**
     * Passes dynamic vocabulary results and errors to dynamicVocabularyListeners using the same
     * lock-then-queue pattern as the connection handler.
     */
    public final class DynamicVocabularyListenerImpl implements DynamicVocabularyListener {
        @Override
        public final void onDynamicVocabularySet(final DynamicVocabularySetEvent dynamicVocabularySetEvent) {
            SpeechLog.log("onDynamicVocabularySet " + dynamicVocabularySetEvent.eventId);
            synchronized (SpeechEventDispatcher.this.dynamicVocabularyListeners) {
                for (final DynamicVocabularyListener dynamicVocabularyListener : SpeechEventDispatcher.this.dynamicVocabularyListeners) {
                    SpeechEventDispatcher.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            dynamicVocabularyListener.onDynamicVocabularySet(dynamicVocabularySetEvent);
                        }
                    });
                }
            }
        }

        @Override
        public final void onDynamicVocabularyError(final DynamicVocabularyError dynamicVocabularyError) {
            SpeechLog.log("onDynamicVocabularyError " + dynamicVocabularyError.ˊ + " " + dynamicVocabularyError.ˋ);
            synchronized (SpeechEventDispatcher.this.dynamicVocabularyListeners) {
                for (final DynamicVocabularyListener dynamicVocabularyListener : SpeechEventDispatcher.this.dynamicVocabularyListeners) {
                    SpeechEventDispatcher.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            dynamicVocabularyListener.onDynamicVocabularyError(dynamicVocabularyError);
                        }
                    });
                }
            }
            // This runs after the error tasks are queued, so on the single worker thread the
            // vocabulary listeners get the error before the connection listeners get the
            // connection loss built from it. The new ConnectionLost reuses the error's ˊ and ˎ
            // values with reason SESSION_EXPIRED. For example, with two vocabulary listeners and
            // one connection listener, a SESSION_EXPIRED error queues three tasks, which run in
            // that order.
            if (DynamicVocabularyError.Reason.SESSION_EXPIRED == dynamicVocabularyError.ˋ) {
                SpeechEventDispatcher.this.connectionHandler.onConnectionLost(new ConnectionLost(dynamicVocabularyError.ˊ, ConnectionLost.Reason.SESSION_EXPIRED, dynamicVocabularyError.ˎ));
            }
        }
    }

    /**
     * Passes start-of-speech and end-of-speech events to speechBoundaryListeners, and checks
     * mmfListener before the fan-out.
     */
    public final class SpeechBoundaryListenerImpl implements SpeechBoundaryListener {
        @Override
        public final void onStartOfSpeech(final StartOfSpeechEvent startOfSpeechEvent) {
            SpeechLog.log("onStartOfSpeech " + startOfSpeechEvent.eventId);
            if (SpeechEventDispatcher.this.mmfListener != null) {
                MMFListener.MMFAudioState audioState = MMFListener.MMFAudioState.START_OF_SPEECH;
            }
            synchronized (SpeechEventDispatcher.this.speechBoundaryListeners) {
                for (final SpeechBoundaryListener speechBoundaryListener : SpeechEventDispatcher.this.speechBoundaryListeners) {
                    SpeechEventDispatcher.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            speechBoundaryListener.onStartOfSpeech(startOfSpeechEvent);
                        }
                    });
                }
            }
        }

        @Override
        public final void onEndOfSpeech(final EndOfSpeechEvent endOfSpeechEvent) {
            SpeechLog.log("onEndOfSpeech " + endOfSpeechEvent.eventId);
            if (SpeechEventDispatcher.this.mmfListener != null) {
                MMFListener.MMFAudioState audioState = MMFListener.MMFAudioState.END_OF_SPEECH;
            }
            synchronized (SpeechEventDispatcher.this.speechBoundaryListeners) {
                for (final SpeechBoundaryListener speechBoundaryListener : SpeechEventDispatcher.this.speechBoundaryListeners) {
                    SpeechEventDispatcher.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            speechBoundaryListener.onEndOfSpeech(endOfSpeechEvent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Not final, so AudioEnergyListenerImpl can extend it; its onEnergyLevel does the logging and
     * fan-out for both classes.
     */
    public class EnergyLevelListenerImpl implements EnergyLevelListener {
        @Override
        public void onEnergyLevel(final EnergyLevel energyLevel) {
            SpeechLog.log("onEnergyLevel " + energyLevel.ˊ + " " + energyLevel.ˋ);
            synchronized (SpeechEventDispatcher.this.energyLevelListeners) {
                for (final EnergyLevelListener energyLevelListener : SpeechEventDispatcher.this.energyLevelListeners) {
                    SpeechEventDispatcher.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            energyLevelListener.onEnergyLevel(energyLevel);
                        }
                    });
                }
            }
        }
    }

    /**
     * Adds only an mmfListener check before delegating, so its events reach the same
     * energyLevelListeners list through the inherited code.
     */
    public final class AudioEnergyListenerImpl extends EnergyLevelListenerImpl implements EnergyLevelListener {
        public AudioEnergyListenerImpl() {
            super();
        }

        @Override
        public final void onEnergyLevel(EnergyLevel energyLevel) {
            if (SpeechEventDispatcher.this.mmfListener != null) {
                MMFListener.MMFAudioState audioState = MMFListener.MMFAudioState.AUDIO;
            }
            // The super call does all the logging and delivery; without it, energy listeners would
            // get nothing from this handler.
            super.onEnergyLevel(energyLevel);
        }
    }

    /**
     * Passes interpretation results and errors to interpretationListeners, and turns a
     * session-expired error into a connection loss as well.
     */
    public final class InterpretationListenerImpl implements InterpretationListener {
        /**
         * Reads the list ﾞ of interpretation.ˎ only when mmfListener is set. In that case ˎ must
         * be non-null, or this throws before any listener is notified.
         */
        private void prepareResults(Interpretation interpretation) {
            if (SpeechEventDispatcher.this.mmfListener != null) {
                List list = interpretation.ˎ.ﾞ;
                if (list != null && !list.isEmpty()) {
                    new ArrayList(list);
                }
            }
        }

        @Override
        public final void onInterpretation(final Interpretation interpretation) {
            SpeechLog.log("onInterpretation " + interpretation.ˏ);
            // Called before the fan-out, so an exception here stops delivery to every
            // interpretation listener.
            prepareResults(interpretation);
            synchronized (SpeechEventDispatcher.this.interpretationListeners) {
                for (final InterpretationListener interpretationListener : SpeechEventDispatcher.this.interpretationListeners) {
                    SpeechEventDispatcher.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            interpretationListener.onInterpretation(interpretation);
                        }
                    });
                }
            }
        }

        @Override
        public final void onInterpretationError(final InterpretationError interpretationError) {
            MMFListener.MMFInterpretationStatus interpretationStatus;
            SpeechLog.log("onInterpretationError " + interpretationError.ˊ + " " + interpretationError.ˋ);
            if (SpeechEventDispatcher.this.mmfListener != null) {
                // INTERPRETATION_ERROR, OTHER, EXCEPTION, RECORD_ERROR and unlisted reasons map to
                // INTERPRETATION_ERROR, and SESSION_EXPIRED keeps its name. NETWORK_SEND maps to
                // SPEECH_CONNECTIVITY_ERROR even though its case comes after default, because case
                // order does not affect matching. CANCELLED and the three ILLEGAL_STATE reasons
                // set no status.
                switch (interpretationError.ˋ) {
                    case INTERPRETATION_ERROR:
                    case OTHER:
                    case EXCEPTION:
                    case RECORD_ERROR:
                        interpretationStatus = MMFListener.MMFInterpretationStatus.INTERPRETATION_ERROR;
                        break;
                    case SESSION_EXPIRED:
                        interpretationStatus = MMFListener.MMFInterpretationStatus.SESSION_EXPIRED;
                        break;
                    case CANCELLED:
                    case ILLEGAL_STATE_CONNECTING_ATTEMPT:
                    case ILLEGAL_STATE_DISCONNECTING_ATTEMPT:
                    case ILLEGAL_STATE_DISCONNECTED:
                        break;
                    default:
                        interpretationStatus = MMFListener.MMFInterpretationStatus.INTERPRETATION_ERROR;
                        break;
                    case NETWORK_SEND:
                        interpretationStatus = MMFListener.MMFInterpretationStatus.SPEECH_CONNECTIVITY_ERROR;
                        break;
                }
            }
            synchronized (SpeechEventDispatcher.this.interpretationListeners) {
                for (final InterpretationListener interpretationListener : SpeechEventDispatcher.this.interpretationListeners) {
                    SpeechEventDispatcher.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            interpretationListener.onInterpretationError(interpretationError);
                        }
                    });
                }
            }
            // As in the vocabulary handler, this comes after the error tasks are queued.
            // Interpretation listeners therefore see the error first, and connection listeners
            // then see a SESSION_EXPIRED connection loss built from the error's ˊ and ˎ.
            if (InterpretationError.Reason.SESSION_EXPIRED == interpretationError.ˋ) {
                SpeechEventDispatcher.this.connectionHandler.onConnectionLost(new ConnectionLost(interpretationError.ˊ, ConnectionLost.Reason.SESSION_EXPIRED, interpretationError.ˎ));
            }
        }
    }

    public final class InterpretationState {
    }

    /**
     * Passes playback started, stopped, error and queue-emptied events to playbackListeners. The
     * routers built by registerRouters call into it and may add a queue-emptied event after a stop
     * or an error.
     */
    public final class PlaybackListenerImpl implements PlaybackListener {
        @Override
        public final void onPlaybackStarted(final PlaybackStartedEvent playbackStartedEvent) {
            SpeechLog.log("onPlaybackStarted " + playbackStartedEvent.eventId);
            SessionState sessionState = SpeechEventDispatcher.this.sessionState;
            synchronized (SpeechEventDispatcher.this.playbackListeners) {
                for (final PlaybackListener playbackListener : SpeechEventDispatcher.this.playbackListeners) {
                    SpeechEventDispatcher.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            playbackListener.onPlaybackStarted(playbackStartedEvent);
                        }
                    });
                }
            }
        }

        @Override
        public final void onPlaybackStopped(final PlaybackStoppedEvent playbackStoppedEvent) {
            SpeechLog.log("onPlaybackStopped " + playbackStoppedEvent.eventId);
            SessionState sessionState = SpeechEventDispatcher.this.sessionState;
            synchronized (SpeechEventDispatcher.this.playbackListeners) {
                for (final PlaybackListener playbackListener : SpeechEventDispatcher.this.playbackListeners) {
                    SpeechEventDispatcher.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            playbackListener.onPlaybackStopped(playbackStoppedEvent);
                        }
                    });
                }
            }
        }

        @Override
        public final void onPlaybackError(final PlaybackError playbackError) {
            SpeechLog.log("onPlaybackError " + playbackError.ˊ + " " + playbackError.ˋ);
            SessionState sessionState = SpeechEventDispatcher.this.sessionState;
            synchronized (SpeechEventDispatcher.this.playbackListeners) {
                for (final PlaybackListener playbackListener : SpeechEventDispatcher.this.playbackListeners) {
                    SpeechEventDispatcher.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            playbackListener.onPlaybackError(playbackError);
                        }
                    });
                }
            }
        }

        @Override
        public final void onPlaybackQueueEmptied(final PlaybackQueueEmptiedEvent playbackQueueEmptiedEvent) {
            SpeechLog.log("onPlaybackQueueEmptied " + playbackQueueEmptiedEvent.eventId);
            SessionState sessionState = SpeechEventDispatcher.this.sessionState;
            synchronized (SpeechEventDispatcher.this.playbackListeners) {
                for (final PlaybackListener playbackListener : SpeechEventDispatcher.this.playbackListeners) {
                    SpeechEventDispatcher.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            playbackListener.onPlaybackQueueEmptied(playbackQueueEmptiedEvent);
                        }
                    });
                }
            }
        }

        /**
         * Wires one ResultDispatcher so that success values are cast to PlaybackStoppedEvent and
         * errors to PlaybackError, while progress values are filtered for PlaybackStartedEvent.
         * All three routers hold this handler, so they feed the same listener list.
         */
        public final void registerRouters(ResultDispatcher<PlaybackStoppedEvent, PlaybackError, Object> resultDispatcher) {
            resultDispatcher.onSuccess(new PlaybackStoppedRouter(this));
            resultDispatcher.onError(new PlaybackErrorRouter(this));
            resultDispatcher.onProgress(new PlaybackStartedRouter(this));
        }
    }

    /**
     * A raw EventCallback, so dispatch receives an Object and casts it; anything other than a
     * PlaybackError throws ClassCastException in the calling thread.
     */
    static final class PlaybackErrorRouter implements EventCallback {
        private final PlaybackListenerImpl handler;

        public PlaybackErrorRouter(PlaybackListenerImpl playbackListenerImpl) {
            this.handler = playbackListenerImpl;
        }

        @Override
        public final void dispatch(Object obj) {
            PlaybackError playbackError = (PlaybackError) obj;
            this.handler.onPlaybackError(playbackError);
            // When flag ᐝ is set, a queue-emptied event carrying the error's ˊ is queued right
            // after the error, so listeners see the error first and then the queue-emptied event.
            if (playbackError.ᐝ) {
                this.handler.onPlaybackQueueEmptied(new PlaybackQueueEmptiedEvent(playbackError.ˊ));
            }
        }
    }

    /**
     * Filters with instanceof instead of casting, so objects of any other type, and null, are
     * dropped without error.
     */
    static final class PlaybackStartedRouter implements EventCallback<Object> {
        private final PlaybackListenerImpl handler;

        public PlaybackStartedRouter(PlaybackListenerImpl playbackListenerImpl) {
            this.handler = playbackListenerImpl;
        }

        @Override
        public final void dispatch(Object obj) {
            if (obj instanceof PlaybackStartedEvent) {
                this.handler.onPlaybackStarted((PlaybackStartedEvent) obj);
            }
        }
    }

    static final class PlaybackStoppedRouter implements EventCallback {
        private final PlaybackListenerImpl handler;

        public PlaybackStoppedRouter(PlaybackListenerImpl playbackListenerImpl) {
            this.handler = playbackListenerImpl;
        }

        @Override
        public final void dispatch(Object obj) {
            // A null passes this cast and then throws when onPlaybackStopped reads eventId for its
            // log line; a non-null object of another type throws ClassCastException.
            PlaybackStoppedEvent playbackStoppedEvent = (PlaybackStoppedEvent) obj;
            this.handler.onPlaybackStopped(playbackStoppedEvent);
            // Same pattern as the error router: a stop that emptied the queue is followed by a
            // queue-emptied event with the same eventId, queued after the stopped event.
            if (playbackStoppedEvent.queueEmptied) {
                this.handler.onPlaybackQueueEmptied(new PlaybackQueueEmptiedEvent(playbackStoppedEvent.eventId));
            }
        }
    }

    public final class PlaybackState {
    }

    /**
     * Passes recording started, stopped and error events to recordingListeners; the started and
     * stopped handlers check mmfListener before the fan-out.
     */
    public final class RecordingListenerImpl implements RecordingListener {
        @Override
        public final void onRecordingStarted(final RecordingStartedEvent recordingStartedEvent) {
            SpeechLog.log("onRecordingStarted " + recordingStartedEvent.eventId);
            if (SpeechEventDispatcher.this.mmfListener != null) {
                MMFListener.MMFAudioState audioState = MMFListener.MMFAudioState.LISTENING;
            }
            synchronized (SpeechEventDispatcher.this.recordingListeners) {
                for (final RecordingListener recordingListener : SpeechEventDispatcher.this.recordingListeners) {
                    SpeechEventDispatcher.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            recordingListener.onRecordingStarted(recordingStartedEvent);
                        }
                    });
                }
            }
        }

        @Override
        public final void onRecordingStopped(final RecordingStoppedEvent recordingStoppedEvent) {
            SpeechLog.log("onRecordingStopped " + recordingStoppedEvent.eventId);
            if (SpeechEventDispatcher.this.mmfListener != null) {
                MMFListener.MMFAudioState audioState = MMFListener.MMFAudioState.STOPPED;
            }
            synchronized (SpeechEventDispatcher.this.recordingListeners) {
                for (final RecordingListener recordingListener : SpeechEventDispatcher.this.recordingListeners) {
                    SpeechEventDispatcher.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            recordingListener.onRecordingStopped(recordingStoppedEvent);
                        }
                    });
                }
            }
        }

        @Override
        public final void onRecordingError(final RecordingError recordingError) {
            SpeechLog.log("onRecordingError " + recordingError.ˊ + " " + recordingError.ˋ);
            synchronized (SpeechEventDispatcher.this.recordingListeners) {
                for (final RecordingListener recordingListener : SpeechEventDispatcher.this.recordingListeners) {
                    SpeechEventDispatcher.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            recordingListener.onRecordingError(recordingError);
                        }
                    });
                }
            }
        }
    }

    /**
     * Each of these static routers casts the dispatched Object to the one event type its handler
     * method takes. A wrong type throws ClassCastException in the caller's thread before anything
     * is queued.
     */
    public static final class InterpretationErrorRouter implements EventCallback {
        private final InterpretationListenerImpl handler;

        public InterpretationErrorRouter(InterpretationListenerImpl interpretationListener) {
            this.handler = interpretationListener;
        }

        @Override
        public final void dispatch(Object obj) {
            this.handler.onInterpretationError((InterpretationError) obj);
        }
    }

    public static final class InterpretationRouter implements EventCallback {
        private final InterpretationListenerImpl handler;

        public InterpretationRouter(InterpretationListenerImpl interpretationListener) {
            this.handler = interpretationListener;
        }

        @Override
        public final void dispatch(Object obj) {
            this.handler.onInterpretation((Interpretation) obj);
        }
    }

    /**
     * These are static nested classes, so each holds its handler explicitly instead of an
     * enclosing dispatcher. The handler itself is an inner instance tied to one dispatcher, and
     * that dispatcher's listener lists receive the events.
     */
    public static final class DisconnectErrorRouter implements EventCallback {
        private final ConnectionListenerImpl handler;

        public DisconnectErrorRouter(ConnectionListenerImpl connectionListener) {
            this.handler = connectionListener;
        }

        @Override
        public final void dispatch(Object obj) {
            this.handler.onDisconnectError((DisconnectError) obj);
        }
    }

    public static final class DisconnectRouter implements EventCallback {
        private final ConnectionListenerImpl handler;

        public DisconnectRouter(ConnectionListenerImpl connectionListener) {
            this.handler = connectionListener;
        }

        @Override
        public final void dispatch(Object obj) {
            this.handler.onDisconnect((DisconnectEvent) obj);
        }
    }

    public static final class ConnectErrorRouter implements EventCallback {
        private final ConnectionListenerImpl handler;

        public ConnectErrorRouter(ConnectionListenerImpl connectionListener) {
            this.handler = connectionListener;
        }

        @Override
        public final void dispatch(Object obj) {
            this.handler.onConnectError((ConnectError) obj);
        }
    }

    public static final class ConnectRouter implements EventCallback {
        private final ConnectionListenerImpl handler;

        public ConnectRouter(ConnectionListenerImpl connectionListener) {
            this.handler = connectionListener;
        }

        @Override
        public final void dispatch(Object obj) {
            this.handler.onConnect((ConnectEvent) obj);
        }
    }

    public static final class DynamicVocabularyErrorRouter implements EventCallback {
        private final DynamicVocabularyListenerImpl handler;

        public DynamicVocabularyErrorRouter(DynamicVocabularyListenerImpl dynamicVocabularyListener) {
            this.handler = dynamicVocabularyListener;
        }

        @Override
        public final void dispatch(Object obj) {
            this.handler.onDynamicVocabularyError((DynamicVocabularyError) obj);
        }
    }

    public static final class DynamicVocabularySetRouter implements EventCallback {
        private final DynamicVocabularyListenerImpl handler;

        public DynamicVocabularySetRouter(DynamicVocabularyListenerImpl dynamicVocabularyListener) {
            this.handler = dynamicVocabularyListener;
        }

        @Override
        public final void dispatch(Object obj) {
            this.handler.onDynamicVocabularySet((DynamicVocabularySetEvent) obj);
        }
    }

    /**
     * Takes the base EnergyLevelListenerImpl type, so it accepts either that class or
     * AudioEnergyListenerImpl. Objects that are not EnergyLevel, null included, are ignored.
     */
    public static final class EnergyLevelRouter implements EventCallback<Object> {
        private final EnergyLevelListenerImpl handler;

        public EnergyLevelRouter(EnergyLevelListenerImpl energyLevelListener) {
            this.handler = energyLevelListener;
        }

        @Override
        public final void dispatch(Object obj) {
            if (obj instanceof EnergyLevel) {
                this.handler.onEnergyLevel((EnergyLevel) obj);
            }
        }
    }

    public static final class SpeechBoundaryRouter implements EventCallback<Object> {
        private final SpeechBoundaryListenerImpl handler;

        public SpeechBoundaryRouter(SpeechBoundaryListenerImpl speechBoundaryListener) {
            this.handler = speechBoundaryListener;
        }

        @Override
        public final void dispatch(Object obj) {
            // Two separate checks; an object of neither type, or null, is ignored without error.
            if (obj instanceof StartOfSpeechEvent) {
                this.handler.onStartOfSpeech((StartOfSpeechEvent) obj);
            }
            if (obj instanceof EndOfSpeechEvent) {
                this.handler.onEndOfSpeech((EndOfSpeechEvent) obj);
            }
        }
    }

    public static final class RecordingEventRouter implements EventCallback<Object> {
        private final RecordingListenerImpl handler;

        public RecordingEventRouter(RecordingListenerImpl recordingListener) {
            this.handler = recordingListener;
        }

        @Override
        public final void dispatch(Object obj) {
            // An else-if chain, so the first matching type wins and objects of other types are
            // ignored. RecordingError uses this same router as the two recording events.
            if (obj instanceof RecordingStartedEvent) {
                this.handler.onRecordingStarted((RecordingStartedEvent) obj);
            } else if (obj instanceof RecordingStoppedEvent) {
                this.handler.onRecordingStopped((RecordingStoppedEvent) obj);
            } else if (obj instanceof RecordingError) {
                this.handler.onRecordingError((RecordingError) obj);
            }
        }
    }

    /**
     * Public entry point for raising a connection loss from outside the handlers. It takes the
     * same path as library callbacks, so the event is logged and queued to every connection
     * listener, and connectionHandler must already be set.
     */
    public final void notifyConnectionLost(ConnectionLost connectionLost) {
        this.connectionHandler.onConnectionLost(connectionLost);
    }
}

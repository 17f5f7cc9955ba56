// Stand-in for the Nuance Nina SDK's MMFController (the speech session controller; the SDK is not served by any registry), written
// from its callers in this project (VirtualAssistantActivity).
package com.nuance.nina.mmf;

import android.content.Context;

import com.nuance.nina.mmf.listeners.ConnectError;
import com.nuance.nina.mmf.listeners.DynamicVocabularyError;
import com.nuance.nina.mmf.listeners.InterpretationError;
import com.nuance.nina.mmf.listeners.PlaybackError;

import java.util.concurrent.atomic.AtomicLong;

import app.core.PlaybackQueueEmptiedEvent;
import app.core.PlaybackStartedEvent;
import app.core.PlaybackStoppedEvent;
import app.core.SpeechEventDispatcher;
import core.ConnectParams;
import core.RecognitionSettings;

/**
 * The one speech session of the app. This stand-in has no speech server to reach: a connect is
 * answered with ConnectError NETWORK_UNREACHABLE, and requests that need the server (prompts,
 * recognition, text meaning, vocabularies) with their ILLEGAL_STATE_DISCONNECTED errors, all
 * through the SpeechEventDispatcher ͺ. Earcons (raw resources) are reported as played.
 *
 * The member names are the ones the callers use: ʽ() the instance, ʻ() the session id, ˊ the
 * lock, ˑ the connection state, ͺ the dispatcher, ˏ the configuration, ˎ the session, ˍ the
 * request in progress.
 */
public class MMFController {

    public enum ConnectionState {
        DISCONNECTED,
        CONNECTING_ATTEMPT,
        CONNECTED,
        DISCONNECTING_ATTEMPT
    }

    public enum TextSourceType {
        USER_TEXT,
        APPLICATION_TEXT
    }

    /**
     * The open session: ˏ the application server's address.
     */
    public static final class Session {
        public String ˏ;
    }

    /**
     * A request in progress; ˊ() cancels it.
     */
    public static final class Request {
        public void ˊ() {
        }
    }

    public static final Object ˊ = new Object();
    private static MMFController instance;

    private final AtomicLong eventIds = new AtomicLong();
    private String sessionId;

    public volatile ConnectionState ˑ = ConnectionState.DISCONNECTED;
    public final SpeechEventDispatcher ͺ;
    public NinaConfiguration ˏ;
    public final Session ˎ = new Session();
    public Request ˍ;

    private MMFController() {
        ͺ = new SpeechEventDispatcher();
        ͺ.connectionHandler = ͺ.new ConnectionListenerImpl();
        ͺ.dynamicVocabularyHandler = ͺ.new DynamicVocabularyListenerImpl();
        ͺ.speechBoundaryHandler = ͺ.new SpeechBoundaryListenerImpl();
        ͺ.energyLevelHandler = ͺ.new EnergyLevelListenerImpl();
        ͺ.audioEnergyHandler = ͺ.new AudioEnergyListenerImpl();
        ͺ.interpretationHandler = ͺ.new InterpretationListenerImpl();
        ͺ.playbackHandler = ͺ.new PlaybackListenerImpl();
        ͺ.recordingHandler = ͺ.new RecordingListenerImpl();
    }

    public static synchronized MMFController ʽ() {
        if (instance == null) {
            instance = new MMFController();
        }
        return instance;
    }

    /**
     * @return the open session's id, or null without a session
     */
    public static String ʻ() {
        return ʽ().sessionId;
    }

    /**
     * Connects with the configuration ˏ; returns the connect request's id (VirtualAssistantActivity retries on -1).
     */
    public long ˊ(Context context, ConnectParams params) {
        long eventId = eventIds.incrementAndGet();
        if (ˏ != null && ˏ.ˉ != null) {
            ˎ.ˏ = ˏ.ˉ + ":" + ˏ.ˌ;
        }
        ˑ = ConnectionState.DISCONNECTED;
        ͺ.connectionHandler.onConnectError(new ConnectError(eventId, ConnectError.Reason.NETWORK_UNREACHABLE, "No speech server is reachable"));
        return eventId;
    }

    /**
     * Disconnects.
     */
    public void ˊ() {
        ˑ = ConnectionState.DISCONNECTED;
        sessionId = null;
    }

    /**
     * Plays an earcon (a raw resource).
     *
     * @return the playback's event id
     */
    public long ˊ(int rawResourceId) {
        long eventId = eventIds.incrementAndGet();
        ͺ.playbackHandler.onPlaybackStarted(new PlaybackStartedEvent(eventId));
        ͺ.playbackHandler.onPlaybackStopped(new PlaybackStoppedEvent(eventId, true));
        ͺ.playbackHandler.onPlaybackQueueEmptied(new PlaybackQueueEmptiedEvent(eventId));
        return eventId;
    }

    /**
     * Speaks a prompt.
     *
     * @return the playback's event id
     */
    public long ˊ(String prompt, PromptType promptType) {
        long eventId = eventIds.incrementAndGet();
        ͺ.playbackHandler.onPlaybackError(new PlaybackError(eventId, PlaybackError.Reason.OTHER, true));
        ͺ.playbackHandler.onPlaybackQueueEmptied(new PlaybackQueueEmptiedEvent(eventId));
        return eventId;
    }

    /**
     * Sends the dynamic vocabularies.
     */
    public void ˊ(DynamicVocabulary[] vocabularies) {
        ͺ.dynamicVocabularyHandler.onDynamicVocabularyError(new DynamicVocabularyError(eventIds.incrementAndGet(), DynamicVocabularyError.Reason.ILLEGAL_STATE_DISCONNECTED, "Not connected"));
    }

    /**
     * Asks the meaning of a text.
     */
    public void ˊ(String text, TextSourceType sourceType) {
        interpretationNotConnected();
    }

    /**
     * Starts listening with the given settings.
     */
    public void ˊ(RecognitionSettings settings) {
        interpretationNotConnected();
    }

    /**
     * Starts a recognition of the given kind.
     */
    public void ˊ(SpeechInterpreter.c kind, RecognitionSettings settings) {
        interpretationNotConnected();
    }

    private void interpretationNotConnected() {
        ͺ.interpretationHandler.onInterpretationError(new InterpretationError(eventIds.incrementAndGet(), InterpretationError.Reason.ILLEGAL_STATE_DISCONNECTED, "Not connected"));
    }

    /**
     * Stops the playback; nothing plays here past its events.
     */
    public void ˋ() {
    }

    /**
     * Stops the recording; nothing records here.
     */
    public void ˎ() {
    }

    /**
     * Empties the prompt queue; no prompt waits here.
     */
    public void ᐝ() {
    }

    /**
     * Cancels the interpretation in progress.
     */
    public void ˏ() {
        synchronized (ˊ) {
            if (ˍ != null) {
                ˍ.ˊ();
                ˍ = null;
            }
        }
    }
}

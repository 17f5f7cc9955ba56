// Stand-in for the Nuance Nina SDK's MMFListener (the states it reports; the SDK is not served by any registry), written from
// its callers in this project (SpeechEventDispatcher).
package com.nuance.nina.mmf;

/**
 * The states the SDK reports to its application listener.
 */
public interface MMFListener {

    enum MMFConnectionStatus {
        SESSION_EXPIRED,
        NETWORK_UNREACHABLE,
        REQUEST_FAILED,
        APPLICATION_MUST_UPGRADE
    }

    enum MMFAudioState {
        LISTENING,
        START_OF_SPEECH,
        END_OF_SPEECH,
        AUDIO,
        STOPPED
    }

    enum MMFInterpretationStatus {
        INTERPRETATION_ERROR,
        SESSION_EXPIRED,
        SPEECH_CONNECTIVITY_ERROR
    }
}

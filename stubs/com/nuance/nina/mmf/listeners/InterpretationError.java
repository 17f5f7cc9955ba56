// Stand-in for the Nuance Nina SDK's InterpretationError (an event of its listeners; the SDK is not served by any registry), written from
// its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package com.nuance.nina.mmf.listeners;

/**
 * An interpretation that failed. The field names are the ones the callers read: ˊ the event id, ˋ the reason, ˎ the
 * message.
 */
public class InterpretationError {

    public enum Reason {
        ILLEGAL_STATE_CONNECTING_ATTEMPT,
        ILLEGAL_STATE_DISCONNECTING_ATTEMPT,
        ILLEGAL_STATE_DISCONNECTED,
        INTERPRETATION_ERROR,
        RECORD_ERROR,
        EXCEPTION,
        SESSION_EXPIRED,
        NETWORK_SEND,
        CANCELLED,
        RECORDING_IN_PROGRESS,
        INTERPRETATION_IN_PROGRESS,
        OTHER
    }

    public final long ˊ;
    public final Reason ˋ;
    public final String ˎ;

    public InterpretationError(long eventId, Reason reason, String message) {
        this.ˊ = eventId;
        this.ˋ = reason;
        this.ˎ = message;
    }
}

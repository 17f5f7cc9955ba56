// Stand-in for the Nuance Nina SDK's DynamicVocabularyError (an event of its listeners; the SDK is not served by any registry), written from
// its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package com.nuance.nina.mmf.listeners;

/**
 * A dynamic vocabulary the server did not take. The field names are the ones the callers read: ˊ the event id, ˋ the reason, ˎ the
 * message.
 */
public class DynamicVocabularyError {

    public enum Reason {
        ILLEGAL_STATE_CONNECTING_ATTEMPT,
        ILLEGAL_STATE_DISCONNECTING_ATTEMPT,
        ILLEGAL_STATE_DISCONNECTED,
        SESSION_EXPIRED,
        NULL_TEXT,
        EMPTY_TEXT,
        INTERPRETATION_IN_PROGRESS,
        EXCEPTION,
        OTHER
    }

    public final long ˊ;
    public final Reason ˋ;
    public final String ˎ;

    public DynamicVocabularyError(long eventId, Reason reason, String message) {
        this.ˊ = eventId;
        this.ˋ = reason;
        this.ˎ = message;
    }
}

// Stand-in for the Nuance Nina SDK's PlaybackError (an event of its listeners; the SDK is not served by any registry), written from
// its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package com.nuance.nina.mmf.listeners;

/**
 * A prompt that could not be played. The field names are the ones the callers read: ˊ the event
 * id, ˋ the reason, ᐝ whether the prompt queue is now empty.
 */
public class PlaybackError {

    public enum Reason {
        EXCEPTION,
        OTHER
    }

    public final long ˊ;
    public final Reason ˋ;
    public final boolean ᐝ;

    public PlaybackError(long eventId, Reason reason, boolean queueEmptied) {
        this.ˊ = eventId;
        this.ˋ = reason;
        this.ᐝ = queueEmptied;
    }
}

// Stand-in for the Nuance Nina SDK's PlaybackStoppedEvent, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

/**
 * A prompt stopped playing; queueEmptied when no prompt is left.
 */
public class PlaybackStoppedEvent {
    public final long eventId;
    public final boolean queueEmptied;

    public PlaybackStoppedEvent(long eventId, boolean queueEmptied) {
        this.eventId = eventId;
        this.queueEmptied = queueEmptied;
    }
}

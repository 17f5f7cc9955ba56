// Stand-in for the Nuance Nina SDK's PlaybackQueueEmptiedEvent, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

/**
 * The last queued prompt has played.
 */
public class PlaybackQueueEmptiedEvent {
    public final long eventId;

    public PlaybackQueueEmptiedEvent(long eventId) {
        this.eventId = eventId;
    }
}

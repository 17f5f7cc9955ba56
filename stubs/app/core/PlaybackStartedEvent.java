// Stand-in for the Nuance Nina SDK's PlaybackStartedEvent, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

/**
 * A prompt started to play.
 */
public class PlaybackStartedEvent {
    public final long eventId;

    public PlaybackStartedEvent(long eventId) {
        this.eventId = eventId;
    }
}

// Stand-in for the Nuance Nina SDK's RecordingStartedEvent, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

/**
 * The microphone started recording.
 */
public class RecordingStartedEvent {
    public final long eventId;

    public RecordingStartedEvent(long eventId) {
        this.eventId = eventId;
    }
}

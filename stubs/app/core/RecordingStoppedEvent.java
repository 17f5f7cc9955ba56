// Stand-in for the Nuance Nina SDK's RecordingStoppedEvent, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

/**
 * The microphone stopped recording.
 */
public class RecordingStoppedEvent {
    public final long eventId;

    public RecordingStoppedEvent(long eventId) {
        this.eventId = eventId;
    }
}

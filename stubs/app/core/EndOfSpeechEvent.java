// Stand-in for the Nuance Nina SDK's EndOfSpeechEvent, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

/**
 * The user stopped speaking.
 */
public class EndOfSpeechEvent {
    public final long eventId;

    public EndOfSpeechEvent(long eventId) {
        this.eventId = eventId;
    }
}

// Stand-in for the Nuance Nina SDK's StartOfSpeechEvent, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

/**
 * The user started to speak.
 */
public class StartOfSpeechEvent {
    public final long eventId;

    public StartOfSpeechEvent(long eventId) {
        this.eventId = eventId;
    }
}

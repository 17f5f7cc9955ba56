// Stand-in for the Nuance Nina SDK's DisconnectEvent, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

/**
 * A session that ended.
 */
public class DisconnectEvent {
    public final long eventId;

    public DisconnectEvent(long eventId) {
        this.eventId = eventId;
    }
}

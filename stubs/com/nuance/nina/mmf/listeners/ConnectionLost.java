// Stand-in for the Nuance Nina SDK's ConnectionLost (an event of its listeners; the SDK is not served by any registry), written from
// its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package com.nuance.nina.mmf.listeners;

/**
 * A session that dropped. The field names are the ones the callers read: ˊ the event id, ˋ the reason, ˎ the
 * message.
 */
public class ConnectionLost {

    public enum Reason {
        SESSION_EXPIRED,
        NETWORK_UNREACHABLE,
        OTHER
    }

    public final long ˊ;
    public final Reason ˋ;
    public final String ˎ;

    public ConnectionLost(long eventId, Reason reason, String message) {
        this.ˊ = eventId;
        this.ˋ = reason;
        this.ˎ = message;
    }
}

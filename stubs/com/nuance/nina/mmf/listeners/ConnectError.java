// Stand-in for the Nuance Nina SDK's ConnectError (an event of its listeners; the SDK is not served by any registry), written from
// its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package com.nuance.nina.mmf.listeners;

/**
 * A connect attempt that failed. The field names are the ones the callers read: ˊ the event id, ˋ the reason, ˎ the
 * message.
 */
public class ConnectError {

    public enum Reason {
        ILLEGAL_STATE_CONNECTED,
        ILLEGAL_STATE_CONNECTING_ATTEMPT,
        ILLEGAL_STATE_DISCONNECTING_ATTEMPT,
        APPLICATION_MUST_UPGRADE,
        NETWORK_UNREACHABLE,
        EXCEPTION,
        APP_NOT_FOUND,
        OTHER,
        SECURITY_ERROR
    }

    public final long ˊ;
    public final Reason ˋ;
    public final String ˎ;

    public ConnectError(long eventId, Reason reason, String message) {
        this.ˊ = eventId;
        this.ˋ = reason;
        this.ˎ = message;
    }
}

// Stand-in for the Nuance Nina SDK's ConnectEvent, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

import java.util.List;

/**
 * A session that opened, with what the server answered.
 */
public class ConnectEvent {

    /**
     * The server's answer to the connect: ﾞ its notes.
     */
    public static class Result {
        public List<String> ﾞ;
    }

    public final long eventId;
    public final Result result;

    public ConnectEvent(long eventId, Result result) {
        this.eventId = eventId;
        this.result = result;
    }
}

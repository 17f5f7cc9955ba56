// Stand-in for the Adjust SDK's event (the Adjust SDK is not served by Maven Central), written from
// its caller (AdjustTracker): an event named by its event token.
package app.core;

public final class TrackingEvent {
    public final String eventToken;

    public TrackingEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}

// Stand-in for the Adjust SDK's default-instance holder (the Adjust SDK is not served by Maven
// Central), written from its caller (PfmApplication): the tracker once made, and the app token and
// secret the tracker's config takes from it.
package app.core;

import core.TrackerFactory;

public final class AdjustInitState {
    /** The tracker, null until PfmApplication makes it. */
    public TrackerFactory.Tracker adjustInstance;
    public String appToken;
    public String appSecret;
}

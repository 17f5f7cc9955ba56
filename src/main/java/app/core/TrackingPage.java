package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the analytics, named by the URL it opens under, with the variables that an earlier
 * page of the same job gathered for it (a page's {@code getTrackingPages()}). When that URL opens,
 * AnalyticsTracker.trackPage sends them as the page's data.
 */
public final class TrackingPage {
    public final String pageName;
    public final List<TrackingParameter> parameters = new ArrayList<>();

    public TrackingPage(String pageName) {
        this.pageName = pageName;
    }
}

package app.core;

import com.solrotro.pfm.output.activityfeed.ActivityFeedMobileOutputContainer;

/**
 * Activity feed card of the dashboard, answered with ActivityFeedMobileOutputContainer.
 */
public final class ActivityFeedTask extends ListItemFactory {
    public ActivityFeedTask() {
        super(RequestType.BASE_URL + "activityfeed.json", ActivityFeedMobileOutputContainer.class.getName());
    }
}

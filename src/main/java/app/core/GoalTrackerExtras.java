package app.core;

import com.solrotro.pfm.output.goaltracker.GoalTrackerMobileOutputContainer;

/**
 * Service of the cs//acandpr/goaltrackerlist route:
 * RequestType.GOAL_TRACKER_MOBILE_OUTPUT_CONTAINER, answered with
 * GoalTrackerMobileOutputContainer.
 */
public final class GoalTrackerExtras extends ListItemFactory {
    public GoalTrackerExtras() {
        super(RequestType.GOAL_TRACKER_MOBILE_OUTPUT_CONTAINER, GoalTrackerMobileOutputContainer.class.getName());
    }
}

package app.core;

import com.solrotro.pfm.output.goaltracker.GoalTrackerSpendAccumulateOutputContainer;

/**
 * Service request of the goal tracker spend accumulate step, answered with GoalTrackerSpendAccumulateOutputContainer.
 */
public final class GoalTrackerSpendAccumulateService extends ListItemFactory {
    public GoalTrackerSpendAccumulateService() {
        super(RequestType.BASE_URL + "goaltrackerspendaccumulate.json", GoalTrackerSpendAccumulateOutputContainer.class.getName());
    }
}

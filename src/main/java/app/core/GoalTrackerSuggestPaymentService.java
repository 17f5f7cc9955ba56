package app.core;

import com.solrotro.pfm.output.goaltracker.GoalTrackerSuggestPaymentMobileOutputContainer;

/**
 * Service request of the goal tracker suggest payment step, answered with GoalTrackerSuggestPaymentMobileOutputContainer.
 */
public final class GoalTrackerSuggestPaymentService extends ListItemFactory {
    public GoalTrackerSuggestPaymentService() {
        super(RequestType.BASE_URL + "goaltrackersuggestpayment.json", GoalTrackerSuggestPaymentMobileOutputContainer.class.getName());
    }
}

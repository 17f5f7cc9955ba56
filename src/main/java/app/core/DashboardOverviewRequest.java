package app.core;

import com.solrotro.pfm.output.dashboardoverview.DashboardOverviewMobileOutput;

/**
 * Service of the cs//activityfeed route: RequestType.DASHBOARD_OVERVIEW_MOBILE, answered with
 * DashboardOverviewMobileOutput.
 */
public final class DashboardOverviewRequest extends ListItemFactory {
    public DashboardOverviewRequest() {
        super(RequestType.DASHBOARD_OVERVIEW_MOBILE, DashboardOverviewMobileOutput.class.getName());
    }
}

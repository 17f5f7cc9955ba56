package core;

import com.solrotro.pfm.activity.DashBoardActivity;

/** The account pages' group (see Route). */
public final class AccountRoute extends Route {
    public AccountRoute() {
        routes.put("cs//dashboard", new NavigationTarget.RouteInfo(DashBoardActivity.class));
    }
}

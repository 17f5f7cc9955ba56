package core;

import com.solrotro.pfm.activity.login.CepsifrematikSetPinActivity;
import com.solrotro.pfm.activity.publicpage.PublicPageActivity;

/**
 * The login pages' group (see Route): the cs//login/ pages the code navigates to, each with its
 * screen. A login screen still on left-out.txt gets its route here when it comes into the build.
 */
public final class LoginRoute extends Route {
    public LoginRoute() {
        routes.put("cs//login/publicpage", new NavigationTarget.RouteInfo(PublicPageActivity.class));
        routes.put("cs//login/csmsetpin", new NavigationTarget.RouteInfo(CepsifrematikSetPinActivity.class));
    }
}

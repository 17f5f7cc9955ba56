package core;

import app.core.InstantAddressUpdateEntryBinding;
import com.solrotro.pfm.activity.trans.instantoperation.InstantAddressUpdateActivity;
import com.solrotro.pfm.activity.trans.instantoperation.InstantNewEmailAddressActivity;
import com.solrotro.pfm.activity.trans.instantoperation.InstantNewPhoneNumberActivity;

/** The profile pages' group (see Route). */
public final class ProfileRoute extends Route {
    public ProfileRoute() {
        routes.put("cs//instant/emailAddress/new", new NavigationTarget.RouteInfo(InstantNewEmailAddressActivity.class));
        routes.put("cs//instant/address/update", new NavigationTarget.RouteInfo(InstantAddressUpdateActivity.class, new InstantAddressUpdateEntryBinding(), 0, 0));
        routes.put("cs//instant/phoneNumber/new", new NavigationTarget.RouteInfo(InstantNewPhoneNumberActivity.class));
    }
}

package core;

import app.core.ApplicationPermissionsListBinding;
import app.core.PromotionCodeEntryMobileOutputSpec2;
import app.core.PromotionCodeMobileOutputSpec;
import app.core.QRSettingsBinding;
import com.solrotro.pfm.activity.DefinitionsActivity;
import com.solrotro.pfm.activity.settings.ApplicationPermissionsListActivity;
import com.solrotro.pfm.activity.settings.EmergencySettingsActivity;
import com.solrotro.pfm.activity.settings.QRSettingsActivity;
import com.solrotro.pfm.activity.settings.SecuritySettingsActivity;
import com.solrotro.pfm.activity.trans.EnterPromotionCodeActivity;
import com.solrotro.pfm.activity.trans.SendInvitationToFriendActivity;

/** The settings pages' group (see Route). */
public final class SettingsRoute extends Route {
    public SettingsRoute() {
        routes.put("cs//appl/definitions/entry", new NavigationTarget.RouteInfo(DefinitionsActivity.class));
        routes.put("cs//secure/sendinvitationview", new NavigationTarget.RouteInfo(SendInvitationToFriendActivity.class, new PromotionCodeMobileOutputSpec(), 0, 0));
        routes.put("cs//public/sendinvitationview", new NavigationTarget.RouteInfo(SendInvitationToFriendActivity.class, new PromotionCodeMobileOutputSpec(), 0, 0));
        routes.put("cs//secure/enterpromotionview", new NavigationTarget.RouteInfo(EnterPromotionCodeActivity.class, new PromotionCodeEntryMobileOutputSpec2(), 0, 0));
        routes.put("cs//public/enterpromotionview", new NavigationTarget.RouteInfo(EnterPromotionCodeActivity.class, new PromotionCodeEntryMobileOutputSpec2(), 0, 0));
        routes.put("cs//profile/loginandsecuritysettings/securitysettings", new NavigationTarget.RouteInfo(SecuritySettingsActivity.class));
        routes.put("cs//settings/applicationpermissionslist", new NavigationTarget.RouteInfo(ApplicationPermissionsListActivity.class, new ApplicationPermissionsListBinding(), 0, 0));
        routes.put("cs//profile/emergencysettings", new NavigationTarget.RouteInfo(EmergencySettingsActivity.class));
        routes.put("cs//settings/qr", new NavigationTarget.RouteInfo(QRSettingsActivity.class, new QRSettingsBinding(), 0, 0));
    }
}

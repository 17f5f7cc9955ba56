package core;

import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.loginandengagement.profile.EcologicalToggleActivity;
import com.solrotro.mobilebanking.loginandengagement.profile.ui.PrivacyAndPersonalDataSettingsActivity;
import com.solrotro.mobilebanking.loginandengagement.profile.ui.SecurityAndPrivacySettingsActivity;
import com.solrotro.mobilebanking.loginandengagement.profile.ui.SecurityTipsInfoActivity;

/** The settings pages' group (see Route). */
public final class SettingsRoute extends Route {
    public SettingsRoute() {
        // modules: the login-and-engagement module's security and privacy pages (ProfileActivity's row, its rows)
        routes.put("cs//settings/securityandprivacysettings", new NavigationTarget.RouteInfo(SecurityAndPrivacySettingsActivity.class, new app.core.LoginAndSecuritySettingsPageEntryBinding(), R.string.profile_settings_security_and_privacy, 0));
        routes.put("cs//settings/privacyandpersonaldata", new NavigationTarget.RouteInfo(PrivacyAndPersonalDataSettingsActivity.class, new app.core.PrivacyAndPersonalDataEntryBinding(), R.string.privacy_and_personal_data, 0));
        routes.put("cs//settings/ecologicalstatusapprovals", new NavigationTarget.RouteInfo(EcologicalToggleActivity.class, new app.core.KvkkActiveBinding(), R.string.ecological_status_approval, 0));
        routes.put("cs//settings/securitytipsinfo", new NavigationTarget.RouteInfo(SecurityTipsInfoActivity.class, new app.core.SecurityTipsInfoBinding(), R.string.security_tips, 0));
    }
}

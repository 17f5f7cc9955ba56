package app.core;

import com.solrotro.pfm.output.settings.LoginAndSecuritySettingsPageEntryMobileOutput;

/**
 * The security and privacy settings page's entry service: the last successful login and the
 * devices the customer logs in from (LoginAndSecuritySettingsPageEntryMobileOutput).
 */
public final class LoginAndSecuritySettingsPageEntryBinding extends ListItemFactory {
    public LoginAndSecuritySettingsPageEntryBinding() {
        super(RequestType.BASE_URL + "loginandsecuritysettingspageentry.json", LoginAndSecuritySettingsPageEntryMobileOutput.class.getName());
    }
}

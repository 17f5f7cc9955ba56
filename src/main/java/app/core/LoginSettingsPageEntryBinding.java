package app.core;

import com.solrotro.pfm.output.settings.LoginSettingsPageEntryMobileOutput;

/**
 * Service of the login settings page (cs//settings/csgarantilogin,
 * cs//profile/loginandsecuritysettings/loginsettings): LoginSettingsPageEntryMobileInput, answered
 * with LoginSettingsPageEntryMobileOutput.
 */
public final class LoginSettingsPageEntryBinding extends ListItemFactory {
    public LoginSettingsPageEntryBinding() {
        super(RequestType.BASE_URL + "loginsettingspageentry.json", LoginSettingsPageEntryMobileOutput.class.getName());
    }
}

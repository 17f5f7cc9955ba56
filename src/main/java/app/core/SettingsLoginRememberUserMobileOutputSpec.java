package app.core;

import com.solrotro.pfm.output.settings.login.SettingsLoginRememberUserMobileOutput;

/**
 * Stores the remember-me choice (SettingsLoginRememberUserMobileInput) while the device token is
 * not in use (settings modes 1 and 2), answered with SettingsLoginRememberUserMobileOutput.
 */
public final class SettingsLoginRememberUserMobileOutputSpec extends ListItemFactory {
    public SettingsLoginRememberUserMobileOutputSpec() {
        super(RequestType.BASE_URL + "settingsloginrememberuser.json", SettingsLoginRememberUserMobileOutput.class.getName());
    }
}

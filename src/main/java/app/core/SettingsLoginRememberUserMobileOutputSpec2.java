package app.core;

import com.solrotro.pfm.output.settings.login.SettingsLoginRememberUserMobileOutput;

/**
 * Stores the remember-me choice (SettingsLoginRememberUserMobileInput) while the device token is
 * in use (settings mode 0), answered with SettingsLoginRememberUserMobileOutput.
 */
public final class SettingsLoginRememberUserMobileOutputSpec2 extends ListItemFactory {
    public SettingsLoginRememberUserMobileOutputSpec2() {
        super(RequestType.BASE_URL + "settingsloginrememberusertokenized.json", SettingsLoginRememberUserMobileOutput.class.getName());
    }
}

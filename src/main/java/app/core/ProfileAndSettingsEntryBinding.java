package app.core;

import com.solrotro.pfm.output.settings.ProfileAndSettingsEntryMobileOutput;

/**
 * Service of the profile and settings page (cs//profile/list, ProfileActivity), answered with
 * ProfileAndSettingsEntryMobileOutput: the token flags and which optional rows show.
 */
public final class ProfileAndSettingsEntryBinding extends ListItemFactory {
    public ProfileAndSettingsEntryBinding() {
        super(RequestType.BASE_URL + "profileandsettingsentry.json", ProfileAndSettingsEntryMobileOutput.class.getName());
    }
}

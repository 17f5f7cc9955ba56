package app.core;

import com.solrotro.pfm.output.socialnetwork.SocialNetworkSettingsEntryOutput;

/**
 * Social network settings of the customer, answered with SocialNetworkSettingsEntryOutput.
 */
public final class SocialNetworkSettingsEntryOutputSpec extends ListItemFactory {
    public SocialNetworkSettingsEntryOutputSpec() {
        super(RequestType.BASE_URL + "socialnetworksettingsentry.json", SocialNetworkSettingsEntryOutput.class.getName());
    }
}

package app.core;

import com.solrotro.pfm.output.discoverhub.DiscoverHubEntryMobileOutput;

/**
 * Service of the discover hub's insights (empty input): RequestType.BASE_URL + "discoverhubentry.json",
 * answered with DiscoverHubEntryMobileOutput.
 */
public final class DiscoverHubEntryService extends ListItemFactory {
    public DiscoverHubEntryService() {
        super(RequestType.BASE_URL + "discoverhubentry.json", DiscoverHubEntryMobileOutput.class.getName());
    }
}

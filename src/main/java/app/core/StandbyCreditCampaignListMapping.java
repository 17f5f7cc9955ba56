package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

/**
 * Service request of the standby credit apply nw step, answered with StandbyCreditApply1NwMobileOutput.
 */
public final class StandbyCreditCampaignListMapping extends ListItemFactory {
    public StandbyCreditCampaignListMapping() {
        super(RequestType.BASE_URL + "standbycreditapply1nw.json", StandbyCreditApply1NwMobileOutput.class.getName());
    }
}

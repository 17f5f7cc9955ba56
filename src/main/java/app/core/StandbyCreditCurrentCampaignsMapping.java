package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyCurrentCampaignsModelNwOutput;

/**
 * Service of the current standby credit campaigns: RequestType.BASE_URL + "standbycreditcurrentcampaigns.json", answered with StandbyCreditApplyCurrentCampaignsModelNwOutput.
 */
public final class StandbyCreditCurrentCampaignsMapping extends ListItemFactory {
    public StandbyCreditCurrentCampaignsMapping() {
        super(RequestType.BASE_URL + "standbycreditcurrentcampaigns.json", StandbyCreditApplyCurrentCampaignsModelNwOutput.class.getName());
    }
}

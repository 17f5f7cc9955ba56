package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyCurrentCampaignsModelNwOutput;

/**
 * Fetches the current standby credit campaigns of a product without a user session (public), answered with StandbyCreditApplyCurrentCampaignsModelNwOutput.
 */
public final class StandbyCreditApplyCurrentCampaignsMapping2 extends ListItemFactory {
    public StandbyCreditApplyCurrentCampaignsMapping2() {
        super(RequestType.BASE_URL + "standbycreditapplycurrentcampaignspublicnw.json", StandbyCreditApplyCurrentCampaignsModelNwOutput.class.getName());
    }
}

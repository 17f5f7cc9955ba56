package app.core;

import com.gt.garanti.ws.output.sendInvitation.MgmCampaignListMobileOutput;

/**
 * The member-get-member campaigns (the profile's invite row when the new page is on), answered
 * with MgmCampaignListMobileOutput.
 */
public final class MgmCampaignListBinding extends ListItemFactory {
    public MgmCampaignListBinding() {
        super(RequestType.BASE_URL + "mgmcampaignlist.json", MgmCampaignListMobileOutput.class.getName());
    }
}

package com.gt.garanti.ws.output.sendInvitation;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

/** The member-get-member campaigns the customer takes part in (the profile's campaigns row). */
public class MgmCampaignListMobileOutput extends BaseGsonOutput {

	public List<MgmCampaignMobileOutput> mgmCampaignList;

}

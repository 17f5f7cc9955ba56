package com.gt.garanti.ws.output.sendInvitation;

import com.solrotro.android.bean.BaseGsonOutput;

/** One member-get-member campaign: its name and what the customer gets from it. */
public class MgmCampaignMobileOutput extends BaseGsonOutput {

	public String campaignName;

	public String campaignDescription;

}

package com.gt.garanti.ws.output.sendInvitation;

import com.solrotro.android.bean.BaseGsonOutput;

/** The member-get-member campaigns page's entry (cs//PromotionCampaign/List). */
public class MgmCampaignListMobileOutput extends BaseGsonOutput {
}

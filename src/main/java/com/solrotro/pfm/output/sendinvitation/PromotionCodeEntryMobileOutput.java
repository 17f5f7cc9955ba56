package com.solrotro.pfm.output.sendinvitation;

import com.solrotro.android.bean.BaseGsonOutput;

public class PromotionCodeEntryMobileOutput extends BaseGsonOutput {

	public String campaignHeaderTitle;

}

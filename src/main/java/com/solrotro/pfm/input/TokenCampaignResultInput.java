package com.solrotro.pfm.input;

import com.solrotro.android.bean.BaseGsonInput;

public class TokenCampaignResultInput extends BaseGsonInput {

	public int campaignResult;

	public String itemValue;

}

package com.solrotro.pfm.input.application;

import com.solrotro.android.bean.BaseGsonInput;

public class PublicMarketInput extends BaseGsonInput {

	public String treasuryBasedAccessToken;

}

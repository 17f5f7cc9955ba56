package com.solrotro.pfm.input;

import com.solrotro.android.bean.BaseGsonInput;

public class RateAppResultInput extends BaseGsonInput {

	public int campaignResult;

}

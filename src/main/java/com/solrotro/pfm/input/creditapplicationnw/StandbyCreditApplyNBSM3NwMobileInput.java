package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditApplyNBSM3NwMobileInput extends BaseGsonInput {

	public String answer;

}

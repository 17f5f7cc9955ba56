package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditCompletionNwMobileInput extends BaseGsonInput {

	public String utilization;

}

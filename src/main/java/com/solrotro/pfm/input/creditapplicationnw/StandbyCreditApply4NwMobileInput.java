package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditApply4NwMobileInput extends BaseGsonInput {

	public String result;

}

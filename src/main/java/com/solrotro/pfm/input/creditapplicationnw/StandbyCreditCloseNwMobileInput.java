package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditCloseNwMobileInput extends BaseGsonInput {

	public String account;

}

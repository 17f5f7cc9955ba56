package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditChangeNwMobileInput extends BaseGsonInput {

	public String account;

	public String accountTl;

	public String accountYp;

}

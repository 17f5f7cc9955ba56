package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class CreditUtilizationEntryNwMobileInput extends BaseGsonInput {

	public String applicationValue;

	public String applicationResult;

	public String flagLimitAutoInc;

}

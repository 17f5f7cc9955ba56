package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class CreditUtilizationGetNwMobileInput extends BaseGsonInput {

	public boolean fromCreditApplication;

}

package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class CreditAccountMainFirmInfoMobileInput extends BaseGsonInput {

	public String userCustomerNum;

	public String isFirstTry;

}

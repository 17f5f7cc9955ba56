package com.solrotro.pfm.input.credits;

import com.solrotro.android.bean.BaseGsonInput;

public class CreditAccountPaymentRefreshInput extends BaseGsonInput {

	public String selectedHesap;

	public String creditRadioValue;

}

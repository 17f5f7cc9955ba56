package com.solrotro.pfm.input.mortgagelead;

import com.solrotro.android.bean.BaseGsonInput;

public class MortgageLeadMobileOkInput extends BaseGsonInput {

	public String telephoneNumber;

}

package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class CreditUtilizationCancelNwMobileInput extends BaseGsonInput {

	public String selectedCredit;

}

package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class CreditUtilizationNwMobileInput extends BaseGsonInput {

	public String accountCloseA11;

	public String accountCloseT11;

	public String accountCloseA12;

	public String accountCloseT12;

	public String accountCloseT13;

}

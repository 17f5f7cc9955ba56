package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class CreditUtilizationNwMobileInput extends BaseGsonInput {

	public boolean accountCloseA11;

	public boolean accountCloseT11;

	public boolean accountCloseA12;

	public boolean accountCloseT12;

	public boolean accountCloseT13;

}

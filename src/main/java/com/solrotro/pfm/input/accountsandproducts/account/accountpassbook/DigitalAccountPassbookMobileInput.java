package com.solrotro.pfm.input.accountsandproducts.account.accountpassbook;

import com.solrotro.android.bean.BaseGsonInput;

public class DigitalAccountPassbookMobileInput extends BaseGsonInput {

	public boolean fromAccountOpen;

	public String passbookPreference;

	public void setFromAccountOpen(boolean p0) {
		this.fromAccountOpen = p0;
	}

}

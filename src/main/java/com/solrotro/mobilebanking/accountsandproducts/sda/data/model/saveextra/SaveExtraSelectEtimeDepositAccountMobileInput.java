package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.saveextra;

import com.solrotro.android.bean.BaseGsonInput;

public class SaveExtraSelectEtimeDepositAccountMobileInput extends BaseGsonInput {

	/** The chosen time deposit account's key. */
	public String itemValue;

	public SaveExtraSelectEtimeDepositAccountMobileInput() {
	}

	public SaveExtraSelectEtimeDepositAccountMobileInput(String itemValue) {
		this.itemValue = itemValue;
	}

}

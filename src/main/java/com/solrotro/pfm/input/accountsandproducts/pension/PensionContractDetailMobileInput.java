package com.solrotro.pfm.input.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonInput;

public class PensionContractDetailMobileInput extends BaseGsonInput {

	public String itemValue;

}

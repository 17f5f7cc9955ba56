package com.solrotro.pfm.input.payments.recordedbills;

import com.solrotro.android.bean.BaseGsonInput;

public class BillContractMenuGsonMobileInput extends BaseGsonInput {

	public String contractItemValue;

}

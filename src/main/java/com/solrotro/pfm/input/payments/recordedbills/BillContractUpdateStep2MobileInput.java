package com.solrotro.pfm.input.payments.recordedbills;

import com.solrotro.android.bean.BaseGsonInput;

public class BillContractUpdateStep2MobileInput extends BaseGsonInput {

	public String instrumentItemValue;

}

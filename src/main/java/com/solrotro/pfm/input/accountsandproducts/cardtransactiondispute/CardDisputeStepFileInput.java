package com.solrotro.pfm.input.accountsandproducts.cardtransactiondispute;

import com.solrotro.android.bean.BaseGsonInput;

public class CardDisputeStepFileInput extends BaseGsonInput {

	public String fileName;

}

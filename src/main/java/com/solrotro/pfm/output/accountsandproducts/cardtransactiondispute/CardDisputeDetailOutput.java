package com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardDisputeDetailOutput extends BaseGsonOutput {

	public String details;

}

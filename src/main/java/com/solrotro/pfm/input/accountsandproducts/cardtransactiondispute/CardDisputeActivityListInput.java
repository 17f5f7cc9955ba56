package com.solrotro.pfm.input.accountsandproducts.cardtransactiondispute;

import com.solrotro.android.bean.BaseGsonInput;

public class CardDisputeActivityListInput extends BaseGsonInput {

	public String disputeTypeSelection;

	public String termItemValue;

}

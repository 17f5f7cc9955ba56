package com.solrotro.pfm.input.accountsandproducts.cardtransactiondispute;

import com.solrotro.android.bean.BaseGsonInput;

public class CardDisputeStep2Input extends BaseGsonInput {

	public String cardItemValue;

	public String disputeType;

}

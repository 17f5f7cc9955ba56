package com.solrotro.pfm.input.accountsandproducts.cardtransactiondispute;

import com.solrotro.android.bean.BaseGsonInput;

public class CardDisputeDocumentInput extends BaseGsonInput {

	public String detailItemValue;

}

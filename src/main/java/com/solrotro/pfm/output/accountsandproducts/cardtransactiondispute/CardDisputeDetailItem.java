package com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardDisputeDetailItem extends BaseGsonOutput {

	public boolean selected;

	public String itemValue;

}

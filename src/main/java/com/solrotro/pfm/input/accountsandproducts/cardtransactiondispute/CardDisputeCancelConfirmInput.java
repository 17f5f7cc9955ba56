package com.solrotro.pfm.input.accountsandproducts.cardtransactiondispute;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.List;

public class CardDisputeCancelConfirmInput extends BaseGsonInput {

	public String explanation;

	public String selectedItemValue;

	public List<String> disputedItemValues;

}

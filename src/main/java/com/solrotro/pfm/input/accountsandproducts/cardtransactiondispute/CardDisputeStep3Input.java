package com.solrotro.pfm.input.accountsandproducts.cardtransactiondispute;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.List;

public class CardDisputeStep3Input extends BaseGsonInput {

	public List<String> currentTermList;

	public List<String> accountSummaryList;

}

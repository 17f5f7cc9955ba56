package com.solrotro.pfm.input.moneytransfers;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferCardSecurityMobileInput extends BaseGsonInput {

	public String card;

}

package com.solrotro.pfm.input.moneytransfers.card;

import com.solrotro.android.bean.BaseGsonInput;

public class VirtualCardMoneyTransferConfirmMobileInput extends BaseGsonInput {

	public String account;

	public String amount;

	public String card;

	public String transferType;

}

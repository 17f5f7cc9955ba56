package com.solrotro.pfm.input.moneytransfers.card;

import com.solrotro.android.bean.BaseGsonInput;

public class VirtualCardMoneyTransferCheckCardMobileInput extends BaseGsonInput {

	public String card;

}

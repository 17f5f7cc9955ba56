package com.solrotro.pfm.input.moneytransfers.spo;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransfersSpoListDetailMobileInput extends BaseGsonInput {

	public String orderSeqNum;

	public boolean hasEft;

}

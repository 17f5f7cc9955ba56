package com.solrotro.pfm.input.moneytransfers.spo;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransfersSpoListMobileInput extends BaseGsonInput {

	public boolean hasEft;

}

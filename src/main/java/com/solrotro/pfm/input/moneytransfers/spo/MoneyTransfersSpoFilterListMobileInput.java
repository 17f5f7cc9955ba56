package com.solrotro.pfm.input.moneytransfers.spo;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransfersSpoFilterListMobileInput extends BaseGsonInput {

	public String hiddenType;

	public String displayValue;

}

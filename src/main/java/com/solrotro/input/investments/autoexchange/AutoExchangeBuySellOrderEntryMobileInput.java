package com.solrotro.input.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonInput;

public class AutoExchangeBuySellOrderEntryMobileInput extends BaseGsonInput {

	public String transactionType;

}

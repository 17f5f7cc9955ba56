package com.solrotro.input.stocks;

import com.solrotro.android.bean.BaseGsonInput;

public class StocksCashFlowAndClearingDetailMobileInput extends BaseGsonInput {

	public String accountItemValue;

	public String tab;

}

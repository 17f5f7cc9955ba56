package com.solrotro.pfm.input.investments.buysell;

import com.solrotro.android.bean.BaseGsonInput;

public class ExchangeBuySellMobileInput extends BaseGsonInput {

	public boolean isGold;

}

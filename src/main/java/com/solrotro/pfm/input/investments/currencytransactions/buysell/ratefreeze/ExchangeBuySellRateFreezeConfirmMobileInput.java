package com.solrotro.pfm.input.investments.currencytransactions.buysell.ratefreeze;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class ExchangeBuySellRateFreezeConfirmMobileInput extends BaseGsonInput {

	public String buyAccountItemValue;

	public String sellAccountItemValue;

	public BigDecimal buyAmount;

	public BigDecimal sellAmount;

	public String typedAmountInd;

}

package com.solrotro.pfm.input.investments.buysell;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class ExchangeBuySellEntryMobileInput extends BaseGsonInput {

	public BigDecimal amount;

	public String amountType;

	public String creditAccountItemValue;

	public String debitAccountItemValue;

}

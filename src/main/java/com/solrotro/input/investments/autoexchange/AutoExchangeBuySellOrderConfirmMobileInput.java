package com.solrotro.input.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class AutoExchangeBuySellOrderConfirmMobileInput extends BaseGsonInput {

	public String transactionType;

	public BigDecimal amount;

	public String amountType;

	public String sourceAccountItemValue;

	public String depositAccountItemValue;

	public String destinationAccountItemValue;

	public BigDecimal exchangeRate;

	public String startDate;

	public String endDate;

}

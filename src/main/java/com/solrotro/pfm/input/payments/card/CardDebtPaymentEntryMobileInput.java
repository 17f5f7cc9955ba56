package com.solrotro.pfm.input.payments.card;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class CardDebtPaymentEntryMobileInput extends BaseGsonInput {

	public String account;

	public BigDecimal amount;

	public String customerCard;

	public String otherBankCard;

	public String otherGarantiCard;

	public String processDate;

	public String explanation;

	public String firmValue;

}

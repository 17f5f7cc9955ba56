package com.solrotro.pfm.input.payments.governmentalpayments;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class SgkPaymentMobileInput extends BaseGsonInput {

	public boolean offline;

	public String premiumDebt;

	public BigDecimal amount;

	public String account;

	public String card;

	public String accountancyCityCode;

	public String accountancyCode;

	public String paymentType;

}

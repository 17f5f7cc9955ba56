package com.solrotro.pfm.input.payments.billpayment;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class BillPaymentConfirmMobileInput extends BaseGsonInput {

	public String rumuz;

	public String addAutomaticContract;

	public String accountItemValue;

	public String cardItemValue;

	public BigDecimal amount;

	public String invoiceItemValue;

	public String invoiceAmountTypeItemValue;

	public String invoicePaymentTypeItemValue;

}

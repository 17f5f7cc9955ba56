package com.solrotro.pfm.input.payments.billcorporatepayments;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class UniversityPaymentConfirmMobileInput extends BaseGsonInput {

	public String accountItemValue;

	public String cardItemValue;

	public boolean dummy;

	public BigDecimal creditCount;

	public BigDecimal totalAmount;

	public BigDecimal amount;

	public String invoiceItemValue;

}

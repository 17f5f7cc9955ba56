package com.solrotro.pfm.input.payments.governmentalpayments;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class SgkRecordChangeMobileInput extends BaseGsonInput {

	public String record;

	public String paymentInstrument;

	public String paymentType;

	public BigDecimal paymentTypeLimit;

	public String account;

	public String card;

}

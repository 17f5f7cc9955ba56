package com.solrotro.pfm.output.payments.transportationcard;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class TransportationCardTopupAmountMobileOutput extends BaseGsonOutput {

	public BigDecimal amount;

	public String displayValue;

	public String displayName;

}

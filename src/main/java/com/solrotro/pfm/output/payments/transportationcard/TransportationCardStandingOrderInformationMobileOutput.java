package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.CurrencyAmountMobileOutput;

public class TransportationCardStandingOrderInformationMobileOutput extends BaseGsonOutput {

	public String paymentToolFormatted;

	public String paymentPeriod;

	public String paymentDay;

	public CurrencyAmountMobileOutput paymentAmount;

}

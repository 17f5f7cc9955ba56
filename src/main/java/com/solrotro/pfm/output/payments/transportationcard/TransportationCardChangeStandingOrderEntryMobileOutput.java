package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class TransportationCardChangeStandingOrderEntryMobileOutput extends BaseGsonOutput {

	public String cityCardName;

	public String contractId;

	public String topupPeriodList;

	public String standingOrderPaymentInstruments;

	public String paymentOnlyWithCardStandingOrder;

	public String dummyPayment;

	public String minThreshold;

	public String maxThreshold;

	public String dummyTopupAmount;

	public String topupAmountList;

	public String recordName;

	public String topupDayForMonthList;

	public String topupDayForWeekList;

}

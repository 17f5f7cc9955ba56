package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.CurrencyAmountMobileOutput;

public class RecordedTransportationCardTopupEntryMobileOutput extends BaseGsonOutput {

	public String topupDayForMonthList;

	public String topupDayForWeekList;

	public String firmName;

	public String cardNumber;

	public String hideBalancePrefilled;

	public CurrencyAmountMobileOutput cardBalance;

	public CurrencyAmountMobileOutput reservedAmount;

	public String paymentInstruments;

	public String paymentOnlyWithCard;

	public String dummyPayment;

	public String minThreshold;

	public String maxThreshold;

	public String topupAmountList;

	public String hideSetupStandingOrderField;

	public String topupPeriodList;

	public String standingOrderPaymentInstruments;

	public String dummyPaymentStandingOrder;

	public String minThresholdStandingOrder;

	public String maxThresholdStandingOrder;

	public String topupAmountListStandingOrder;

	public String paymentOnlyWithCardStandingOrder;

}

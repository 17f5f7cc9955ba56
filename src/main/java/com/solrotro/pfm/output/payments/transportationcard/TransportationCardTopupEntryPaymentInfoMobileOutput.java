package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.CurrencyAmountMobileOutput;

public class TransportationCardTopupEntryPaymentInfoMobileOutput extends BaseGsonOutput {

	public String hideSetupStandingOrderField;

	public String topupPeriodList;

	public String topupDayForWeekList;

	public String topupDayForMonthList;

	public String standingOrderPaymentInstruments;

	public String dummyPayment;

	public String minThreshold;

	public String maxThreshold;

	public String topupAmountList;

	public String paymentOnlyWithCardStandingOrder;

	public String dummyPaymentStandingOrder;

	public String hideBalancePrefilled;

	public boolean hideRecordedNameField;

	public CurrencyAmountMobileOutput cardBalance;

	public CurrencyAmountMobileOutput reservedAmount;

	public String paymentInstruments;

	public String paymentOnlyWithCard;

	public String minThresholdStandingOrder;

	public String maxThresholdStandingOrder;

	public String topupAmountListStandingOrder;

}

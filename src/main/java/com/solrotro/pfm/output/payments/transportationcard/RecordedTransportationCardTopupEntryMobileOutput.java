package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.CurrencyAmountMobileOutput;

public class RecordedTransportationCardTopupEntryMobileOutput extends BaseGsonOutput {

	public String topupDayForMonthList;

	public String topupDayForWeekList;

	public String firmName;

	public String cardNumber;

	public boolean hideBalancePrefilled;

	public CurrencyAmountMobileOutput cardBalance;

	public CurrencyAmountMobileOutput reservedAmount;

	public AccountCardMobileContainerOutput paymentInstruments;

	public boolean paymentOnlyWithCard;

	public boolean dummyPayment;

	public String minThreshold;

	public String maxThreshold;

	public String topupAmountList;

	public boolean hideSetupStandingOrderField;

	public String topupPeriodList;

	public AccountCardMobileContainerOutput standingOrderPaymentInstruments;

	public boolean dummyPaymentStandingOrder;

	public String minThresholdStandingOrder;

	public String maxThresholdStandingOrder;

	public String topupAmountListStandingOrder;

	public boolean paymentOnlyWithCardStandingOrder;

}

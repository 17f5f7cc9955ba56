package com.solrotro.pfm.output.payments.transportationcard;

import java.math.BigDecimal;
import java.util.List;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.CurrencyAmountMobileOutput;

public class RecordedTransportationCardTopupEntryMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> topupDayForMonthList;

	public List<ComboOutputData> topupDayForWeekList;

	public String firmName;

	public String cardNumber;

	public boolean hideBalancePrefilled;

	public CurrencyAmountMobileOutput cardBalance;

	public CurrencyAmountMobileOutput reservedAmount;

	public AccountCardMobileContainerOutput paymentInstruments;

	public boolean paymentOnlyWithCard;

	public boolean dummyPayment;

	public BigDecimal minThreshold;

	public BigDecimal maxThreshold;

	public List<ComboOutputData> topupAmountList;

	public boolean hideSetupStandingOrderField;

	public List<ComboOutputData> topupPeriodList;

	public AccountCardMobileContainerOutput standingOrderPaymentInstruments;

	public boolean dummyPaymentStandingOrder;

	public BigDecimal minThresholdStandingOrder;

	public BigDecimal maxThresholdStandingOrder;

	public List<ComboOutputData> topupAmountListStandingOrder;

	public boolean paymentOnlyWithCardStandingOrder;

}

package com.solrotro.pfm.output.payments.transportationcard;

import java.math.BigDecimal;
import java.util.List;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.CurrencyAmountMobileOutput;

public class TransportationCardTopupEntryPaymentInfoMobileOutput extends BaseGsonOutput {

	public boolean hideSetupStandingOrderField;

	public List<ComboOutputData> topupPeriodList;

	public List<ComboOutputData> topupDayForWeekList;

	public List<ComboOutputData> topupDayForMonthList;

	public AccountCardMobileContainerOutput standingOrderPaymentInstruments;

	public boolean dummyPayment;

	public BigDecimal minThreshold;

	public BigDecimal maxThreshold;

	public List<ComboOutputData> topupAmountList;

	public boolean paymentOnlyWithCardStandingOrder;

	public boolean dummyPaymentStandingOrder;

	public boolean hideBalancePrefilled;

	public boolean hideRecordedNameField;

	public CurrencyAmountMobileOutput cardBalance;

	public CurrencyAmountMobileOutput reservedAmount;

	public AccountCardMobileContainerOutput paymentInstruments;

	public boolean paymentOnlyWithCard;

	public BigDecimal minThresholdStandingOrder;

	public BigDecimal maxThresholdStandingOrder;

	public List<ComboOutputData> topupAmountListStandingOrder;

}

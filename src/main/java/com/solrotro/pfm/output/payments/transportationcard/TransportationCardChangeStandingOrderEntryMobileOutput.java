package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class TransportationCardChangeStandingOrderEntryMobileOutput extends BaseGsonOutput {

	public String cityCardName;

	public String contractId;

	public List<ComboOutputData> topupPeriodList;

	public AccountCardMobileContainerOutput standingOrderPaymentInstruments;

	public boolean paymentOnlyWithCardStandingOrder;

	public boolean dummyPayment;

	public BigDecimal minThreshold;

	public BigDecimal maxThreshold;

	public BigDecimal dummyTopupAmount;

	public List<TransportationCardTopupAmountMobileOutput> topupAmountList;

	public String recordName;

	public List<ComboOutputData> topupDayForMonthList;

	public List<ComboOutputData> topupDayForWeekList;

}

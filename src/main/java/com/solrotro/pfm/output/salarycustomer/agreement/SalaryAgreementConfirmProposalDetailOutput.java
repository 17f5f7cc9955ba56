package com.solrotro.pfm.output.salarycustomer.agreement;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class SalaryAgreementConfirmProposalDetailOutput extends BaseGsonOutput {
	public SalaryAgreementPromotionPaymentSelectionMobileOutput promotionPaymentSelection;
	public String spProtocolType;
	public BigDecimal spProtocolNum;
	public BigDecimal spSequenceNum;
	public BigDecimal soBlockedDayCount;
	public String soTradingVolAmount;
	public BigDecimal soCustomerCount;
	public String spPrtclStartDate;
	public String spPrtclEndDate;
	public String sinSectorName;
	public BigDecimal spUnitNum;
	public String sinUnitName;
	public String sinBankNameText;
	/** The chosen package: its promotion amounts and currency, its header, validity in months and details, and its credit card offer (fee-free indicator "E", the card's text and icon). */
	public BigDecimal soPCashPaymentAmount;
	public BigDecimal soPInstPaymentAmount;
	public String soPCurrencyCode;
	public String pAgreementTypeHeaderInfo;
	public BigDecimal soMonthNum;
	public java.util.List<SalaryAgreementPackageProposalDetailLineOutput> confirmProposalDetailList;
	public String soCcFreePrcInd;
	public BigDecimal cardExplanationLen;
	public String cardExplanation;
	public String cardPrivilegeIcon;

}

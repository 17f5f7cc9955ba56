package com.solrotro.pfm.output.salarycustomer.agreement;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class SalaryAgreementConfirmProposalDetailOutput extends BaseGsonOutput {
	public String promotionPaymentSelection;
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

}

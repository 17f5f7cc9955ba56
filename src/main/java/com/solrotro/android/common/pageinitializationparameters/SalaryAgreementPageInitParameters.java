package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementPromotionPaymentSelectionMobileOutput;
import java.math.BigDecimal;


public class SalaryAgreementPageInitParameters extends NavigationCommonBasePageOutput {

	public String operationType;

	public SalaryAgreementPromotionPaymentSelectionMobileOutput promotionPaymentSelection;
	/** The agreement's validity in months, the bank's offer and the protocol's start (the package pages). */
	public String monthNum;
	public BigDecimal offerNum;
	public BigDecimal protocolStartDate;

	public String protocolType;

	public BigDecimal protocolNum;

	public BigDecimal sequenceNum;

	public boolean fromBackButton;

}

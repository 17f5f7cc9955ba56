package com.solrotro.android.common.pageinitializationparameters;

import java.math.BigDecimal;


public class SalaryAgreementPageInitParameters extends NavigationCommonBasePageOutput {

	public String operationType;

	public String promotionPaymentSelection;

	public String protocolType;

	public BigDecimal protocolNum;

	public BigDecimal sequenceNum;

	public boolean fromBackButton;

}

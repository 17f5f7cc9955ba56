package com.solrotro.android.common.pageinitializationparameters;


public class SalaryAgreementPageInitParameters extends NavigationCommonBasePageOutput {

	public String operationType;

	public String promotionPaymentSelection;

	public String protocolType;

	public String protocolNum;

	public String sequenceNum;

	public boolean fromBackButton;

}

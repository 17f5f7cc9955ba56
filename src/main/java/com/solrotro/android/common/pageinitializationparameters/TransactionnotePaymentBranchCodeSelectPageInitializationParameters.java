package com.solrotro.android.common.pageinitializationparameters;


public class TransactionnotePaymentBranchCodeSelectPageInitializationParameters extends NavigationCommonBasePageOutput {

	public String branchCode;

	public String selectorTag;

	public String fromCards;

	public String listType;

}

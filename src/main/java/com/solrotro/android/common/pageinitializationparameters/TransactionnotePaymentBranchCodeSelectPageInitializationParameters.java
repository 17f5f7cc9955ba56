package com.solrotro.android.common.pageinitializationparameters;


public class TransactionnotePaymentBranchCodeSelectPageInitializationParameters extends NavigationCommonBasePageOutput {

	public String branchCode;

	public int selectorTag;

	public boolean fromCards;

	public String listType;

}

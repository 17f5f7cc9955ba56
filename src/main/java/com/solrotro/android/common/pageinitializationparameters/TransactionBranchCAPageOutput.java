package com.solrotro.android.common.pageinitializationparameters;


public class TransactionBranchCAPageOutput extends NavigationCommonBasePageOutput {

	public String selectedBranchItemValue;

}

package com.solrotro.android.common.pageinitializationparameters;

import java.util.List;

public class TaxDebtSelectionPageInitializationParameters extends NavigationCommonBasePageOutput {

	public boolean isMultipleSelection;

	public List<String> listData;

	public String debtPaymentComponentModeMultiple;

}

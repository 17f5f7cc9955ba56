package com.solrotro.android.common.pageinitializationparameters.customstax;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class CustomTaxPaymentMultipleSelectionInitializationParameters extends NavigationCommonBasePageOutput {

	public String selectedIndexes;

	public String debts;

}

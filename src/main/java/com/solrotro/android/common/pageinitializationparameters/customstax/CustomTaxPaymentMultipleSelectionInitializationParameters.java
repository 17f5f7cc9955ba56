package com.solrotro.android.common.pageinitializationparameters.customstax;

import java.util.List;
import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class CustomTaxPaymentMultipleSelectionInitializationParameters extends NavigationCommonBasePageOutput {

	public List<Integer> selectedIndexes;

	public java.util.ArrayList debts;

}

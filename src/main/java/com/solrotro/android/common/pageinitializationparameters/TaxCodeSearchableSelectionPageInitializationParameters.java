package com.solrotro.android.common.pageinitializationparameters;

import java.util.List;

public class TaxCodeSearchableSelectionPageInitializationParameters extends NavigationCommonBasePageOutput {

	public List<String> listData;

}

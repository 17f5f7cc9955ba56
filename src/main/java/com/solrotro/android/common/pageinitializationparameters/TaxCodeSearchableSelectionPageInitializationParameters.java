package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class TaxCodeSearchableSelectionPageInitializationParameters extends NavigationCommonBasePageOutput {

	public List<ComboOutputData> listData;

}

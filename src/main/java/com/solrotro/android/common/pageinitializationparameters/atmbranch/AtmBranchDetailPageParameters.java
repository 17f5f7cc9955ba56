package com.solrotro.android.common.pageinitializationparameters.atmbranch;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.maps.output.Unit;

public class AtmBranchDetailPageParameters extends NavigationCommonBasePageOutput {

	public Unit selectedUnit;

	public String currentTab;

}

package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.common.ComboOutputData;

public class TransportationCardCityCardSelectionPageInitializationParameters extends NavigationCommonBasePageOutput {

	public String firmsFromBundle;

	public ComboOutputData selectedFirmFromBundle;

	public boolean onlyCitySelection;

}

package com.solrotro.android.common.pageinitializationparameters;

import java.util.List;
import com.solrotro.pfm.output.common.ComboOutputData;

public class TransportationCardCityCardSelectionPageInitializationParameters extends NavigationCommonBasePageOutput {

	public List<ComboOutputData> firmsFromBundle;

	public ComboOutputData selectedFirmFromBundle;

	public boolean onlyCitySelection;

}

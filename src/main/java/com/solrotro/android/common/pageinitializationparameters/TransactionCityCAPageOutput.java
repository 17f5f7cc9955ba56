package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.profile.CityMobileOutput;
import java.util.List;

public class TransactionCityCAPageOutput extends NavigationCommonBasePageOutput {

	public String selectedCityItemValue;

	public String selectedDistrictItemValue;

	public String selectedBranchItemValue;

	public List<CityMobileOutput> cityList;

	public String transactionType;

	public int typeValue;

	public boolean selfPayment;

}

/*
 * Supplies the bank, city and center office lists for an EFT bank and city selection page,
 * together with the bank, city and branch item values already chosen. The chosen values are plain
 * strings held apart from the lists.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;

import java.util.List;

public class EFTBankCitySelectionOpeningPageInitializationParameters extends NavigationCommonBasePageOutput
{
	public List<EftBankMobileOutput> bankList;
	public List<EftCityMobileOutput> cityList;
	public List<EftCityMobileOutput> centerOfficeList;
	public String selectedBankItem;
	public String selectedCityItem;
	public String selectedBranchItem;
}

/*
 * Holds the state of a SWIFT country, city and bank selection page. It keeps the selected country,
 * city, bank and first character as strings, plus the four lists those choices are made from.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftBankNameFirstCharMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftCityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftCountryMobileOutput;

import java.util.List;

public class SwiftCountryCityBankSelectionOpeningPageInitializationParameters extends NavigationCommonBasePageOutput {

    public String selectedCountryItem;

    public String selectedCityItem;

    public String selectedBankItem;

    public String selectedCharItem;

    public List<SwiftCityMobileOutput> cityList;

    public List<SwiftBankMobileOutput> bankList;

    public List<SwiftCountryMobileOutput> countryList;

    public List<SwiftBankNameFirstCharMobileOutput> charList;

}

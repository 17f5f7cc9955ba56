/*
 * Preselected city and district for a postal code page, and whether city and district are
 * selectable.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class PostalCodeSelectionPageInitializationParameters extends NavigationCommonBasePageOutput {

    public String selectedCityItem;

    public String selectedDistrictItem;
    
    public boolean isCityDistrictSelectable;
}

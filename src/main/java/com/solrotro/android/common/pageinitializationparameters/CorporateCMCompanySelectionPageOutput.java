/*
 * Carries a single return key string.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class CorporateCMCompanySelectionPageOutput extends NavigationCommonBasePageOutput {

    public String returnKey;
}

/*
 * Adds a page type string; the corporate records output builds on this class.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class CorporateCommonBasePageOutput extends NavigationCommonBasePageOutput {

    public String pageType;
}

/*
 * Adds a filter flag on top of the page type it inherits.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class CorporateRecordsMobileCommonOutput extends CorporateCommonBasePageOutput {

    public boolean initWithFilter;

}

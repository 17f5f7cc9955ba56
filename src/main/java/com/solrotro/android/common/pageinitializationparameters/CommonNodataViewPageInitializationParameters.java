/*
 * Describes an empty-data page: its origin, message, image resource, title and a product flag.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class CommonNodataViewPageInitializationParameters extends NavigationCommonBasePageOutput {

    public String whereFrom;

    public String noDataMessage;

    /**
     * An int resource id that defaults to 0 when unset.
     */
    public int noDataImageResource;

    public String noDataPageTitle;

    public boolean isProduct;
}

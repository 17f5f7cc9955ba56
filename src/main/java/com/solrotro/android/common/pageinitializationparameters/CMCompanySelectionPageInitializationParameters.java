/*
 * Passes a data source, a caller name and a data object. Both Objects are untyped, so the receiver
 * must cast them.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class CMCompanySelectionPageInitializationParameters extends NavigationCommonBasePageOutput {

    public Object dataSource;
    public String callerTransaction;
    public Object dataObject;
}

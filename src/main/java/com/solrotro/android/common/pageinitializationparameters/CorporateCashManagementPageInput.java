/*
 * Carries an operation type string and a firm flag.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class CorporateCashManagementPageInput extends NavigationCommonBasePageOutput {

    public String operationType;
    /**
     * Boxed, so it may be null as well as true or false.
     */
    public Boolean isFirm;
}

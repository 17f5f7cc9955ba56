/*
 * Tells an offers list page whether access is secure.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class OffersListInitParams extends NavigationCommonBasePageOutput {

    public boolean isSecureAccess;
}

/*
 * Passes the offers whose limit is reached, as a list, and a secure-access flag to an offers page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.output.offers.OffersListItemOutput;

import java.util.List;

public class OffersLimitReachedListInitParams extends NavigationCommonBasePageOutput {

    public List<OffersListItemOutput> limitReachedOffersList;
    public boolean isSecureAccess;
}

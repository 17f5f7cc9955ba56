/*
 * Gives an offers page a secure-access flag plus a campaign number and a campaign type.
 */
package com.solrotro.android.common.pageinitializationparameters;

import java.math.BigDecimal;

public class OffersNearCustomerInitParams extends NavigationCommonBasePageOutput {

    public boolean isSecureAccess;

    public BigDecimal campaignNum;

    public String campaignType;
}

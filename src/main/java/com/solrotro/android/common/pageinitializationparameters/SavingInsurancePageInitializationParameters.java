/*
 * One flag telling a saving insurance page that it was opened from an offer.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;

public class SavingInsurancePageInitializationParameters extends BaseOutputBean
{
    public boolean isFromOffer;
}

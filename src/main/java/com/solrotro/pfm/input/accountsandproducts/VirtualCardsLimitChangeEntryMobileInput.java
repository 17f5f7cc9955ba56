/*
 * Carries the single card string for a virtual card limit change entry request.
 */
package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class VirtualCardsLimitChangeEntryMobileInput extends BaseGsonInput
{
   public String card;
}

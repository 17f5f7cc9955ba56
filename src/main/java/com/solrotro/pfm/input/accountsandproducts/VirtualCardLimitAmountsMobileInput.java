/*
 * Carries the single card string for a virtual card limit amount request.
 */
package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class VirtualCardLimitAmountsMobileInput extends BaseGsonInput
{
   public String card;
}

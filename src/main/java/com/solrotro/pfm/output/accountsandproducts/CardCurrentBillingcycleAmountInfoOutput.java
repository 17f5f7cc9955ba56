/*
 * Pairs an int icon colour with a display string for an amount.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardCurrentBillingcycleAmountInfoOutput extends BaseGsonOutput {
    public int iconColor;
    public String amountStr;
}

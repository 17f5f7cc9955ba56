/*
 * Data for the fund sale entry: the fund list container, the limits, and hasNoAvailableFundToSell,
 * which starts false until something sets it.
 */
package com.solrotro.pfm.output.investments.fund;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;

public class FundSellEntryMobileOutput extends BaseGsonOutput {
    public FundSellMobileModelOutput fundListContainer;
    public boolean hasNoAvailableFundToSell = false;
    public LimitMobileOutput limits;
}

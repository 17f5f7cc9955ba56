/*
 * Wraps a single list of OutputMobileData rows; it does not implement Parcelable, so it has no
 * CREATOR or parcel layout.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class CardFutureCurrentBillingCycleSummaryLineMobileOutput
        extends BaseGsonOutput {

    public ArrayList<OutputMobileData> summaryListRow;

}

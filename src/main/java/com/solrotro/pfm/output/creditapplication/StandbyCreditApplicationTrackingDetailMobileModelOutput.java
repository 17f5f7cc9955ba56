/*
 * Pairs the status details of one standby credit application with its credit row.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;

public class StandbyCreditApplicationTrackingDetailMobileModelOutput extends BaseGsonOutput {
    public StandbyCreditApplicationTrackingDetailMobileOutput statusDetails;
    public CreditApplicationResultListMobileOutput creditDetails;
}

/*
 * Carries a formatted total together with the assessment detail sections, each a
 * TaxAssesstmentDetailListItem.
 */
package com.solrotro.pfm.output.payments.tax;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class TaxAssesstmentDetailListMobileOutput extends BaseGsonOutput {
    public String formattedTotalAmount;
    public List<TaxAssesstmentDetailListItem> detailListItemFields;
}

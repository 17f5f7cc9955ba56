/*
 * Pairs a header with its combo entries, forming one section of an assessment detail list.
 */
package com.solrotro.pfm.output.payments.tax;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class TaxAssesstmentDetailListItem extends BaseGsonOutput {

    public String header;
    public List<ComboOutputData> detailListItemFields;
}

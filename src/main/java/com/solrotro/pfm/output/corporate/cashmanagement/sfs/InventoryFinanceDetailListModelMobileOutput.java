/*
 * Holds a batch of detail rows with paging state, plus maxCount and
 * maxSelectionCountWarningMessage, which are separate fields this class does not link.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.sfs;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

public class InventoryFinanceDetailListModelMobileOutput extends BaseGsonOutput {

    public List<InventoryFinanceDetailListMobileOutput> detailedReportList;
    public String currentOffset;
    public boolean hasMore;
    public boolean hasNoRecordExists;
    public String maxSelectionCountWarningMessage;
    public BigDecimal maxCount;
}

/*
 * Wraps one batch of EFT record rows with an offset string, paging and search flags, and a
 * selection limit with its warning text.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.the;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

public class MoneyTransfersEftRecordsListMobileModelOutput extends BaseGsonOutput {

    public List<MoneyTransfersEftRecordsListMobileOutput> recordList;
    public String currentOffset;
    public boolean hasMore;
    public boolean hasNoRecordExists;
    public boolean showSearchBar;
    public boolean serverSideSearch;
    /**
     * A boxed number, so it is null when absent. Check for null before calling compareTo on it.
     */
    public BigDecimal maxSelectionCount;
    public String maxSelectionCountWarningMessage;


}

/*
 * Holds recordList with currentOffset and hasMore, maxSelectionCount beside its warning message,
 * and two flags, showSearchBar and serverSideSearch.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.swift;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

public class SwiftRecordsListModelOutput extends BaseGsonOutput {

	public List<SwiftRecordsListMobileOutput>	recordList;
	public String								currentOffset;
	public boolean								hasMore;
	public boolean hasNoRecordExists;
	public String maxSelectionCountWarningMessage;
	public BigDecimal maxSelectionCount;
    public boolean showSearchBar;
    public boolean serverSideSearch;
}

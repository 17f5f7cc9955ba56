/*
 * A page of dts entry detail rows with paging values, search switches and a selection cap; the two
 * setters only assign.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.dts;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

public class DTSEntryDetailListModelMobileOutput extends BaseGsonOutput {

	public List<DTSEntryDetailListItemMobileOutput> dtsEntryDetailList;
	public String currentOffset;
	public boolean hasMore;
	public boolean showSearchBar;
	public String sessionKey;
	/**
	 * The cap and its warning text go together; maxSelectionCount is null until set, so a check
	 * against it must handle null.
	 */
	public String maxSelectionCountWarningMessage;
    public BigDecimal maxSelectionCount;
    public boolean serverSideSearch;
    public boolean hasNoEntryDetail;
    
	public void setDtsEntryDetailList( List<DTSEntryDetailListItemMobileOutput> dtsEntryDetailList ){
		this.dtsEntryDetailList = dtsEntryDetailList;
	}	
	public void setMaxSelectionCountWarningMessage( String maxWarnMsg ){
		this.maxSelectionCountWarningMessage = maxWarnMsg;
	}
}

/*
 * Holds a batch of payroll rows in reportList plus currentOffset, hasMore and hasNoRecordExists as
 * paging state.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.payroll;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class PayrollRecordsListModelOutput extends BaseGsonOutput {

	public List<PayrollRecordsListMobileOutput>	reportList;
	public String		currentOffset;
	public boolean		hasMore;
	public boolean hasNoRecordExists;
}

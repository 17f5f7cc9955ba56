package com.solrotro.pfm.output.corporate.cashmanagement;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

/**
 * searchTypes is null, not empty, when the response carries no list.
 */
public class CashManagementAdvanceSearchEntryOutput extends BaseGsonOutput {

	public List<CashManagementAdvanceSearchTypeMobileOutput> searchTypes;

	/**
	 * The firms (a row each: the firm's number as its value, its name as its label), approval
	 * statuses, list types and SFS list options the advanced search screen offers
	 * (CashManagementAdvancedSearchEntryActivity reads them from this page output).
	 */
	public List<ComboOutputData> companyList;
	public List<ComboOutputData> approvalStatuses;
	public List<ComboOutputData> listTypes;
	public List<ComboOutputData> optionsForListType;
}

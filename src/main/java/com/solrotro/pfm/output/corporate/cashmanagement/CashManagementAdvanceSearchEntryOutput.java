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
	 * The firms (the firm itself, which the company pick hands back), approval statuses, list
	 * types and SFS list options the advanced search screen offers
	 * (CashManagementAdvancedSearchEntryActivity reads them from this page output).
	 */
	public List<CashManagementCompanyListMobileOutput> companyList;
	public List<ComboOutputData> approvalStatuses;
	public List<ComboOutputData> listTypes;
	public List<ComboOutputData> optionsForListType;
}

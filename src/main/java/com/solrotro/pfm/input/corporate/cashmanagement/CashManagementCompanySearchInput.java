/*
 * Carries company search text along with filter-type and transaction-type strings, all null until
 * set.
 */
package com.solrotro.pfm.input.corporate.cashmanagement;

import com.solrotro.android.bean.BaseGsonInput;

public class CashManagementCompanySearchInput extends BaseGsonInput {
	public String searchText;
	public String searchFilterType;
	public String searchTransType;

}

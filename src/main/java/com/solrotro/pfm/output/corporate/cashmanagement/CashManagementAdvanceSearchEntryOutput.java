package com.solrotro.pfm.output.corporate.cashmanagement;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

/**
 * searchTypes is null, not empty, when the response carries no list.
 */
public class CashManagementAdvanceSearchEntryOutput extends BaseGsonOutput {

	public List<CashManagementAdvanceSearchTypeMobileOutput> searchTypes;
}

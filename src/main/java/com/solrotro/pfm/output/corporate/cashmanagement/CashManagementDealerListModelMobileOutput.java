/*
 * One page of dealers with its paging values (offset, more flag, session key) and a switch for the
 * search option; hasMore starts false.
 */
package com.solrotro.pfm.output.corporate.cashmanagement;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class CashManagementDealerListModelMobileOutput extends BaseGsonOutput {

	public List<CashManagementDealerMobileOutput> dealerList;
	public String currentOffset;
	public boolean hasMore = false;
	public String sessionKey;
	public boolean showSearchOption;

}

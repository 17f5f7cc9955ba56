/*
 * Entry data for a credit account's activity screen. It pairs the selectable periods with an
 * activity container, which holds the rows, an offset string and a hasMore flag.
 */
package com.solrotro.pfm.output.credits;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityPeriodOutput;

import java.util.List;

public class CreditAccountActivityEntryMobileOutput extends BaseGsonOutput {

	public List<AccountActivityPeriodOutput> periodList;
	public CreditAccountActivityMobileModelOutput activityListContainer;

	public CreditAccountActivityEntryMobileOutput() {
		super();
	}
}

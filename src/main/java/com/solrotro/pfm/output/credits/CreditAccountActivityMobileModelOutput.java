/*
 * One batch of credit account activity rows with its paging state: the offset as a string and
 * whether more rows exist.
 */
package com.solrotro.pfm.output.credits;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityMobileOutput;

import java.util.List;

public class CreditAccountActivityMobileModelOutput extends BaseGsonOutput {

	public List<AccountActivityMobileOutput> activityList;
	public String currentOffset;
	/**
	 * False by default, so an unfilled output reports no further rows.
	 */
	public boolean hasMore=false;

	public CreditAccountActivityMobileModelOutput() {
		super();
	}
}

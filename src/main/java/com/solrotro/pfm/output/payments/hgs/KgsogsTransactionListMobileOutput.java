/*
 * Wraps the transaction rows in one list, which is null until assigned.
 */
package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class KgsogsTransactionListMobileOutput extends BaseGsonOutput {
	public List<KgsogsTransactionListItemMobileOutput> transactionList;
	
}

/*
 * Holds a list of EFT order rows together with five per-status counters and a selection flag; the
 * counters start at zero and the flag starts false.
 */
package com.solrotro.pfm.output.moneytransfers.orders;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.eftorders.MoneyTransferEftOrdersListMobileOutput;

import java.util.List;

public class MoneyTransferEftOrderListMobileOutputContainer extends BaseGsonOutput {

	public List<MoneyTransferEftOrdersListMobileOutput> moneyTransferEftOrdersListMobileOutputList;
	/**
	 * The status counters are separate ints, each defaulting to 0, so a response that sets none of
	 * them reports zero in every status.
	 */
	public int statusDone = 0;
	public int statusPending = 0;
	public int statusCancelled = 0;
	public int statusFailed = 0;
	public int statusOther = 0;
	public boolean isEFTSelected = false;

}

/*
 * Holds the Paramatik operation list, an operation list sweep date parameter, the quick money
 * withdrawal record and a message.
 */
package com.solrotro.pfm.output.paramatik;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class ParamatikOperationHistoryContainerMobileOutput extends BaseGsonOutput {

	public List<ParamatikOperationMobileOutput> activities;
	public int operationListSweepDateParam;
	public ParamatikQuickMoneyWithdrawalMobileOutput quickMoneyWithdrawalRecord;
	public String message;

}

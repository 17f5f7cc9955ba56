/*
 * Top of the fee tree: a list of sections, each of which holds text rows.
 */
package com.solrotro.pfm.output.moneytransfers;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class MoneyTransferProcessingFeeMobileOutput extends BaseGsonOutput {

	public List<MoneyTransferProcessingFeeLineMobileOutput> processingFees;

}

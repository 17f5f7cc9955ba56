/*
 * One section of fee details: a header and its detail rows, kept in order.
 */
package com.solrotro.pfm.output.moneytransfers;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class MoneyTransferProcessingFeeLineMobileOutput extends BaseGsonOutput {

	public List<MoneyTransferProcessingFeeDetailText> detailTextList;

	public String sectionHeader;

}

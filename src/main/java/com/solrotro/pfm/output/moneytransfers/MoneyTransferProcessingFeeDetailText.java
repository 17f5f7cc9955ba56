/*
 * One fee detail row, made of a left text and a right text.
 */
package com.solrotro.pfm.output.moneytransfers;

import com.solrotro.android.bean.BaseGsonOutput;

public class MoneyTransferProcessingFeeDetailText extends BaseGsonOutput {

	public String leftText;

	public String rightText;

}

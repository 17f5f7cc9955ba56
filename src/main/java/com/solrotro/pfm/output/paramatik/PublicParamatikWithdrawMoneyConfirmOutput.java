/*
 * Holds the transaction amount text, the encToken value, a message and whether to show a
 * confirmation dialog.
 */
package com.solrotro.pfm.output.paramatik;

import com.solrotro.android.bean.BaseGsonOutput;

public class PublicParamatikWithdrawMoneyConfirmOutput extends BaseGsonOutput {

	public String transactionAmount;
	public String encToken;
	public String message;
	public boolean showConfirmDialog;

}

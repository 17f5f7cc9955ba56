/*
 * Holds the message of the public Paramatik withdrawal ok reply.
 */
package com.solrotro.pfm.output.paramatik;

import com.solrotro.android.bean.BaseGsonOutput;

public class PublicParamatikWithdrawMoneyOkOutput extends BaseGsonOutput {
	public String message;

}

/*
 * Holds the message of the Paramatik withdrawal ok reply.
 */
package com.solrotro.pfm.output.paramatik;

import com.solrotro.android.bean.BaseGsonOutput;

public class ParamatikWithdrawMoneyOkMobileOutput extends BaseGsonOutput {
	
	public String message;
}

/*
 * Carries only the message text returned for an accepted reward transfer.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

public class RewardTransferOkMobileOutput extends BaseGsonOutput {

	public String message;

}

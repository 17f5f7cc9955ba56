/*
 * Carries a single message string on a BaseGsonOutput subclass.
 */
package com.solrotro.pfm.output.moneytransfers.mobiletransfer;

import com.solrotro.android.bean.BaseGsonOutput;

public class MoneyRequestCancelOperationOkMobileOutput extends BaseGsonOutput {

	public String	message;

}

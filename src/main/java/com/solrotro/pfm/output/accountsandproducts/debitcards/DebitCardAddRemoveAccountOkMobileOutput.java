/*
 * Carries only the result message text of an add or remove account operation.
 */
package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;

public class DebitCardAddRemoveAccountOkMobileOutput extends BaseGsonOutput {

	public String message;
	
}

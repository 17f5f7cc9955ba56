/*
 * Final-step result of the CardEExtreCancel flow, holding only a message string.
 */
package com.solrotro.pfm.output.creditcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardEExtreCancelOkMobileOutput extends BaseGsonOutput {

	public String message;

	public CardEExtreCancelOkMobileOutput() {
		super();
	}

}

/*
 * Final-step result of a card payment info update, holding one message.
 */
package com.solrotro.pfm.output.creditcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardPaymentInfoUpdateOkMobileOutput extends BaseGsonOutput {

	public String message;

	public CardPaymentInfoUpdateOkMobileOutput() {
		super();
	}

}

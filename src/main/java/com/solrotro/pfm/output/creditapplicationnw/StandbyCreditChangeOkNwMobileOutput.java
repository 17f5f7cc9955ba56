/*
 * Final-step result of a standby credit change, carrying one message string.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

public class StandbyCreditChangeOkNwMobileOutput extends BaseGsonOutput {
	public String message;

	public StandbyCreditChangeOkNwMobileOutput() {
		super();
	}

}

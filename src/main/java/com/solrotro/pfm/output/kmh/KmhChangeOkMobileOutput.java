/*
 * Holds a single message string and nothing else.
 */
package com.solrotro.pfm.output.kmh;

import com.solrotro.android.bean.BaseGsonOutput;

public class KmhChangeOkMobileOutput extends BaseGsonOutput {

	public KmhChangeOkMobileOutput() {
	}
	
	public String	message;
}

/*
 * Holds a single message string and nothing else.
 */
package com.solrotro.pfm.output.kmh;

import com.solrotro.android.bean.BaseGsonOutput;

public class KmhCloseOkMobileOutput extends BaseGsonOutput {

	public KmhCloseOkMobileOutput() {
	}
	public String message;
}

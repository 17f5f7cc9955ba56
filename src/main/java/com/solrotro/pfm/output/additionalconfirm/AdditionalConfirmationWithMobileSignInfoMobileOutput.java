/*
 * Holds one label/value string pair for mobile-sign confirmation, named as a fingerprint.
 */
package com.solrotro.pfm.output.additionalconfirm;

import com.solrotro.android.bean.BaseGsonOutput;

public class AdditionalConfirmationWithMobileSignInfoMobileOutput extends BaseGsonOutput {

	public String fingerPrintLabel;
	public String fingerPrintValue;
}

/*
 * Holds two label/value string pairs plus the cepSifrematik flag, which defaults to false.
 */
package com.solrotro.pfm.output.additionalconfirm;

import com.solrotro.android.bean.BaseGsonOutput;

public class AdditionalConfirmationWithSifrematikInfoMobileOutput extends BaseGsonOutput {

	public String firstLabel;

	public String firstValue;

	public String secondLabel;

	public String secondValue;

	public boolean cepSifrematik;

}

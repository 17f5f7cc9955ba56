/*
 * Declares nothing beyond BaseTransactionConfirmOutput and is a distinct type only.
 */
package com.solrotro.pfm.output.kmh;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class KmhApplicationConfirmNBSMMobileOutput extends BaseTransactionConfirmOutput {

	public KmhApplicationConfirmNBSMMobileOutput() {
	}
}

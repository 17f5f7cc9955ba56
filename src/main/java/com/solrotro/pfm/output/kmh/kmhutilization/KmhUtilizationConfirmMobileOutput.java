/*
 * Adds nothing to the inherited transaction confirmation output; only its type sets it apart.
 */
package com.solrotro.pfm.output.kmh.kmhutilization;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class KmhUtilizationConfirmMobileOutput extends BaseTransactionConfirmOutput {

}

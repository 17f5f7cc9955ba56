/*
 * Confirm-step result for a standby credit change, with no fields beyond its base class.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class StandbyCreditChangeConfirmNwMobileOutput extends BaseTransactionConfirmOutput {

}

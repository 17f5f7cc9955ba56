/*
 * Empty subclass of BaseTransactionConfirmOutput for the close-account confirmation; it adds no
 * members.
 */
package com.solrotro.pfm.output.investments.etimedeposit.closeaccount;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class EtimeDepositCloseAccountConfirmMobileOutput extends BaseTransactionConfirmOutput {
}

package com.solrotro.pfm.output.payments.topup;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

/**
 * Output information of the confirmation operation of top-up transactions.
 */
public class TopUpConfirmMobileOutput extends BaseTransactionConfirmOutput {
}

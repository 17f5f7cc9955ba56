package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

/**
 * Confirm step of the card close and renew flow (CardCloseUpdateConfirmMobileInput); it adds no
 * fields to the base.
 */
public class CardCloseUpdateConfirmMobileOutput extends BaseTransactionConfirmOutput {
}
